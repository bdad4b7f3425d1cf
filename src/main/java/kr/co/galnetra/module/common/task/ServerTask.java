/*
 * Each task is configured by setters and then started once: setClient and setItem first, then
 * setRequestBody, which reads the item's maps, then setOnAsyncResult and setExecute. setExecute
 * builds the OkHttp Request and enqueues it, so it returns at once and the listener runs later on
 * an OkHttp thread. A request that cannot be built is the exception: its failure is reported on
 * the caller's thread before setExecute returns.
 */
package kr.co.galnetra.module.common.task;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a RequestItem with OkHttp: the body map as form fields (multipart when files are given),
 * the header map as headers. The result comes back on OkHttp's thread: onResultSuccess for HTTP
 * 200, onResultFail for any other status, a failed connection or a bad request.
 */
public class ServerTask {

    public interface OnAsyncResult {
        void onResultSuccess(int resultCode, String targetUrl, String body);

        void onResultFail(int resultCode, String message);
    }

    /**
     * One client for every task, so all requests share OkHttp's connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkHttpClient mClient;
    private RequestItem mItem;
    private RequestBody mRequestBody;
    private OnAsyncResult mOnAsyncResult;

    public void setClient() {
        mClient = CLIENT;
    }

    public void setItem(RequestItem requestItem) {
        mItem = requestItem;
    }

    public void setOnAsyncResult(OnAsyncResult asyncResult) {
        mOnAsyncResult = asyncResult;
    }

    public void setRequestBody() {
        // An empty fileMap counts as no files and takes the plain form branch.
        if (mItem.fileMap != null && !mItem.fileMap.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (mItem.bodyMap != null) {
                for (Map.Entry<String, String> entry : mItem.bodyMap.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry<String, String> entry : mItem.fileMap.entrySet()) {
                File file = new File(entry.getValue());
                // Each file part carries the file's own name and a generic binary type; the file's
                // bytes are read when the request is written, not here.
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            mRequestBody = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            if (mItem.bodyMap != null) {
                for (Map.Entry<String, String> entry : mItem.bodyMap.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            mRequestBody = builder.build();
        }
    }

    public void setExecute() {
        final String targetUrl = mItem.targetUrl;
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(targetUrl);
            if (mItem.headerMap != null) {
                for (Map.Entry<String, String> entry : mItem.headerMap.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            // The match ignores case, and any other value, null included, posts the prepared body.
            // For example, "get" sends a GET and "PUT" sends a POST.
            if ("GET".equalsIgnoreCase(mItem.targetMethodType)) {
                builder.get();
            } else {
                builder.post(mRequestBody);
            }
            request = builder.build();
        } catch (RuntimeException e) {
            // A missing or malformed URL
            mOnAsyncResult.onResultFail(-1, String.valueOf(e));
            return;
        }

        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a failure that has no HTTP status.
                mOnAsyncResult.onResultFail(-1, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the response is closed, and the finally block still
                // closes it if reading throws.
                String body;
                try {
                    body = response.body().string();
                } finally {
                    response.close();
                }
                // Only 200 counts as success; 201 or 204, for example, goes to onResultFail with
                // the body as the message.
                if (response.code() == 200) {
                    mOnAsyncResult.onResultSuccess(response.code(), targetUrl, body);
                } else {
                    mOnAsyncResult.onResultFail(response.code(), body);
                }
            }
        });
    }
}
