/*
 * Builds and sends one HTTP request through calls that must come in order. setClient, setItem and
 * setOnAsyncResult come first, then setRequestBody, which reads the item, then setExecute, which
 * needs the client, the built request and the listener. Each task holds one item and one built
 * request, so another item needs a new setItem and setRequestBody before the next setExecute.
 */
package kr.co.galnetra.module.cardmaker.task;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one RequestItem with OkHttp. The reply comes to OnAsyncResult on OkHttp's thread: HTTP 200
 * gives onResultSuccess with the body, anything else or a failed call gives onResultFail.
 */
public class ServerTask {

    public static final String REQUEST_METHOD_GET = "GET";
    public static final String REQUEST_METHOD_POST = "POST";

    private OkHttpClient mClient;
    private RequestItem mRequestItem;
    private Request mRequest;
    private OnAsyncResult mOnAsyncResult;

    public interface OnAsyncResult {
        void onResultSuccess(int resultCode, String targetUrl, String responseBody);

        void onResultFail(int resultCode, String resultMessage);
    }

    public void setClient() {
        mClient = new OkHttpClient();
    }

    public void setItem(RequestItem requestItem) {
        mRequestItem = requestItem;
    }

    public void setOnAsyncResult(OnAsyncResult asyncResult) {
        mOnAsyncResult = asyncResult;
    }

    /**
     * Headers from headerMap; a POST sends bodyMap as form fields.
     */
    public void setRequestBody() {
        Request.Builder builder = new Request.Builder().url(mRequestItem.targetUrl);
        if (mRequestItem.headerMap != null) {
            for (Map.Entry<String, String> header : mRequestItem.headerMap.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        // Only GET, in any letter case, is sent as GET. Every other method value, null included,
        // goes as a POST with a form body.
        if (REQUEST_METHOD_GET.equalsIgnoreCase(mRequestItem.targetMethodType)) {
            builder.get();
        } else {
            FormBody.Builder body = new FormBody.Builder();
            // A null bodyMap still sends a POST, with an empty form body.
            if (mRequestItem.bodyMap != null) {
                for (Map.Entry<String, String> field : mRequestItem.bodyMap.entrySet()) {
                    body.add(field.getKey(), field.getValue());
                }
            }
            builder.post(body.build());
        }
        mRequest = builder.build();
    }

    public void setExecute() {
        mClient.newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call has no HTTP status, so 0 is reported with the exception text.
                mOnAsyncResult.onResultFail(0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into a string before close. The status code and message
                // are still read after close.
                String body = response.body().string();
                response.close();
                // Only exactly 200 counts as success. For example, 201 or 204 goes to onResultFail
                // with its code and message.
                if (response.code() == 200) {
                    mOnAsyncResult.onResultSuccess(response.code(), mRequestItem.targetUrl, body);
                } else {
                    mOnAsyncResult.onResultFail(response.code(), response.message());
                }
            }
        });
    }
}
