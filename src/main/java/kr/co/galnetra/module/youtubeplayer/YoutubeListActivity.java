package kr.co.galnetra.module.youtubeplayer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.galnetra.module.youtubeplayer.fragment.YoutubeListFragment;

/**
 * The channel video list on its own screen, with the list's toolbar.
 */
public class YoutubeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_list);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fcv_youtube_list, new YoutubeListFragment())
                .commitNow();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The list's view exists from onStart: its toolbar is this screen's bar, whose home arrow the list answers.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
