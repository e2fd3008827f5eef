/*
 * Shows the splash layout, then after a 3-second delay opens MainActivity with a fade transition
 * and finishes itself. The delay is posted in onStart and removed in onStop with the same Runnable
 * instance. Leaving before it fires cancels the launch, and coming back starts the full delay
 * again.
 */
package com.pelvolio.colorbook.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.pelvolio.colorbook.R;

/**
 * Display an Activity Without Ads
 */
public class SplashActivity extends BaseActivity {

    public final LaunchMainTask launchTask = new LaunchMainTask();

    /**
     * Nothing is started once this activity is finishing.
     */
    public class LaunchMainTask implements Runnable {
        @Override
        public void run() {
            if (!isFinishing()) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Launch Main Activity After 3 Seconds
        handler.postDelayed(launchTask, 3000);
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(launchTask);
        super.onStop();
    }
}
