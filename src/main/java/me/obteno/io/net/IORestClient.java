package me.obteno.io.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import config.ServerConfig;
import io.reactivex.schedulers.Schedulers;
import logging.ApiLogger;
import me.obteno.io.net.data.baseHead;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The legacy REST client: builds the Retrofit IOService on ServerConfig's server address with the
 * app's request headers, and holds the small helpers the Rx callers share (result checks, error
 * reporting, request parameter maps, server URLs). The services are cached until reset(), which the
 * login flows call after they point ServerConfig at another server.
 */
public class IORestClient {
    private static final String TAG = "IORestClient";
    private static final int TIME_OUT = 60;
    private static final int UPLOAD_TIME_OUT = 300;

    private static IOService service;
    private static IOService altService;
    private static IOService uploadService;

    private IORestClient() {
    }

    // ---------------------------------------------------------------------------------------------
    // Services

    public static synchronized IOService getApi() {
        if (service == null) {
            service = create(TIME_OUT, new Gson());
        }
        return service;
    }

    public static IOService api() {
        return getApi();
    }

    public static IOService getService() {
        return getApi();
    }

    public static IOService getIOService() {
        return getApi();
    }

    public static IOService getInstance() {
        return getApi();
    }

    public static IOService getApiService() {
        return getApi();
    }

    /**
     * The same server through a client whose Gson writes null fields too, for the calls whose
     * request objects must send explicit nulls.
     */
    public static synchronized IOService getAltApi() {
        if (altService == null) {
            altService = create(TIME_OUT, new GsonBuilder().serializeNulls().create());
        }
        return altService;
    }

    /**
     * File uploads: the same server with five-minute read and write timeouts.
     */
    public static synchronized IOService uploadApi() {
        if (uploadService == null) {
            uploadService = create(UPLOAD_TIME_OUT, new Gson());
        }
        return uploadService;
    }

    public static IOService getMultipartApi() {
        return uploadApi();
    }

    /**
     * Drops the cached services, so the next call builds them on the server address and token
     * ServerConfig holds then.
     */
    public static synchronized void reset() {
        service = null;
        altService = null;
        uploadService = null;
    }

    public static void resetClient() {
        reset();
    }

