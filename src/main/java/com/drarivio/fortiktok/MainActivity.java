/*
 * Entry screen: takes a username, checks that it is not empty, and passes it to UsernameInfo as
 * the "username" extra, alongside a banner ad. A help text opens an explanatory dialog. The back
 * key is replaced by an exit dialog that offers rating the app, staying, or sending the task to
 * the background.
 */
package com.drarivio.fortiktok;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Read on each submit click, so the value passed on is whatever is typed at that moment.
     */
    private EditText username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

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

        //Obtenemos el atributo
        username = findViewById(R.id.username);

        Button bttn = findViewById(R.id.submitUsername);
        TextView error = findViewById(R.id.notWorking);

        bttn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // isEmpty only checks length, so a name made of spaces passes and is sent on as
                // typed.
                if (!(TextUtils.isEmpty(username.getText().toString()))) {

                    //Direct to info activity
                    Intent i = new Intent(MainActivity.this, UsernameInfo.class);
                    // This key must match the one UsernameInfo reads.
                    i.putExtra("username", username.getText().toString());
                    startActivity(i);

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

                    builder.setTitle(R.string.error);
                    builder.setMessage(R.string.error_username);

                    builder.setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            //close dialog
                        }
                    });

                    AlertDialog dialog = builder.create();

                    dialog.show();
                }

            }
        });

        // Tapping the help text only shows an information dialog; nothing else changes.
        error.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

                builder.setTitle(R.string.not_working);
                builder.setMessage(R.string.not_working_text);

                builder.setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        //close dialog
                    }
                });

                AlertDialog dialog = builder.create();

                dialog.show();

            }
        });


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes this screen directly; only the
        // dialog's buttons act.
        onBackBtnPressed();
    }

    private void onBackBtnPressed() {

        AlertDialog dialogo1 = new AlertDialog.Builder(this).create();

        dialogo1.setTitle(getString(R.string.exit_title));

        dialogo1.setMessage(getString(R.string.exit_content));

        // The positive button rates the app: the market link first, then the web listing if no app
        // can handle that link.
        dialogo1.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.rateus), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //define the uri for rating the app
                final String appPackageName = getPackageName();
                String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
                String urip = "market://details?id=" + appPackageName;

                //try to go to the app rate site
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse(urip));
                    startActivity(rate);
                } catch (ActivityNotFoundException anfe) { //if there seems to be no gplay on the phone use the browser instead
                    Intent brow = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(brow);
                }
            }
        });
        // The negative button only closes the dialog, keeping the user on this screen.
        dialogo1.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //close dialog
            }
        });
        dialogo1.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Moves the whole task to the background instead of finishing activities, so the
                // app resumes where it was when reopened.
                moveTaskToBack(true);
            }
        });
        dialogo1.show();
    }
}
