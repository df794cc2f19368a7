/*
 * Shows the username passed from MainActivity and lets the user continue to Booster with it or go
 * back to enter another.
 */
package com.drarivio.fortiktok;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class UsernameInfo extends AppCompatActivity {

    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usernameinfo);

        //Obtenemos el atributo
        TextView usernameInfo = findViewById(R.id.infoname);
        Button bttn = findViewById(R.id.infonameContinue);
        TextView changeUsernameTV = findViewById(R.id.changeuser);


        //obtenemos los parametros para asignarlos el TextView
        Bundle extras = getIntent().getExtras();

        //comprobamos si hay extras
        if (extras != null) {
            // The extra is kept in the field as well as shown, so the click listener forwards the
            // same value.
            usernameInfo.setText(username = extras.getString("username"));

            // The listener is attached only when extras exist, so without them the continue button
            // does nothing.
            bttn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Intent i = new Intent(UsernameInfo.this, Booster.class);
                    i.putExtra("username", username);
                    startActivity(i);

                }
            });


        }

        changeUsernameTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //Direct to home activity
                Intent i = new Intent(UsernameInfo.this, MainActivity.class);
                // Starts a new MainActivity instead of finishing this one, so this screen stays in
                // the back stack.
                startActivity(i);

            }
        });
    }
}
