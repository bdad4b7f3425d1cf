/*
 * Builds the YouTube tab in the view it inflates. initUI installs the toolbar as the host
 * activity's action bar, titles it with the singer's name, wires two buttons to the music player
 * and My Music screens, and embeds the video list. initAdmob then loads the banner. onViewCreated
 * runs the two in that order, and both look their views up in the view just created.
 */
package kr.co.galnetra.module.youtubeplayer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kr.co.galnetra.module.common.activity.CustomActivity;
import kr.co.galnetra.module.youtubeplayer.R;
import kr.co.galnetra.module.youtubeplayer.YoutubeModule;
import kr.co.galnetra.module.youtubeplayer.YoutubeMusicPlayerActivity;
import kr.co.galnetra.module.youtubeplayer.YoutubeMyMusicPlayerActivity;

/**
 * The YouTube tab: the channel's videos, the playlist player, My Music and a banner.
 */
public class YoutubeMainFragment extends Fragment implements View.OnClickListener {

    private Toolbar mToolbar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout's root must be a ConstraintLayout, or this cast throws a ClassCastException.
        return (ConstraintLayout) inflater.inflate(R.layout.fragment_youtube_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        initAdmob(view);
    }

    private void initUI(View view) {
        // The host activity must be a CustomActivity, since the next line casts to it to make this
        // toolbar the action bar. Any other host throws there.
        mToolbar = view.findViewById(R.id.toolbar);
        ((CustomActivity) getActivity()).setSupportActionBar(mToolbar);

        TextView tvToolbarTitle = view.findViewById(R.id.tv_toolbar_title);
        // The name comes from YoutubeModule.initialize. If that has not run, the name is null and
        // the title begins with the text null.
        tvToolbarTitle.setText(YoutubeModule.getSingerName() + " 유튜브");

        // Both buttons share this fragment as listener, and onClick tells them apart by view id.
        view.findViewById(R.id.btn_youtube_music_player).setOnClickListener(this);
        view.findViewById(R.id.btn_youtube_my_music).setOnClickListener(this);

        // The list sits under this tab's toolbar, so it hides its own.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fcv_youtube_list, new YoutubeListFragment().showToolbar(false))
                .commitAllowingStateLoss();
    }

    private void initAdmob(View view) {
        AdView adView = view.findViewById(R.id.adview_banner);
        // A default request with nothing added to it.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View v) {
        // Clicks from ids not matched here do nothing.
        if (v.getId() == R.id.btn_youtube_music_player) {
            startActivity(new Intent(getActivity(), YoutubeMusicPlayerActivity.class));
        } else if (v.getId() == R.id.btn_youtube_my_music) {
            startActivity(new Intent(getActivity(), YoutubeMyMusicPlayerActivity.class));
        }
    }
}