    private static IOService create(int readWriteTimeout, Gson gson) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());
        if (ServerConfig.isLoggingEnabled()) {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(readWriteTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(readWriteTimeout, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.getServerUrl())
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit.create(IOService.class);
    }

    /**
     * Headers are read from ServerConfig on every request, so a new session token applies to the
     * next call without rebuilding the client.
     */
    private static final class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request request = original.newBuilder()
                    .header("SERVICE_ID", ServerConfig.getServiceId())
                    .header("OS_KIND", "1")
                    .header("LOCALE", ServerConfig.getLocale())
                    .header("USER_TOKEN", ServerConfig.getUserToken())
                    .header("APP_ID", ServerConfig.getAppId())
                    .header("APP_VERSION_NAME", ServerConfig.getAppVersionName())
                    .method(original.method(), original.body())
                    .build();
            return chain.proceed(request);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Result checks

    /** A reply counts as success when its header carries NET.CODE.SUCCESS. */
    public static boolean isSuccess(baseHead response) {
        return isStatus(response, NET.CODE.SUCCESS);
    }

    public static boolean isSuccessful(baseHead response) {
        return isSuccess(response);
    }

    public static boolean isValidResponse(baseHead response) {
        return isSuccess(response);
    }

    public static boolean isStatus(baseHead response, String code) {
        return response != null && response.header != null && code != null
                && code.equals(response.header.STATUS_CODE);
    }

    public static boolean isErrorCode(baseHead response, String code) {
        return isStatus(response, code);
    }

    /** Logs a reply whose header is not a success. */
    public static void checkResponse(baseHead response) {
        if (!isSuccess(response)) {
            Log.w(TAG, "request failed: " + (response == null ? "no response" : String.valueOf(response.header)));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Errors

    /**
     * The text to show for a failed call: the server's message from an HTTP error body (an
     * ErrorBody's errorMessage or a header's MSG), else the throwable's own message.
     */
    public static String getErrorMessage(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        if (throwable instanceof HttpException) {
            retrofit2.Response<?> response = ((HttpException) throwable).response();
            ResponseBody errorBody = response == null ? null : response.errorBody();
            if (errorBody != null) {
                try {
                    String message = errors.ErrorMessageParser.INSTANCE.parse(errorBody.string());
                    if (!TextUtils.isEmpty(message)) {
                        return message;
                    }
                } catch (IOException | JsonParseException ignored) {
                    // fall back to the exception text
                }
            }
        }
        return TextUtils.isEmpty(throwable.getMessage()) ? throwable.toString() : throwable.getMessage();
    }

    /** The message a failed reply carries, with its code: "MSG (STATUS_CODE)". */
    public static String getErrorMessage(baseHead response) {
        if (response == null || response.header == null) {
            return "";
        }
        String msg = response.header.MSG == null ? "" : response.header.MSG;
        return TextUtils.isEmpty(response.header.STATUS_CODE) ? msg : msg + " (" + response.header.STATUS_CODE + ")";
    }

    public static void logError(String tag, Throwable throwable, Context context) {
        Log.e(tag == null ? TAG : tag, String.valueOf(throwable));
    }

    public static void logRequestError(String tag, Throwable throwable, Context context) {
        logError(tag, throwable, context);
        if (throwable != null) {
            ApiLogger.INSTANCE.report(throwable, tag);
        }
    }

    public static void reportError(String tag, Throwable throwable, Context context) {
        logRequestError(tag, throwable, context);
    }

    /** Logs and reports the failure, and tells the user when a context is given. */
    public static void handleError(String tag, Throwable throwable, Context context) {
        logRequestError(tag, throwable, context);
        if (context != null) {
            toast(context, getErrorMessage(throwable));
        }
    }

    public static void handleThrowable(String tag, Throwable throwable, Context context) {
        handleError(tag, throwable, context);
    }

    /** Shows a failed reply's message to the user. */
    public static void showError(baseHead response, Context context) {
        Log.w(TAG, "request failed: " + (response == null ? "no response" : String.valueOf(response.header)));
        if (context != null) {
            toast(context, getErrorMessage(response));
        }
    }

    /** isSuccess for a reply typed on the data layer's BaseHead (the schedule valid check's). */
    public static boolean isSuccess(me.obteno.data.network.model.BaseHead response) {
        return response != null && response.getHeader() != null
                && NET.CODE.SUCCESS.equals(response.getHeader().getSTATUS_CODE());
    }

    /** showError for a reply typed on the data layer's BaseHead. */
    public static void showError(me.obteno.data.network.model.BaseHead response, Context context) {
        Log.w(TAG, "request failed: " + (response == null ? "no response" : String.valueOf(response.getHeader())));
        if (context != null && response != null && response.getHeader() != null) {
            String msg = response.getHeader().getMSG() == null ? "" : response.getHeader().getMSG();
            String code = response.getHeader().getSTATUS_CODE();
            toast(context, TextUtils.isEmpty(code) ? msg : msg + " (" + code + ")");
        }
    }

    public static void showErrorMessage(baseHead response, Context context) {
        showError(response, context);
    }

    public static void handleFailure(baseHead response, Context context) {
        showError(response, context);
    }

    public static void showResultError(baseHead response, Context context) {
        showError(response, context);
    }

    private static void toast(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }

    // ---------------------------------------------------------------------------------------------
    // Request parameters

    public static HashMap<String, String> createParamMap() {
        return new HashMap<>();
    }

    public static HashMap<String, String> newRequestMap() {
        return new HashMap<>();
    }

    public static HashMap<String, String> getDefaultParams() {
        return new HashMap<>();
    }

    public static HashMap<String, String> newRequestParams() {
        return new HashMap<>();
    }

    public static HashMap<String, String> newParams() {
        return new HashMap<>();
    }

    public static HashMap<String, String> getBaseParams() {
        return new HashMap<>();
    }

    public static HashMap<String, String> createParams() {
        return new HashMap<>();
    }

    public static HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    public static HashMap<String, String> baseParams() {
        return new HashMap<>();
    }

    public static HashMap<String, String> getBaseHead() {
        return new HashMap<>();
    }

    public static HashMap<String, String> newStringMap() {
        return new HashMap<>();
    }

    /** Multipart text fields, each sent as its own part. */
    public static HashMap<String, RequestBody> createMultipartParams() {
        return new HashMap<>();
    }

    public static HashMap<String, RequestBody> createPartMap() {
        return new HashMap<>();
    }

    public static HashMap<String, RequestBody> newPartMap() {
        return new HashMap<>();
    }

    public static HashMap<String, RequestBody> newBodyMap() {
        return new HashMap<>();
    }

    // ---------------------------------------------------------------------------------------------
    // Server URLs

    public static String getBaseUrl() {
        return ServerConfig.baseUrl();
    }

    public static String baseUrl() {
        return ServerConfig.baseUrl();
    }

    /** A server path ("/files/..") as a full address; full addresses and empty paths stay as given. */
    public static String buildUrl(String path) {
        return join(ServerConfig.baseUrl(), path);
    }

    public static String getFullUrl(String path) {
        return buildUrl(path);
    }

    public static String toFullUrl(String path) {
        return buildUrl(path);
    }

    public static String getImageUrl(String path) {
        return join(ServerConfig.imageBaseUrl(), path);
    }

    public static String getFullImageUrl(String path) {
        return getImageUrl(path);
    }

    public static String getFileUrl(String path) {
        return join(ServerConfig.getFileServerUrl(), path);
    }

    public static String toFileUrl(String path) {
        return getFileUrl(path);
    }

    private static String join(String base, String path) {
        if (TextUtils.isEmpty(path)) {
            return path == null ? "" : path;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return path.startsWith("/") ? base + path : base + "/" + path;
    }
}
