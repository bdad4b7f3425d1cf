/*
 * Checks that JsonParserManager, once initialised, turns a reply holding an rdata array into a
 * list of MusicBeanS through the MusicListJsonParserData it is handed, and reports other replies
 * as failures. Both callback methods append to one shared results list, so every outcome can be
 * compared in call order.
 */
package kr.co.galnetra.module.common.parser;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.galnetra.module.youtubeplayer.model.MusicBeanS;
import kr.co.galnetra.module.youtubeplayer.parser.MusicListJsonParserData;

@RunWith(RobolectricTestRunner.class)
public class JsonParserManagerTest {
    private final List<Object> results = new ArrayList<>();
    private final JsonParserManager.OnParserResult onResult = new JsonParserManager.OnParserResult() {
        @Override
        public void onParserResultSuccess(int code, Object obj) {
            results.add(obj);
        }

        @Override
        public void onParserResultFail(int code, String msg) {
            results.add(code + " " + msg);
        }
    };

    @Test
    public void anRdataReplyBecomesTheParserDataListAndOtherRepliesFail() {
        JsonParserManager.I().init();
        JsonParserManager.I().parserJsonData("{\"rdata\":[{\"res_music_idx\":\"1\",\"res_music_title\":\"첫 번째 노래\"},"
                + "{\"res_music_idx\":\"2\",\"res_music_title\":\"두 번째 노래\"}]}", new MusicListJsonParserData(), onResult);
        ArrayList<MusicBeanS> list = (ArrayList<MusicBeanS>) results.get(0);
        assertEquals(2, list.size());
        assertEquals("두 번째 노래", list.get(1).getRes_music_title());

        JsonParserManager.I().parserJsonData("[]", new MusicListJsonParserData(), onResult);
        JsonParserManager.I().parserJsonData("{\"rdata\":[]}", "", onResult);
        // Each failure is stored as its code, a space and its message, so the bare array and the
        // non-parser second argument both appear as "0 error" after the first call's list.
        assertEquals(List.of(list, "0 error", "0 error"), results);
    }
}
