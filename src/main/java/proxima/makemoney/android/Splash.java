/*
 * Initializes the Mobile Ads SDK, then holds a splash screen with a progress bar for five seconds.
 * A `CountDownTimer` only hides the bar when the time is up. A `Handler` posting with the same
 * delay reads the "BooleanValue" preference and opens `LoginActivity` when the flag is true, or
 * `SignupActivity` otherwise, then finishes. `onDestroy` removes the pending post.
 */
package proxima.makemoney.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

public class Splash extends AppCompatActivity {
    private ProgressBar progressBar;
    /**
     * Milliseconds, used both as the timer length and as the navigation delay, so the bar
     * disappears about when the next screen opens.
     */
    int splashtime = 5000;
    int vlaue=1;
    SharedPreferences sharedPreferences;
    boolean isPasswordSet;
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            // mCreating the full screen
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        MobileAds.initialize(this, getResources().getString(R.string.App_id));
        setContentView(R.layout.about);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Ticks every second with nothing to do; only `onFinish` has an effect.
        new CountDownTimer(splashtime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
            }
        }.start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sharedPreferences = getSharedPreferences("BooleanValue", MODE_PRIVATE);
                // Read whether the password has already been set
                isPasswordSet = sharedPreferences.getBoolean("boolean", false);
                if(isPasswordSet){
                    Intent pushIntent = new Intent(Splash.this, LoginActivity.class);
                    startActivity(pushIntent);
                    finish();
                }
                else{//if not set
                    Intent pushIntent = new Intent(Splash.this, SignupActivity.class);
                    startActivity(pushIntent);
                    finish();
                }
            }
        }, splashtime);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so leaving the splash early does not open
        // the next screen later.
        handler.removeCallbacksAndMessages(null);
    }
}
