/*
 * Stand-in for the coreprogress library (io.github.lizhangqu:coreprogress), which no registry
 * serves. withProgress wraps an OkHttp response body so that the bytes really read from its source
 * are counted and reported to the listener on the main thread: start before the first read, a
 * change after each read, finish at the end of the body.
 */
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressHelper {

    public static ResponseBody withProgress(final ResponseBody body, final ProgressUIListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final BufferedSource counted = Okio.buffer(new ForwardingSource(body.source()) {
            private long numBytes = 0;
            private long startTime = -1;
            private boolean finished = false;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                final long total = body.contentLength();
                if (startTime < 0) {
                    startTime = SystemClock.elapsedRealtime();
                    main.post(() -> listener.onUIProgressStart(total));
                }
                long read = super.read(sink, byteCount);
                if (read == -1) {
                    if (!finished) {
                        finished = true;
                        main.post(listener::onUIProgressFinish);
                    }
                    return read;
                }
                numBytes += read;
                final long num = numBytes;
                final float percent = total > 0 ? (float) num / total : 0f;
                final float speed = num * 1000f / Math.max(1, SystemClock.elapsedRealtime() - startTime);
                main.post(() -> listener.onUIProgressChanged(num, total, percent, speed));
                return read;
            }
        });
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                return counted;
            }
        };
    }
}
