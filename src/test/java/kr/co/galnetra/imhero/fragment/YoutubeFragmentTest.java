/*
 * Adds YoutubeFragment to a plain FragmentActivity and checks that its two text buttons start the
 * music player activity and the channel list activity, read from the shadow's queue of started
 * activities.
 */
package kr.co.galnetra.imhero.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.galnetra.imhero.R;
import kr.co.galnetra.module.youtubeplayer.YoutubeListActivity;
import kr.co.galnetra.module.youtubeplayer.YoutubeMusicPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class YoutubeFragmentTest {

    @Test
    public void itsButtonsOpenTheMusicPlayerAndTheChannelList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YoutubeFragment fragment = new YoutubeFragment();
        // commitNow attaches the fragment and creates its view at once, so getView below is not
        // null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.getView().findViewById(R.id.tv_youtube_play).performClick();
        assertEquals(YoutubeMusicPlayerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this call reads the second
        // start rather than the first again.
        fragment.getView().findViewById(R.id.tv_youtube_list).performClick();
        assertEquals(YoutubeListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
