/*
 * Runs the follower-boost screen: the user adds preset amounts to a displayed total that is capped
 * at 6000, confirms it, and watches a progress overlay that a background thread advances with
 * random pauses. When that finishes, an interstitial ad is loaded and shown. Closing the ad, or a
 * failed load, opens a completion dialog that leads either to a rating dialog or to the hashtag
 * screen. The rating result comes back through the RatingDialogListener callbacks, which send low
 * ratings to the main screen and high ones to the store listing. The overlay and counter fields
 * are shared between the worker loop and the UI-thread callbacks, so boost must create the overlay
 * before the loop reaches it.
 */
package com.drarivio.fortiktok;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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

import java.security.SecureRandom;
import java.util.Arrays;

public class Booster extends AppCompatActivity implements RatingDialogListener {

    /**
     * Created once in onCreate; boost attaches a new listener before each load, so the most recent
     * listener decides what happens after the ad.
     */
    private InterstitialAd interstitialAd;
    /**
     * Holds the running total as a plus sign followed by digits; both onClickFollower and the
     * confirmation message read it back from here, so this view is the only store of the total.
     */
    private TextView followersCount;
    /**
     * Created again by each boost call and read later by the delayed UI runnables that iteration
     * queues.
     */
    KProgressHUD hud;
    /**
     * Progress value shared by getIncrement and boost; it starts at 0 and is reset to 0 after each
     * run, so every run counts from 1 to 100.
     */
    int counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booster);

        // Start loading the ad in the background.
        AdView bannerAdView = findViewById(R.id.adView);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

        //Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        //get the TextView object
        followersCount = findViewById(R.id.followersCount);

        //get the button and make an action
        Button bttn = findViewById(R.id.followersConfirmation);
        bttn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(Booster.this);

                // The message embeds the current total text, so it reflects every addition made
                // before the button was pressed.
                builder.setMessage(getString(R.string.booster_text_1) + " " + followersCount.getText().toString() + " " + getString(R.string.booster_text2))
                        .setTitle(R.string.booster_title)
                        .setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The boost starts only from the positive button, so dismissing
                                // the dialog leaves the total unchanged and runs nothing.
                                boost();
                            }
                        })
                        .create();
                AlertDialog dialog = builder.create();
                dialog.show();


            }
        });

    } //End onCreate


    // The user has touched the positive button of the rating dialog.
    public void onPositiveButtonClicked(int rate, String comment) {

        // Ratings 1 to 3 get a thank-you dialog that cannot be cancelled, and its button reopens
        // MainActivity; ratings 4 and 5 go to the store listing.
        if (rate <= 3) {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

            builder.setTitle(R.string.thanks);
            builder.setCancelable(false);
            builder.setMessage(R.string.thanks_text);

            builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    Intent i = new Intent(Booster.this, MainActivity.class);
                    startActivity(i);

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
                // The market link is tried first; if no app can handle it, startActivity throws
                // ActivityNotFoundException and the web page for the same package is opened
                // instead.
                Intent rate2 = new Intent(Intent.ACTION_VIEW, Uri.parse(urip));
                startActivity(rate2);
            } catch (ActivityNotFoundException anfe) { //if there seems to be no gplay on the phone use the browser instead
                Intent brow = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(brow);
            }

        }

    }

    @Override
    public void onNegativeButtonClicked() {

        // Declining to rate also returns to MainActivity, by starting a new instance of it.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }

    @Override
    public void onNeutralButtonClicked() {


    }

    public String removePlus(String num) {
        // Drops the first character without checking it, so the caller must pass text with exactly
        // one leading sign; for "+250" this returns "250".
        return num.substring(1);
    }

    public void onClickFollower(View view) {

        // Looks up the clicked button by its own id, which gives the view whose text is the amount
        // to add.
        Button followersSum = findViewById(view.getId());

        // Both texts must be a sign followed by digits, or parseInt throws NumberFormatException.
        int tvfollowers = Integer.parseInt(removePlus(followersCount.getText().toString()));
        int btfollowers = Integer.parseInt(removePlus(followersSum.getText().toString()));

        int finaltotalfollowers = tvfollowers + btfollowers;

        //Para evitar que el usuario ingrese mas de 6000 seguidores
        if (finaltotalfollowers > 6000) {

            // Example: a total of +5900 plus a +200 button gives 6100, which is clamped here so
            // the view shows +6000.
            finaltotalfollowers = 6000;

            followersCount.setText("+" + finaltotalfollowers);


        } else {

            followersCount.setText("+" + finaltotalfollowers);

        }


    }

    //This is for KProgressHud
    private void iteration() {

        // One hundred steps, each supplying one progress value; with pauses of 10 to 500 ms, a run
        // lasts about 25 seconds on average.
        for (int i = 0; i < 100; ++i) {
            try {

                // Runs on the worker thread started by boost, so sleeping here does not block the
                // screen.
                Thread.sleep(getRandomMillis(10, 500));
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The Handler is created inside the UI-thread runnable, so it posts to the
                        // main looper, and each update appears 100 ms after its step.
                        new Handler().postDelayed(new Runnable() {

                            // Initialised when the runnable is constructed on the UI thread, so
                            // each step takes the next counter value in order, 1 through 100, even
                            // though the value is applied later.
                            int iteracion = getIncrement();

                            @Override
                            public void run() {
                                hud.setProgress(iteracion);
                                // Labels change in bands of 22-40, 42-60, 62-80 and 82-99; values
                                // outside them, such as 41 or 100, leave the previous label in
                                // place.
                                if (iteracion > 21 && iteracion < 41) {
                                    hud.setDetailsLabel(getString(R.string.step1));
                                } else if (iteracion > 41 && iteracion < 61) {
                                    hud.setDetailsLabel(getString(R.string.step2));
                                } else if (iteracion > 61 && iteracion < 81) {
                                    hud.setDetailsLabel(getString(R.string.step3));
                                } else if (iteracion > 81 && iteracion < 100) {
                                    hud.setDetailsLabel(getString(R.string.step4));
                                }
                            }
                        }, 100);
                    }
                });
            } catch (InterruptedException e) {
                // Restores the interrupt flag so it stays visible to the thread's owner, then
                // stops the loop early.
                Thread.currentThread().interrupt();
                e.printStackTrace();
                break;
            }
        }
    }

    private void boost() {

        // The bar style with a maximum of 100 matches the 100 increments from iteration, so the
        // bar ends full.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.BAR_DETERMINATE)
                .setLabel(getString(R.string.wait))
                .setCancellable(false)
                .setDimAmount(0.7f)
                .setDetailsLabel(getString(R.string.boosting))
                .setMaxProgress(100)
                .setSize(320, 320)
                .show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until all 100 steps have been posted, so the overlay
                // is dismissed only after the loop ends.
                iteration();
                hud.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the shared counter after the loop, so the next boost starts again
                        // from 1.
                        counter = 0;
                        // The listener is attached before loadAd so that no load callback is
                        // missed.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // Shows the ad as soon as it loads; the completion dialog then
                                // waits for onAdClosed.
                                interstitialAd.show();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // A failed load skips the ad and goes straight to the completion
                                // dialog, so the flow always ends there.
                                finishProcess();
                            }

                            @Override
                            public void onAdOpened() {

                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdLeftApplication() {

                            }

                            @Override
                            public void onAdClosed() {
                                finishProcess();
                            }

                        });
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        }).start();

    }

    //Function that activate when ad is closed or an error occurs
    private void finishProcess() {

        // Completion dialog. Its positive button leads through a confirmation dialog to the rating
        // dialog, whose result returns through onPositiveButtonClicked or onNegativeButtonClicked.
        // Its negative button opens HashCategories.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.done_title)
                .setMessage(R.string.done_content)
                .setPositiveButton(R.string.copy_and_use, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(Booster.this);

                        builder.setTitle(R.string.copied);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.copied_text);

                        builder.setPositiveButton(R.string.continue_text, new DialogInterface.OnClickListener() {
                            // The rating dialog defaults to 5 and ignores back presses and outside
                            // taps, so the user must pick one of its buttons.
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
                                        .create(Booster.this)
                                        .show();
                            }
                        });

                        AlertDialog dialog2 = builder.create();

                        dialog2.show();


                    }
                })
                .setNegativeButton(R.string.use_other_hashtag, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent i = new Intent(Booster.this, HashCategories.class);
                        startActivity(i);

                    }
                })
                .create();
        AlertDialog dialog2 = builder.create();
        dialog2.show();

    }

    /**
     * Returns the next int.
     */
    private int getIncrement() {
        // Pre-increment returns the new value, so the first call after a reset yields 1.
        return ++counter;
    }

    /**
     * Gets a random time between start and end.
     */
    private int getRandomMillis(int start, int end) {
        // The nextInt bound is end - start + 1, so both ends are inclusive; for 10 and 500 it
        // draws 0 to 490 and adds 10.
        return (new SecureRandom().nextInt((end - start) + 1) + start);
    }


}
