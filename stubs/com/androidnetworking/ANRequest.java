// Stand-in for Fast Android Networking (com.androidnetworking): not served here; real HTTP over OkHttp.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** One request: sent on OkHttp's threads, its outcome handed to the listener on the main thread. */
public class ANRequest {
    private static final String TAG = "AndroidNetworking";
    private final Builder b;

    ANRequest(Builder builder) {
        this.b = builder;
    }

    public static class Builder {
        private final String method;
        private final String url;
        private final Request.Builder request = new Request.Builder();
        private final Map<String, String> query = new java.util.LinkedHashMap<>();
        private FormBody.Builder form;
        private JSONObject json;

        Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder addHeaders(String key, String value) {
            if (key != null && value != null) request.addHeader(key, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {
            for (Map.Entry<String, String> e : headers.entrySet()) addHeaders(e.getKey(), e.getValue());
            return this;
        }

        public Builder addQueryParameter(String key, String value) {
            query.put(key, value);
            return this;
        }

        public Builder addBodyParameter(String key, String value) {
            if (form == null) form = new FormBody.Builder();
            if (key != null && value != null) form.add(key, value);
            return this;
        }

        public Builder addBodyParameter(Map<String, String> params) {
            for (Map.Entry<String, String> e : params.entrySet()) addBodyParameter(e.getKey(), e.getValue());
            return this;
        }

        public Builder addJSONObjectBody(JSONObject body) {
            json = body;
            return this;
        }

        public Builder setTag(Object tag) {
            request.tag(tag);
            return this;
        }

        /** OkHttp runs requests in arrival order, so the priority is only accepted. */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public Builder doNotCacheResponse() {
            request.cacheControl(CacheControl.FORCE_NETWORK);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        send(new Outcome() {
            public void body(String body) {
                JSONObject object;
                try {
                    object = new JSONObject(body);
                } catch (JSONException e) {
                    listener.onError(new ANError("parseError", body, e));
                    return;
                }
                listener.onResponse(object);
            }

            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsString(final StringRequestListener listener) {
        send(new Outcome() {
            public void body(String body) {
                listener.onResponse(body);
            }

            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    private interface Outcome {
        void body(String body);

        void error(ANError error);
    }

    private void send(final Outcome outcome) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            HttpUrl.Builder url = HttpUrl.get(b.url).newBuilder();
            for (Map.Entry<String, String> e : b.query.entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
            RequestBody body = null;
            if (b.json != null) {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), b.json.toString());
            } else if (b.form != null) {
                body = b.form.build();
            } else if ("POST".equals(b.method)) {
                body = RequestBody.create(null, new byte[0]);
            }
            request = b.request.url(url.build()).method(b.method, body).build();
        } catch (IllegalArgumentException e) {
            final ANError error = new ANError("connectionError", e.toString(), e);
            main.post(new Runnable() {
                public void run() {
                    outcome.error(error);
                }
            });
            return;
        }
        if (AndroidNetworking.logging) Log.d(TAG, "--> " + request.method() + " " + request.url());
        AndroidNetworking.client().newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                final ANError error = new ANError(call.isCanceled() ? "requestCancelledError" : "connectionError",
                        e.toString(), e);
                if (AndroidNetworking.logging) Log.d(TAG, "<-- " + call.request().url() + " " + e);
                main.post(new Runnable() {
                    public void run() {
                        outcome.error(error);
                    }
                });
            }

            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (AndroidNetworking.logging) Log.d(TAG, "<-- " + code + " " + call.request().url());
                final String body = text;
                main.post(new Runnable() {
                    public void run() {
                        if (code >= 200 && code < 300) {
                            outcome.body(body);
                        } else {
                            // The HTTP status is dropped here, and the listener gets only the
                            // reply body as the message, unlike the library's ANError, which also
                            // gives the status through getErrorCode.
                            outcome.error(new ANError("responseFromServerError", body, null));
                        }
                    }
                });
            }
        });
    }
}
