/*
 * Posts a one-field form through HttpClientManager to the local TestServer and waits for either
 * callback, turning the outcome into one string the tests compare. A CompletableFuture carries the
 * result from the callback thread back to the test, with a ten-second limit. Success must arrive
 * off the main looper; a bad URL and a 404 must both arrive through onResultFail with their codes.
 */
package kr.co.galnetra.module.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.galnetra.TestServer;
import kr.co.galnetra.module.common.task.RequestItem;
import kr.co.galnetra.module.common.task.ServerTask;

@RunWith(RobolectricTestRunner.class)
public class HttpClientManagerTest {
    /**
     * Read from the server.base.url system property, falling back to port 18080 on the local host;
     * the tests assume TestServer answers at this address.
     */
    private static final String BASE = System.getProperty("server.base.url", "http://127.0.0.1:18080/");

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** Posts the form to the URL; gives "success code url body" or "fail code". */
    private static String post(String url, String key, String value) throws Exception {
        RequestItem item = new RequestItem();
        item.targetUrl = url;
        item.targetMethodType = "POST";
        item.headerMap = new HashMap<>();
        item.bodyMap = new HashMap<>();
        item.bodyMap.put(key, value);
        // Completed by whichever callback fires; get below waits at most 10 seconds and throws
        // TimeoutException if neither does.
        final CompletableFuture<String> result = new CompletableFuture<>();
        HttpClientManager.I().sendServerData(item, new ServerTask.OnAsyncResult() {
            @Override
            public void onResultSuccess(int resultCode, String targetUrl, String body) {
                // Runs on the callback's thread; if it throws, complete is never reached from this
                // call.
                assertNotEquals(Looper.getMainLooper(), Looper.myLooper());
                result.complete("success " + resultCode + " " + targetUrl + " " + body);
            }

            @Override
            public void onResultFail(int resultCode, String message) {
                result.complete("fail " + resultCode);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void aPostReachesTheServerAndComesBackThroughSuccess() throws Exception {
        String reply = post(BASE + "music/list", "singerIdx", "2");
        // The reply doubles as the failure message; a success must echo the URL and a body
        // starting with an rdata array of objects.
        assertTrue(reply, reply.startsWith("success 200 " + BASE + "music/list {\"rdata\":[{"));
    }

    @Test
    public void aBadUrlOrA404ComesBackThroughFail() throws Exception {
        // A URL that cannot be parsed is reported with code -1, while a reachable server's 404 is
        // reported with that status.
        assertEquals("fail -1", post("not a url", "singerIdx", "2"));
        assertEquals("fail 404", post(BASE + "no/such/path", "singerIdx", "2"));
    }
}
