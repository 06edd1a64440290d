/*
 * Sends one form-encoded POST for each ApiRequest. The caller sets the path, the token and the
 * parameters. Then execute builds the body, runs the call on a shared thread pool and, on a 200
 * answer, reads the body into the callback's type with Gson, honouring JsonField keys. Whatever
 * the outcome, the callback's hooks run on the main looper: onSuccess or onFailure first, onFinish
 * after. The base address is static and shared by every request, so setBaseUrl must run before the
 * first execute.
 */
package mdmcuor1.dbjsdymcb7.odflwxrak9.nbyso2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import u4fd.u622.u4fd.u348c.JsonField;

/**
 * One POST to the backend: form-encoded parameters and a token header, sent in the background and
 * answered on the main thread. Paths are relative to the base address that the app sets at start.
 */
public class ApiRequest {

    /**
     * A cached pool gives each request its own thread, so several requests can be in flight at
     * once and their answers may come back in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * A field marked with JsonField is read from the key in its value; any other field is read
     * from its own name.
     */
    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(field -> {
        JsonField key = field.getAnnotation(JsonField.class);
        return key != null ? key.value() : field.getName();
    }).create();
    private static String sBaseUrl;

    /**
     * Keeps the order in which parameters were added; adding a key twice keeps its first position
     * with the last value.
     */
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private String mToken;
    private String mUrl;

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    /**
     * A fresh object each time, since a request carries its own path, token and parameters.
     */
    public static ApiRequest getInstance() {
        return new ApiRequest();
    }

    /**
     * Sends token as the request's token header.
     */
    public void addHeader(String token) {
        mToken = token;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void addParam(String key, Object value) {
        // A null value is sent as the text null, and a number as its decimal text.
        mParams.put(key, String.valueOf(value));
    }

    public <T> void execute(Callback<T> callback) {
        // Made here so that the background thread can post the answer back to the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            T result = null;
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(sBaseUrl + mUrl).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Without a token the header is left off rather than sent empty.
                if (mToken != null) {
                    connection.setRequestProperty("token", mToken);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(formBody().getBytes(StandardCharsets.UTF_8));
                }
                // Only 200 counts as success; any other status goes to onFailure with the error
                // body as the message.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    result = GSON.fromJson(read(connection.getInputStream()), callback.mType);
                } else {
                    // The error body may be absent: read then returns an empty message, which
                    // still counts as failure, because only a null error means success.
                    error = read(connection.getErrorStream());
                }
            } catch (Exception e) {
                // Any exception, including a failure to parse a 200 body, becomes the failure
                // message.
                error = e.toString();
            }
            // Copied into final locals because result and error are reassigned above, and a lambda
            // can capture only effectively final values.
            boolean success = error == null;
            T model = result;
            String message = error;
            main.post(() -> {
                if (success) {
                    callback.onSuccess(model);
                } else {
                    callback.onFailure(message);
                }
                // Runs after whichever hook fired, in the same main-thread task.
                callback.onFinish(success);
            });
        });
    }

    /**
     * Joins the parameters as key=value pairs with '&', both sides URL-encoded in UTF-8; billType
     * 0 and type a b give billType=0&type=a+b.
     */
    private String formBody() throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static String read(InputStream in) throws IOException {
        // A null stream, which getErrorStream gives when there is no error body, reads as an empty
        // string.
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            // Decoded only after all bytes are in, so a multi-byte character split across two
            // reads still decodes whole.
            return bytes.toString("UTF-8");
        }
    }

    /**
     * Hears one request's answer on the main thread: onSuccess with the body read into T, or
     * onFailure with the message; onFinish last, either way.
     */
    public static class Callback<T> {
        /**
         * The class that a 200 body is read into.
         */
        private final Class<T> mType;

        public Callback(Class<T> type) {
            mType = type;
        }

        public void onSuccess(T t) {
        }

        public void onFailure(String message) {
        }

        public void onFinish(boolean success) {
        }
    }
}
