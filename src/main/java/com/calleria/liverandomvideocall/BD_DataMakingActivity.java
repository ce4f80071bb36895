/*
 * Shows the data-making layout full screen, then 3000 ms later on the main thread starts
 * BD_Lastactivity and finishes itself, so this screen does not stay on the back stack.
 */
package com.calleria.liverandomvideocall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a loading indicator for a short while, then opens BD_Lastactivity.
 */
public class BD_DataMakingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws when the
        // feature is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.bd_activity_data_making);

        new Handler().postDelayed(() -> {
            startActivity(new Intent(BD_DataMakingActivity.this, BD_Lastactivity.class));
            finish();
        }, 3000);
    }
}
