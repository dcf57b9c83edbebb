/*
 * Builds Retrofit services for the AI server, with Gson parsing and calls run on the io scheduler.
 * An interceptor stamps every request with fixed service headers, the locale and a bearer token
 * read at send time. The two factories differ only in timeouts and logging: the standard one uses
 * 60 s throughout and logs bodies in debug mode, while the long one allows 300 s for read and
 * write and never logs. Each static getter builds a fresh client, so the service cache only helps
 * repeated calls on one instance.
 */
package me.obteno.io.net;

import app.text.AppUtils;

import config.ServerConfig;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.obteno.io.IOApp;
import me.obteno.io.data.Account;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * T is the Retrofit service type, kept in the service field.
 */
public class IOAIRestClient<T> {
	private static final String TAG = "IOAIRestClient";
	private static final int TIME_OUT = 60;

	private static String URL;

	public static IOAIService getAIService() {
		return (IOAIService) new IOAIRestClient().createService(IOAIService.class);
	}

	public static IOAIService getLongTimeoutAIService() {
		return (IOAIService) new IOAIRestClient().createLongTimeoutService(IOAIService.class);
	}

	private T service;

	/**
	 * Hook that both factories pass their builder through before build. It currently returns the
	 * builder unchanged.
	 */
	public static OkHttpClient.Builder configureClientBuilder(OkHttpClient.Builder builder) {
		return builder;
	}

	public static String getBaseUrl() {
		return ServerConfig.getAiServerUrl("https://ai-api.example");
	}

	public Object createService(Class clazz) {
		// Both factories share this field, so whichever runs first on an instance decides the
		// timeouts for later calls on that same instance.
		if (service != null) {
			return service;
		}

		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		httpClient.addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws java.io.IOException {
				Request original = chain.request();
				// The token is read per request, so a changed token applies without rebuilding the
				// service. header() replaces any same-named header, and method() keeps the
				// original verb and body.
				Request.Builder requestBuilder =
						original.newBuilder()
								.header("SERVICE_ID", "CPS")
								.header("OS_KIND", "1")
								.header("LOCALE", AppUtils.getLocaleTag())
								.header("Authorization", "Bearer " + Account.getAiServiceToken())
								.header("Content-Type", "application/json")
								.method(original.method(), original.body());

				Request request = requestBuilder.build();
				return chain.proceed(request);
			}
		});

		// Full request and response bodies are logged only in debug mode.
		if (IOApp.debugMode) {
			httpClient.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
		}

		httpClient.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
		httpClient.readTimeout(TIME_OUT, TimeUnit.SECONDS);
		httpClient.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
		OkHttpClient client = configureClientBuilder(httpClient).build();

		// Calls made through the RxJava2 adapter subscribe on the io scheduler, and responses are
		// parsed with Gson.
		Retrofit.Builder rBuilder = new Retrofit.Builder()
				.baseUrl(getBaseUrl())
				.client(client)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.addConverterFactory(GsonConverterFactory.create());

		service = (T) rBuilder.build().create(clazz);
		return service;
	}

	public Object createLongTimeoutService(Class clazz) {
		if (service != null) {
			return service;
		}

		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		httpClient.addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws java.io.IOException {
				Request original = chain.request();
				Request.Builder requestBuilder =
						original.newBuilder()
								.header("SERVICE_ID", "CPS")
								.header("OS_KIND", "1")
								.header("LOCALE", AppUtils.getLocaleTag())
								.header("Authorization", "Bearer " + Account.getAiServiceToken())
								.header("Content-Type", "application/json")
								.method(original.method(), original.body());
				Request request = requestBuilder.build();
				return chain.proceed(request);
			}
		});

		httpClient.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
		// TIME_OUT times 5 gives 300 seconds for read and write, while connect stays at 60.
		httpClient.readTimeout(TIME_OUT * 5, TimeUnit.SECONDS);
		httpClient.writeTimeout(TIME_OUT * 5, TimeUnit.SECONDS);
		OkHttpClient client = configureClientBuilder(httpClient).build();

		Retrofit.Builder rBuilder = new Retrofit.Builder()
				.baseUrl(getBaseUrl())
				.client(client)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.addConverterFactory(GsonConverterFactory.create());

		service = (T) rBuilder.build().create(clazz);
		return service;
	}

}
