/*
 * Follows the same setter-then-execute order as the common task: setClient, setItem,
 * setRequestBody, setOnAsyncResult, then setExecute, which enqueues the call and returns at once.
 * OkHttp runs the callback on its own thread. There the task copies what it needs from the
 * response and posts the listener call to the main looper. Unlike the common task, it creates a
 * new client per task and sends no files.
 */
package kr.co.galnetra.module.quiz.task;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a RequestItem with OkHttp: the body map as form fields, the header map as headers. The
 * result comes back on the main thread, since the callers touch views in it.
 */
public class ServerTask {

    public static final String REQUEST_METHOD_GET = "GET";
    public static final String REQUEST_METHOD_POST = "POST";

    private OkHttpClient mClient;
    private RequestItem mRequestItem;
    private RequestBody mRequestBody;
    private OnAsyncResult mOnAsyncResult;
    /**
     * Bound to the main looper when the task is created, so the task itself may be created on any
     * thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void setClient() {
        mClient = new OkHttpClient();
    }

    public void setItem(RequestItem requestItem) {
        mRequestItem = requestItem;
    }

    public void setRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : mRequestItem.bodyMap.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        mRequestBody = builder.build();
    }

    public void setOnAsyncResult(OnAsyncResult asyncResult) {
        mOnAsyncResult = asyncResult;
    }

    public void setExecute() {
        // Request.method takes the method name as given; GET gets a null body, and any other name
        // gets the form body.
        Request.Builder builder = new Request.Builder().url(mRequestItem.targetUrl)
                .method(mRequestItem.targetMethodType, REQUEST_METHOD_GET.equalsIgnoreCase(mRequestItem.targetMethodType) ? null : mRequestBody);
        for (Map.Entry<String, String> entry : mRequestItem.headerMap.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        mClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 0 marks a failure with no HTTP status; a null exception message becomes the text
                // "null".
                mMainHandler.post(() -> mOnAsyncResult.onResultFail(0, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Status, message and body are read here, before close, because the posted lambda
                // runs later on the main thread.
                int code = response.code();
                String message = response.message();
                String body = response.body().string();
                response.close();
                mMainHandler.post(() -> {
                    // Only 200 is success. The success call gets the status message and the body;
                    // a failure gets only the status message.
                    if (code == 200) {
                        mOnAsyncResult.onResultSuccess(code, message, body);
                    } else {
                        mOnAsyncResult.onResultFail(code, message);
                    }
                });
            }
        });
    }

    public interface OnAsyncResult {
        void onResultSuccess(int resultCode, String resultMessage, String responseBody);

        void onResultFail(int resultCode, String message);
    }
}
