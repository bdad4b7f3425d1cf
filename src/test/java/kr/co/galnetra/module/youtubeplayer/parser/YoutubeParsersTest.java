/*
 * Checks, under Robolectric with a local test server running, that each JSON parser turns a server
 * reply into beans with the expected field values. The helper reply() sends a GET or a form POST
 * through OkHttp and parses the body as a JSON object. The parsers get either that object or its
 * rdata array. The cache check depends on order: a 303 post stores a value that the following 302
 * post must read back.
 */
package kr.co.galnetra.module.youtubeplayer.parser;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.module.youtubeplayer.R;
import kr.co.galnetra.module.youtubeplayer.jni.GomsJNI;
import kr.co.galnetra.module.youtubeplayer.model.CommonBean;
import kr.co.galnetra.module.youtubeplayer.model.MusicBeanS;
import kr.co.galnetra.module.youtubeplayer.model.YoutubeBeanS;
import kr.co.galnetra.module.youtubeplayer.model.YoutubeUpdateTotalBeanS;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoutubeParsersTest {

    @BeforeClass
    public static void startServer() {
        // BeforeClass runs this once for the class, so the server is listening before any URL is
        // requested.
        TestServer.start();
    }

    /** A GET without fields, else a form POST. */
    static JSONObject reply(String url, String... fields) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        // Fields are read as name/value pairs: ("appIdx","2","singerIdx","2") becomes two form
        // fields, and an odd count throws at fields[i + 1].
        if (fields.length > 0) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
            request.post(form.build());
        }
        // The whole body is read and must be a JSON object, or JSONException fails the test.
        return new JSONObject(new OkHttpClient().newCall(request.build()).execute().body().string());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachParserTurnsItsReplyIntoBeans() throws Exception {
        GomsJNI server = new GomsJNI();

        MusicListJsonParser music = new MusicListJsonParser();
        music.parserJson(reply(server.requestURL("301"), "appIdx", "2", "singerIdx", "2").getJSONArray("rdata"));
        ArrayList<MusicBeanS> tracks = (ArrayList<MusicBeanS>) music.getData();
        assertEquals(4, tracks.size());
        // Index 1 is the second track, and each of its fields is checked.
        assertEquals("2", tracks.get(1).getRes_music_idx());
        assertEquals("두 번째 노래", tracks.get(1).getRes_music_title());
        assertEquals("aaaaaaaaa02", tracks.get(1).getRes_music_video_id());
        assertEquals("https://youtu.be/aaaaaaaaa02", tracks.get(1).getRes_music_path());
        assertEquals("04:05", tracks.get(1).getRes_music_duration());

        YoutubeChannelListJsonParser channel = new YoutubeChannelListJsonParser();
        String search = RuntimeEnvironment.getApplication().getString(R.string.server_base_url) + "youtube/v3/search?part=snippet&maxResults=20";
        channel.parserJson(reply(search));
        // The first pass leaves a CommonBean as the data. Feeding its rdata back in makes getData
        // return the video list that is cast below.
        channel.parserJson(((CommonBean) channel.getData()).getRdata());
        ArrayList<YoutubeBeanS> videos = (ArrayList<YoutubeBeanS>) channel.getData();
        assertEquals(18, videos.size());
        YoutubeBeanS newest = videos.get(0);
        assertEquals("vid00000018", newest.getVideoId());
        assertEquals("채널 영상 18", newest.getTitle());
        assertEquals("https://i.ytimg.com/vi/vid00000018/default.jpg", newest.getUrl());
        assertEquals("2024-04-13", newest.getPublishedAt());
        assertEquals("https://i.ytimg.com/vi/vid00000018/hqdefault.jpg", newest.getThumb());
        assertEquals("PLstand0014", videos.get(4).getVideoId());

        // This write must come before the 302 read with the same date and singer, since that read
        // expects to find "sealed".
        reply(server.requestURL("303"), "youtube_date", "1999-12-31", "singer_idx", "2", "youtube_json", "sealed");
        YoutubeUpdateTotalJsonParserData total = new YoutubeUpdateTotalJsonParserData();
        total.setData(reply(server.requestURL("302"), "youtube_date", "1999-12-31", "singer_idx", "2").getJSONArray("rdata"));
        YoutubeUpdateTotalBeanS cached = ((ArrayList<YoutubeUpdateTotalBeanS>) total.getArrayData()).get(0);
        // A total of 1 with "sealed" as the JSON shows that 302 returned the row just written by
        // 303.
        assertEquals(1, cached.getYoutube_update_total());
        assertEquals("sealed", cached.getYoutube_update_json());

        YoutubeTitleJsonParser titles = new YoutubeTitleJsonParser();
        // The title parser needs no server: a literal array is enough, and res_youtube_title ends
        // up in the MusicBeanS title.
        titles.parserJson(new JSONArray("[{\"res_youtube_title\":\"제목\"}]"));
        assertEquals("제목", ((ArrayList<MusicBeanS>) titles.getData()).get(0).getRes_music_title());
    }
}
