package com.calleria.liverandomvideocall;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by back on the gender screen: yes closes the app, no returns to the gender screen.
 */
public class BD_exitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.bd_activity_exit);

        // finishAffinity finishes this screen and the ones below it in the task, which closes the
        // app.
        findViewById(R.id.yes).setOnClickListener(v -> finishAffinity());
        // The gender screen stays open under this one, so finishing shows it again.
        findViewById(R.id.no).setOnClickListener(v -> finish());
    }
}
