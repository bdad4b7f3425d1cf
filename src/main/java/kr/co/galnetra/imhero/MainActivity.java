/*
 * Hosts the bottom-tab screen. onCreate inflates the view binding, links the bottom navigation to
 * the NavController, and then installs its own item listener that swaps tab fragments into the nav
 * host container. It also loads an interstitial ad that is shown as soon as it arrives. Back
 * presses pop the fragment back stack when it has entries; otherwise two presses within two
 * seconds are needed to leave, with mExitFlag shared between onBackPressed and mKillHandler.
 * Returning from the card maker editor reselects the card maker tab.
 */
package kr.co.galnetra.imhero;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationBarView;

import kr.co.galnetra.imhero.databinding.ActivityMainBinding;
import kr.co.galnetra.imhero.fragment.MainFragment;
import kr.co.galnetra.imhero.fragment.WebViewFragment;
import kr.co.galnetra.module.cardmaker.fragment.CardMakerMainFragment;
import kr.co.galnetra.module.common.activity.CustomActivity;
import kr.co.galnetra.module.common.util.GomsLog;
import kr.co.galnetra.module.quiz.fragment.QuizMainFragment;
import kr.co.galnetra.module.youtubeplayer.fragment.YoutubeMainFragment;

public class MainActivity extends CustomActivity {

    static final String TAG = "MainActivity";

    /**
     * Set by the first back press on an empty back stack and cleared by mKillHandler two seconds
     * later. While it is true, the next back press exits.
     */
    public boolean mExitFlag;

    private ActivityMainBinding binding;
    /**
     * Holds a loaded interstitial only between its load and its dismissal or failed show; null
     * otherwise.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();
        NavigationUI.setupWithNavController(binding.bottomNavigationView, navController);
        // Runs after setupWithNavController, so the listener set inside replaces the navigation
        // listener, and tab taps are handled by changeFragment instead of the NavController.
        setBottomNavigationView();
        setAdmob();
    }

    private void setBottomNavigationView(){
        // Runs before the custom listener below is attached, so this first selection is not routed
        // through changeFragment.
        binding.bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        binding.bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                if(item.getItemId() == R.id.navigation_home){
                    changeFragment(new MainFragment());
                }
                else if(item.getItemId() == R.id.navigation_youtube){
                    changeFragment(new YoutubeMainFragment());
                }
                else if(item.getItemId() == R.id.navigation_quiz){
                    changeFragment(new QuizMainFragment());
                }
                else if(item.getItemId() == R.id.navigation_cardmaker){
                    changeFragment(new CardMakerMainFragment());
                }
                else if(item.getItemId() == R.id.navigation_news){
                    // The news tab reuses WebViewFragment with its toolbar and banner switched on
                    // through the chained setters.
                    changeFragment(new WebViewFragment().showToolbar(true).showBanner(true));
                }
                else{
                    // Unknown item IDs fall back to the home fragment.
                    changeFragment(new MainFragment());
                }

                // Returning true marks the tapped item as selected.
                return true;
            }
        });
    }

    private void changeFragment(Fragment fragment){
        // Not added to the back stack, and the entries of the last tab (a quiz game, say) are popped
        // first, so switching tabs leaves no entry to pop.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // commit() is asynchronous, so the new fragment is attached on a later pass of the main
        // thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
    }


    private final Handler mKillHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Only message 0 is sent, from onBackPressed, and it ends the two-second exit window.
            switch (msg.what) {
                case 0:
                    mExitFlag = false;
                    break;
                default:
                    break;
            }
        }

    };
    @Override
    public void onBackPressed() {

        int entryCount = getSupportFragmentManager().getBackStackEntryCount();

        GomsLog.d(TAG, "여기가 먼저인가?? onBackPressed() #1 >>> count :" + entryCount);

        try {
            // An empty back stack makes back count toward exiting. For example, a press at t=0
            // shows the toast and arms the flag, and a second press before t=2000 ms finishes
            // through super.onBackPressed(). A press after that window starts over.
            if (entryCount==0) {
                // 종료모드
                if (!mExitFlag) {
                    Toast.makeText(this, "이전 버튼을 한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT).show();
                    mExitFlag = true;
                    mKillHandler.sendEmptyMessageDelayed(0, 2000);
                } else {
                    super.onBackPressed();
                }

            } else {
                // Otherwise one entry is popped and the exit flag is left unchanged.
                getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so it never propagates out of onBackPressed.
            e.printStackTrace();
        }

    }

    private void setAdmob() {
        Log.d(TAG, " setAdmob 호출입니다. ");
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit ID comes from the admob_main_full string resource. Loading is asynchronous,
        // and the callbacks below run later.
        InterstitialAd.load(this, getString(R.string.admob_main_full), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Log.d(TAG, " setAdmob >>>> 광고로드 완료");
                mInterstitialAd = interstitialAd;
                // The reference is cleared after a failed show or a dismissal, so an interstitial
                // is not held past its single use.
                mInterstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                mInterstitialAd = null;
                            }
                        });
                // Shown right on load, so whenever loading succeeds the ad appears once per
                // activity creation without any user action.
                mInterstitialAd.show(MainActivity.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG, " setAdmob >>>> 광고로드 실패");
                // A failed load leaves nothing to show, and no retry is made here.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GomsLog.d(TAG, "여기로 오나");
        // Only the card maker edit request is handled; reselecting its tab returns the user to the
        // card maker screen.
        if (requestCode == kr.co.galnetra.module.cardmaker.AppConstant.REQUEST_CODE_CARDMAKER_EDIT) {
            binding.bottomNavigationView.setSelectedItemId(R.id.navigation_cardmaker);
        }
    }
}
