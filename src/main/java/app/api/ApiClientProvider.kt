/*
 * Builds the Retrofit ApiService used for network calls. Each call to createApiService assembles a
 * fresh OkHttpClient in this order: the header interceptor, then a body-level logger when both
 * ServerConfig logging and withLog are on, then fixed timeouts, then applyBuilderHook. Retrofit
 * then wraps the client with Gson conversion and an RxJava2 call adapter that subscribes on the io
 * scheduler. The fileServer flag picks the file server URL in place of getBaseUrl.
 */
package app.api

import config.ServerConfig
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import me.obteno.data.network.api.ApiService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientProvider {
    private val TAG = ApiClientProvider::class.java.simpleName

    fun createApiService(withLog: Boolean = true, fileServer: Boolean = false): ApiService {
        // Application interceptors run in the order they are added, so the logger added below sees
        // the headers this one sets.
        val builder = OkHttpClient.Builder().addInterceptor(HeaderInterceptor())

        if (ServerConfig.isLoggingEnabled() && withLog) {
            val logger = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(logger)
        }

        // Connecting may take up to 60 seconds, while reading and writing each allow 300 seconds
        // for long transfers.
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(300, TimeUnit.SECONDS)
        builder.writeTimeout(300, TimeUnit.SECONDS)

        // applyBuilderHook returns the builder unchanged, so the client is built exactly as
        // configured above.
        val client = applyBuilderHook(builder).build()

        // Retrofit rejects a base URL that does not end in a slash, so one is appended to the file
        // server URL, while getBaseUrl is used as returned.
        val retrofit = Retrofit.Builder()
            .baseUrl(if (fileServer) ServerConfig.getFileServerUrl() + "/" else getBaseUrl())
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(ApiService::class.java)
    }

    fun applyBuilderHook(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder

    fun getBaseUrl(): String {
        return ServerConfig.getServerUrl()
    }

    /**
     * Adds the same set of headers to every request, reading the ServerConfig values at request
     * time. A token change therefore applies to later requests without building a new client.
     */
    private class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val origin = chain.request()

            // header replaces any existing header of the same name, and method keeps the original
            // method and body.
            val requestBuilder = origin.newBuilder()
                .header("SERVICE_ID", ServerConfig.getServiceId())
                .header("OS_KIND", "1")
                .header("LOCALE", ServerConfig.getLocale())
                .header("USER_TOKEN", ServerConfig.getUserToken())
                .header("RESULT_VERSION", "V2")
                .header("APP_ID", ServerConfig.getAppId())
                .header("APP_VERSION_NAME", ServerConfig.getAppVersionName())
                .method(origin.method, origin.body)

            val newRequest = requestBuilder.build()

            return chain.proceed(newRequest)
        }
    }
}
