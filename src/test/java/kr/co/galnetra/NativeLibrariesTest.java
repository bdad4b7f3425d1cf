/*
 * Checks the four modules' native GomsJNI classes against each other and against the server. Their
 * key and iv pairs must be interchangeable, so that a text sealed with one opens with every other.
 * Each request code's URL must answer a form POST with JSON that holds an rdata array. The server
 * is started before the class's tests run.
 */
package kr.co.galnetra;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import kr.co.galnetra.module.common.util.AES256Cipher;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeLibrariesTest {
    @BeforeClass
    public static void startServer() {
        // TestServer.start returns at once if it has already run in this class loader.
        TestServer.start();
    }

    @Test
    public void eachLibraryKeyAndIvRoundTripAText() throws Exception {
        kr.co.galnetra.module.quiz.jni.GomsJNI quiz = new kr.co.galnetra.module.quiz.jni.GomsJNI();
        kr.co.galnetra.module.cardmaker.jni.GomsJNI cardmaker = new kr.co.galnetra.module.cardmaker.jni.GomsJNI();
        kr.co.galnetra.module.youtubeplayer.jni.GomsJNI youtube = new kr.co.galnetra.module.youtubeplayer.jni.GomsJNI();
        kr.co.galnetra.imhero.jni.GomsJNI app = new kr.co.galnetra.imhero.jni.GomsJNI(null);
        // Each row holds key then iv. The cipher calls take them the other way round, iv before
        // key.
        String[][] keys = {{quiz.encryptKey(), quiz.ivKey()}, {cardmaker.encryptKey(), cardmaker.ivKey()},
                {youtube.encryptKey(), youtube.ivKey()}, {app.getEncryptKey(), app.ivKey()}};
        String text = "{\"items\":[\"퀴즈\"]}";
        // Sealed once with the quiz pair. Decoding with every pair passes only if all four give
        // the same text back.
        String sealed = AES256Cipher.AES_Encode(text, keys[0][1], keys[0][0]);
        for (String[] key : keys) {
            // Each key must be 32 bytes in UTF-8, the length of an AES-256 key.
            assertEquals(32, key[0].getBytes(StandardCharsets.UTF_8).length);
            assertEquals(text, AES256Cipher.AES_Decode(sealed, key[1], key[0]));
        }
    }

    @Test
    public void eachRequestCodeAnswersFromTheServer() throws Exception {
        kr.co.galnetra.module.quiz.jni.GomsJNI quiz = new kr.co.galnetra.module.quiz.jni.GomsJNI();
        kr.co.galnetra.module.youtubeplayer.jni.GomsJNI youtube = new kr.co.galnetra.module.youtubeplayer.jni.GomsJNI();
        post(quiz.requestURL("301"), "cateIdx=4");
        post(quiz.requestURL("302"), "mbIdx=1&quizCate=3&quizQuestion=Q&quizAsk1=a&quizAsk2=b&quizAsk3=c&quizAsk4=d&quizAnswer=1");
        // Each form carries the fields of its code. 302 and 303 take a date and a singer index,
        // and 303 also a youtube_json value.
        post(youtube.requestURL("301"), "appIdx=2&singerIdx=2");
        post(youtube.requestURL("302"), "youtube_date=2024-01-01&singer_idx=2");
        post(youtube.requestURL("303"), "youtube_date=2024-01-01&singer_idx=2&youtube_json=x");
    }

    private static void post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The URL is the assertion message, so a failure names the endpoint.
        assertEquals(url, 200, connection.getResponseCode());
        // The \A delimiter makes next return the whole stream as one token.
        String body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Parsing throws unless the body is a JSON object with an rdata array, which fails the
        // test.
        new JSONObject(body).getJSONArray("rdata");
    }
}
