/*
 * Shows hashtag categories behind an interstitial ad. On start it displays a spinner and loads the
 * ad, and loadView inflates the layout and starts a banner only when the ad fails, opens, is
 * clicked or closes. Tapping a category fills hashtagContent with that category's preset tag
 * string and shows it in a dialog; on confirmation the tags are copied to the clipboard and a
 * rating dialog is offered. The rating result returns through the RatingDialogListener callbacks,
 * and high ratings open the store listing. hashtagContent is the state shared between the click
 * handler and the copy button.
 */
package com.drarivio.fortiktok;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.Arrays;

public class HashCategories extends AppCompatActivity implements RatingDialogListener {

    /**
     * Spinner shown from onCreate until the first loadView call dismisses it.
     */
    private KProgressHUD progress;
    /**
     * Starts empty and keeps the last chosen category's tags until another listed category is
     * tapped.
     */
    private String hashtagContent = "";

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No layout is set here; the screen stays empty under the spinner until loadView runs.
        super.onCreate(savedInstanceState);

        //NEW ADS
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        //progress bar
        progress = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.wait))
                .setDetailsLabel(getString(R.string.loading_hashtags))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // The listener is set before loadAd so the first callback is not missed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad only if the load actually completed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Every outcome except leaving the app ends in loadView, so the layout appears
                // even when no ad is served.
                loadView();
            }

            @Override
            public void onAdOpened() {
                // Opening and later closing the ad both call loadView, so it can run more than
                // once; each call re-inflates the layout and requests a new banner.
                loadView();
            }

            @Override
            public void onAdClicked() {
                loadView();
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                loadView();
            }

        });

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    private void loadView() {

        // The layout is inflated only here, so the category buttons exist only after an ad
        // outcome.
        setContentView(R.layout.activity_hash_categories);

        // Removes the spinner shown by onCreate.
        progress.dismiss();

        // Start loading the ad in the background.
        AdView bannerAdView = findViewById(R.id.adView);
        // The banner is found in the layout just inflated, so this lookup must follow
        // setContentView.
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    public void onButtonClick(View v) {

        // An id not listed below leaves hashtagContent unchanged, so the dialog repeats the
        // previous tags, or shows an empty message if none were chosen yet.
        int id = v.getId();

        switch (id) {

            case R.id.categoryPopular:
                hashtagContent = "#tiktok #foryoupage #fyp #foryou #viral #love #funny #memes #followme #cute #fun #music #happy #fashion #follow #comedy #bestvideo #tiktok4fun #thisis4u #loveyoutiktok";
                break;
            case R.id.categoryArt:
                hashtagContent = "#artchallenge #art02 #myart #nailart #artist #isthisart";
                break;
            case R.id.categoryBeauty:
                hashtagContent = "#beautyls #beautyhacks #beautytips #beautyfull #unlockbeauty #sleepingbeauty #naturalbeauty #hudabeauty #beautyofnature #unlockbeauty #beautytt #beautyblogger #beauty4charity #beautybeast #beautychallenge #homebeautyhacks #danceforbeauty #showyourbeauty";
                break;
            case R.id.categoryDance:
                hashtagContent = "#dancechallenge #badboydance #danceinpublic #dancekpop #dancecover #danceid #dancemoves #dancetutorial #punchdance #dancer #dancevideo #dancemom #dancelove";
                break;
            case R.id.categoryEducational:
                hashtagContent = "#testbook #learning #edutok #knowledge #mindpower #jobtips #careergoals #education #businesstips";
                break;
            case R.id.categoryFestival:
                hashtagContent = "#festivalfashion #musicfestival #favfestival #marathifestival #festivalseason #festivali";
                break;
            case R.id.categoryFitness:
                hashtagContent = "#fitness #abs #squats #fitnessfreak #homefitness #familyfitness #fitnesstips #fitenssmodel #muscle #workout #gym #workoutfromhome #indoorworkou #gym #gymchallenge";
                break;
            case R.id.categoryFood:
                hashtagContent = "#myrecipe #easyrecipe #foodrecipe #mysecretrecipe #veganrecipe #tiktokrecipe #foodislove #healthyfood #newrecipe #videorecipe";
                break;
            case R.id.categoryFriendship:
                hashtagContent = "#friendshipgoals #friendshipday #friendshiplove #truefriendship #realfriendship #internetfriendship #friendshiptest";
                break;
            case R.id.categoryFunny:
                hashtagContent = "#comedy #featurethis #featureme #prank #15svines #trending #1mincomedy #blooper #1minaudition";
                break;
            case R.id.categoryHealth:
                hashtagContent = "#bestforhealth #fitnessgoals #fitness #healthtips #weightloss #workout #gym #edutok #homeremedies #acupressure #healthiswealth #stayhealthy";
                break;
            case R.id.categoryLove:
                hashtagContent = "#love #loveyou #love_tik_tok #loveu #loveyourself #lovestory #lovehim #loveit #mylove #lovegoal #loveme #lovefans #iloveyou #loveislove #lovesong #cute #cutechallenge #cutegirl #cuteboy #socute";
                break;
            case R.id.categoryMotivational:
                hashtagContent = "#edutokmotivation #talk #myvoice #inspirational #edutok #madewithme #feacherme #livemorechallenge #clear #decision #feacherthis #life #tiktokgallery #wrong";
                break;
            case R.id.categoryPet:
                hashtagContent = "#pet #mypet #petlover #petlove #petlife #petcheck #petpov #petdrop #pettips #petsoftiktok";
                break;
        }


        // Cancel only closes the dialog; Copy writes hashtagContent to the clipboard before
        // showing the confirmation dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(hashtagContent)
                .setTitle(R.string.hastag_to_use)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //close dialog
                    }
                })
                .setPositiveButton(getString(R.string.copy_and_use), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Copies the same text the dialog displays as plain text; "label" is only
                        // the clip's description.
                        ClipData clip = ClipData.newPlainText("label", hashtagContent);
                        clipboard.setPrimaryClip(clip);

                        // This inner builder shadows the outer one; the confirmation cannot be
                        // cancelled, so Continue is the only way forward, and it opens the rating
                        // dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(HashCategories.this);

                        builder.setTitle(R.string.copied);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.copied_text);

                        builder.setPositiveButton(R.string.continue_text, new DialogInterface.OnClickListener() {
                            // The rating dialog defaults to 5 stars and ignores back presses and
                            // outside taps, so its result always comes back through the listener
                            // methods below.
                            public void onClick(DialogInterface dialog, int which) {

                                //Here we call te review dialog
                                new AppRatingDialog.Builder()
                                        .setPositiveButtonText(getString(R.string.send_feedback))
                                        .setNegativeButtonText(getString(R.string.cancel))
                                        .setNoteDescriptions(Arrays.asList(getString(R.string.very_bad), getString(R.string.do_not_like), getString(R.string.good), getString(R.string.very_good), getString(R.string.excellent)))
                                        .setDefaultRating(5)
                                        .setCancelable(false)
                                        .setCanceledOnTouchOutside(false)
                                        .setTitle(getString(R.string.rate))
                                        .setDescription(getString(R.string.help_us))
                                        .setHint(getString(R.string.add_comment))
                                        .create(HashCategories.this)
                                        .show();
                            }
                        });

                        AlertDialog dialog2 = builder.create();

                        dialog2.show();
                    }
                })
                .create();

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    // The user has touched the positive button of the rating dialog.
    public void onPositiveButtonClicked(int rate, String comment) {

        // Ratings of 3 or less get a thank-you dialog whose button only closes it, which keeps the
        // user on this screen; higher ratings go to the store listing.
        if (rate <= 3) {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

            builder.setTitle(R.string.thanks);
            builder.setCancelable(false);
            builder.setMessage(R.string.thanks_text);

            builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {


                }
            });

            android.app.AlertDialog dialog = builder.create();
            dialog.show();

        } else {

            //define the uri for rating the app
            final String appPackageName = getPackageName();
            String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
            String urip = "market://details?id=" + appPackageName;

            //try to go to the app rate site
            try {
                // The market link is tried first; ActivityNotFoundException means no app handles
                // it, so the same listing is opened as a web page.
                Intent rate2 = new Intent(Intent.ACTION_VIEW, Uri.parse(urip));
                startActivity(rate2);
            } catch (ActivityNotFoundException anfe) { //if there seems to be no gplay on the phone use the browser instead
                Intent brow = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(brow);
            }

        }

    }

    /**
     * Declining to rate leaves the user on this screen.
     */
    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void onNeutralButtonClicked() {

    }

}
