/*
 * Stand-in for the okhttp-utils library (com.zhy.http.okhttp), written for this project.
 * It holds only the members the app calls. It is not the real library.
 * The HTTP work is done by OkHttp 2.5.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/** Multipart upload through one shared OkHttpClient. */
public class OkHttpRequest {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static OkHttpClient client;
    private static Handler mainHandler;

    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static class Builder {
        private String url;
        private Map<String, String> params;
        private Pair<String, File>[] files;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        @SafeVarargs
        public final Builder files(Pair<String, File>... files) {
            this.files = files;
            return this;
        }

        /**
         * Sends a multipart/form-data POST with the params as form fields and one part per file.
         * The callback gets onBefore, then onResponse (2xx reply) or onError, then onAfter,
         * all on the main thread. The reply body is passed on as a String.
         */
        public <T> void upload(final ResultCallback<T> callback) {
            final Handler handler = mainHandler();
            final Request request = buildRequest(callback, handler);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(request);
                    client().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Request failed, IOException e) {
                            deliverError(handler, callback, request, e);
                        }

                        @Override
                        public void onResponse(Response response) {
                            final String body;
                            try {
                                body = response.body().string();
                            } catch (IOException e) {
                                deliverError(handler, callback, request, e);
                                return;
                            }
                            if (!response.isSuccessful()) {
                                deliverError(handler, callback, request, new IOException(
                                        "HTTP " + response.code() + " " + response.message()));
                                return;
                            }
                            handler.post(new Runnable() {
                                @Override
                                @SuppressWarnings("unchecked")
                                public void run() {
                                    // The body is always handed over as a String cast to T; the
                                    // public okhttp-utils converts it to the callback's type.
                                    callback.onResponse((T) body);
                                    callback.onAfter();
                                }
                            });
                        }
                    });
                }
            });
        }

        private Request buildRequest(ResultCallback<?> callback, Handler handler) {
            MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
            // params and files must both be set before upload, since a null map or array throws
            // NullPointerException here; the public okhttp-utils skips missing params and files.
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Pair<String, File> pair : files) {
                multipart.addFormDataPart(pair.first, pair.second.getName(),
                        RequestBody.create(OCTET_STREAM, pair.second));
            }
            RequestBody body = new CountingBody(multipart.build(), callback, handler);
            return new Request.Builder().url(url).post(body).build();
        }
    }

    private static void deliverError(Handler handler, final ResultCallback<?> callback,
                                     final Request request, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    /** Wraps a body and reports the fraction of bytes written through inProgress. */
    static final class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final ResultCallback<?> callback;
        private final Handler handler;

        CountingBody(RequestBody delegate, ResultCallback<?> callback, Handler handler) {
            this.delegate = delegate;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;
                private float lastReported = -1f;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float fraction = total > 0 ? Math.min(1f, (float) written / total) : 1f;
                    // Skip tiny steps so the main thread is not flooded.
                    if (fraction - lastReported >= 0.01f || fraction >= 1f && lastReported < 1f) {
                        lastReported = fraction;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(fraction);
                            }
                        });
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
