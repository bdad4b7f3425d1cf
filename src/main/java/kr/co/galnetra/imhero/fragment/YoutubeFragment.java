/*
 * Shows a screen with two text views, each acting as a button that starts its own activity. The
 * layout comes from view binding inflated in onCreateView, and the listeners are attached in
 * onViewCreated, once the binding exists. The binding is released in onDestroyView, so it must not
 * be touched outside that window.
 */
package kr.co.galnetra.imhero.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import kr.co.galnetra.imhero.databinding.FragmentYoutubeBinding;
import kr.co.galnetra.module.youtubeplayer.YoutubeListActivity;
import kr.co.galnetra.module.youtubeplayer.YoutubeMusicPlayerActivity;

public class YoutubeFragment extends Fragment {

    private FragmentYoutubeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentYoutubeBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is an anonymous class, so it holds a reference to this fragment for as long
        // as the view keeps it.
        binding.tvYoutubePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() serves as the Context here; it is non-null while the view is
                // alive, which is the only time a click can arrive.
                Intent intent = new Intent(getActivity(), YoutubeMusicPlayerActivity.class);
                startActivity(intent);
            }
        });

        // Same pattern as the play button, but it opens the list activity.
        binding.tvYoutubeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), YoutubeListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
