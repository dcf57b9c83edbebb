package app.http2

import com.sendbird.android.shadow.okhttp3.internal.http2.ErrorCode
import t4.g_2

/**
 * A listener for inbound header and data frames.
 */
interface StreamListener {
    /**
     * Called with the request headers of a stream.
     */
    fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean

    /**
     * Called with the response headers of a stream.
     */
    fun onResponseHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean

    /**
     * Called when the source has data for a stream.
     */
    fun onData(streamId: Int, source: g_2, byteCount: Int, inFinished: Boolean): Boolean

    /** Called when a stream was reset.  */
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        @JvmField
        val NO_OP: StreamListener = NoOpListener()

        class NoOpListener : StreamListener {
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean {
                return true
            }

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<*>,
                inFinished: Boolean
            ): Boolean {
                return true
            }

            override fun onData(
                streamId: Int,
                source: g_2,
                byteCount: Int,
                inFinished: Boolean
            ): Boolean {
                // Even a listener that ignores data must consume exactly byteCount bytes from
                // source, so that the unread payload does not stay ahead of what follows.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
