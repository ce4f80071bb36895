/*
 * Full-screen name screen. Its next button starts BD_SetGenderActivity without finishing, so this
 * screen stays on the back stack beneath the gender screen.
 */
package com.calleria.liverandomvideocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Name screen, opened by the start button. Like the gender choice, the name is not stored.
 */
public class BD_UsernameActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.bd_activity_username);

        // Nothing is read from the layout before moving on; the listener only starts the next
        // screen.
        findViewById(R.id.next).setOnClickListener(v ->
                startActivity(new Intent(BD_UsernameActivity.this, BD_SetGenderActivity.class)));
    }
}
