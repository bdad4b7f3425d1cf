/*
 * Builds the home screen: the layout is inflated through view binding, and once the view exists
 * the toolbar title is filled from a string resource. Two child fragments are then placed into
 * their containers, one with its toolbar hidden and one with both toolbar and banner hidden, and a
 * banner ad is loaded. The binding is held only between onCreateView and onDestroyView.
 */
package kr.co.galnetra.imhero.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kr.co.galnetra.imhero.R;
import kr.co.galnetra.imhero.databinding.FragmentMainBinding;
import kr.co.galnetra.module.youtubeplayer.fragment.YoutubeServerListFragment;

public class MainFragment extends Fragment {

    private FragmentMainBinding binding;
    private Toolbar mToolbar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container is passed only for layout parameters; attachToParent is false because the
        // fragment manager attaches the returned root itself.
        binding = FragmentMainBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }


    private void initUI(@NonNull View view) {
        // The title view is looked up on the view passed in rather than through the binding.
        TextView tvTitle = view.findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(requireActivity().getString(R.string.singer_name));

        // The child fragment manager ties the nested fragment's lifecycle to this fragment.
        // Because replace discards whatever already sits in the container, each new view creation
        // swaps in a fresh instance.
        getChildFragmentManager().beginTransaction() //자동으로 프래그먼트 교체하기
                .replace(R.id.fcv_youtube, new YoutubeServerListFragment().showToolbar(false))
                .commit();

        getChildFragmentManager().beginTransaction() //자동으로 프래그먼트 교체하기
                .replace(R.id.fcv_notice, new WebViewFragment().showToolbar(false).showBanner(false))
                .commit();

        initAdmob(view);
    }

    private void initAdmob(@NonNull View view) {
        AdView mAdView = view.findViewById(R.id.adview_banner);
        // The banner is made visible before the request is issued, so the ad space shows while the
        // ad loads.
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the destroyed view tree be garbage-collected while the
        // fragment instance itself may be kept on the back stack.
        binding = null;
    }
}
