/*
 * A ViewPager2 shows the layouts in PAGES through an inline adapter, and a row of dot ImageViews
 * mirrors the selected page. setCurrentIndicator keeps the dots and the button label in step with
 * the pager: it runs once for page 0, then again on each page selection. The button's click
 * handler reads the pager's current item to decide whether to advance or leave.
 */
package kr.co.galnetra.module.welcome.onboarding.onboardingThird;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.galnetra.module.welcome.R;
import kr.co.galnetra.module.welcome.WelcomeModule;

/**
 * Onboarding pager. The button moves to the next page; on the last page it opens the start class
 * registered with WelcomeModule and closes the onboarding.
 */
public class OnBoardingThreeActivity extends AppCompatActivity {

    /**
     * The array order is the page order; the dot count, the last-page test and the button label
     * all follow its length.
     */
    private static final int[] PAGES = {R.layout.onboarding_1, R.layout.onboarding_2, R.layout.onboarding_3, R.layout.onboarding_4};

    private ViewPager2 mViewPager;
    private LinearLayout mLayoutDots;
    private Button mButtonAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding_three);
        mViewPager = findViewById(R.id.onboarding_three_view_pager);
        mLayoutDots = findViewById(R.id.layout_dots);
        mButtonAction = findViewById(R.id.buttonOnBoardingAction);

        // Each page is one of the onboarding layouts, inflated as it is; the view type is the layout id.
        mViewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // viewType is the layout id that getItemViewType returns, so it is inflated
                // directly. The empty anonymous subclass is needed because ViewHolder is abstract.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
                };
            }

            // Each page is a fixed layout, so nothing is bound.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                return PAGES[position];
            }

            @Override
            public int getItemCount() {
                return PAGES.length;
            }
        });

        for (int i = 0; i < PAGES.length; i++) {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are in pixels, not dp.
            params.setMargins(8, 0, 8, 0);
            mLayoutDots.addView(dot, params);
        }
        // Styles page 0's dot and label before any page change arrives. It must come after the
        // loop, because it styles the dots already added.
        setCurrentIndicator(0);

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setCurrentIndicator(position);
            }
        });

        mButtonAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With four pages, position 2 moves to 3; at position 3 the sum is 4, which is not
                // below 4, so the start class opens instead.
                if (mViewPager.getCurrentItem() + 1 < PAGES.length) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                } else {
                    startActivity(new Intent(OnBoardingThreeActivity.this, WelcomeModule.getStartClass()));
                    // Finishing drops the onboarding from the back stack, so Back does not return
                    // to it.
                    finish();
                }
            }
        });
    }

    private void setCurrentIndicator(int position) {
        for (int i = 0; i < mLayoutDots.getChildCount(); i++) {
            ((ImageView) mLayoutDots.getChildAt(i)).setImageResource(i == position
                    ? R.drawable.onboarding_indicator_active : R.drawable.onboarding_indicator_inactive);
        }
        // Only the last index, 3 here, shows the start label; every other page shows next.
        mButtonAction.setText(position == PAGES.length - 1 ? R.string.start : R.string.next);
    }
}
