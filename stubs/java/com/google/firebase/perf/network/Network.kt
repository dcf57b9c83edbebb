// Replaces Firebase Performance's network wrappers (com.google.firebase.perf.network:
// FirebasePerfUrlConnection, FirebasePerfOkHttpClient), which the Maven registry does not serve:
// they make the call they wrap, without measuring it.
package com.google.firebase.perf.network

import java.io.InputStream
import java.net.URL
import okhttp3.Call
import okhttp3.Response

object FirebasePerfUrlConnection {
    @JvmStatic
    fun openStream(url: URL): InputStream = url.openStream()
}

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
