/*
 * Shows a splash screen with entry animations for about two seconds, then moves on to the next
 * screen. onCreate inflates the layout and loads three animations: the title and description fade
 * in, the top three images slide down and the bottom three rise up. A delayed task then reads the
 * static WelcomeModule.isStart flag. While it is false, the task sets it and opens
 * OnBoardingThreeActivity; otherwise it opens the class WelcomeModule.getStartClass() returns.
 * Either way the splash finishes, and onDestroy drops the pending task if the splash closes before
 * the delay ends.
 */
package kr.co.galnetra.module.welcome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.galnetra.module.welcome.onboarding.onboardingThird.OnBoardingThreeActivity;

public class SplashActivity extends AppCompatActivity {
    Animation topAnimation;
    Animation bottomAnimation;
    Animation middleAnimation;

    /**
     * Delay in milliseconds passed to postDelayed.
     */
    private static final int splashTime = 2000;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lets the window lay out beyond the screen bounds; this is applied only on API 23 and
            // above.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        topAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        middleAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        ImageView image1 = findViewById(R.id.image1);
        ImageView image2 = findViewById(R.id.image2);
        ImageView image3 = findViewById(R.id.image3);
        ImageView image4 = findViewById(R.id.image4);
        ImageView image5 = findViewById(R.id.image5);
        ImageView image6 = findViewById(R.id.image6);

        TextView appTitle = findViewById(R.id.app_title);
        TextView appDesc = findViewById(R.id.app_desc);

        // One Animation instance is shared by several views, so they start and move in step.
        appTitle.setAnimation(middleAnimation);
        appDesc.setAnimation(middleAnimation);

        image1.setAnimation(topAnimation);
        image2.setAnimation(topAnimation);
        image3.setAnimation(topAnimation);
        image4.setAnimation(bottomAnimation);
        image5.setAnimation(bottomAnimation);
        image6.setAnimation(bottomAnimation);

        // Runs once, splashTime ms (2 seconds) after onCreate, on the looper of the creating
        // thread, unless the splash is destroyed first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(WelcomeModule.isStart == false){
                    // The flag is set before navigating, so a later splash in the same process
                    // skips onboarding and uses getStartClass().
                    WelcomeModule.isStart = true;
                    Intent iHome = new Intent(SplashActivity.this, OnBoardingThreeActivity.class);
                    startActivity(iHome);
                    // Finishing removes the splash from the back stack, so Back does not return to
                    // it.
                    finish();
                }
                else{
                    Intent iHome = new Intent(SplashActivity.this, WelcomeModule.getStartClass());
                    startActivity(iHome);
                    finish();
                }
            }
        }, splashTime);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so no navigation fires after
        // the splash is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
