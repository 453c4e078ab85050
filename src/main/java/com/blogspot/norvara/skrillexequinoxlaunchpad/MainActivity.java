/*
 * Inflates the launcher layout and wires its play button to start Pad2Activity with one Intent
 * built once here and reused on every click; the activity keeps no other state.
 */
package com.blogspot.norvara.skrillexequinoxlaunchpad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The launcher screen. Its one button opens the pad screen, which comes back here when its
 * interstitial closes.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first: findViewById runs against it, and before it play would be
        // null.
        setContentView(R.layout.activity_main);

        final Intent padScreenIntent = new Intent(this, Pad2Activity.class);
        final Button play = findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(padScreenIntent);
            }
        });
    }
}
