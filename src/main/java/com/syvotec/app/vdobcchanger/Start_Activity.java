/*
 * Shows the activity_start layout and turns its two buttons into launches of other screens. This
 * activity is not finished, so back returns to it.
 */
package com.syvotec.app.vdobcchanger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen: Start opens MainActivity, Privacy Policy opens priv_policy.
 */
public class Start_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The anonymous listeners pass Start_Activity.this as the context, because a plain this
        // would be the listener.
        findViewById(R.id.start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start_Activity.this, MainActivity.class));
            }
        });
        findViewById(R.id.privacy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start_Activity.this, priv_policy.class));
            }
        });
    }
}
