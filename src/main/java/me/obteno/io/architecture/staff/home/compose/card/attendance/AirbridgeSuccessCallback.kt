/*
 * Airbridge success listener that URL-decodes the received URI, parses it again, and resumes the
 * suspended lookup with the workplace id taken from the result.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import android.net.Uri
import co.ab180.airbridge.common.OnSuccess
import java.net.URLDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 에어브릿지 성공 리스너
 */
class AirbridgeSuccessCallback(private val continuation: Continuation<String?>) :
    OnSuccess<Uri> {

    /**
     * Decoding the whole URI string turns escapes such as %3D into = and + into a space before
     * extraction.
     */
    fun onUriReceived(uri: Uri) {
        // 우선 uri를 디코딩 하여 재생성 함.
        val rawQueryParams: String = URLDecoder.decode(
            uri.toString(),
            Charsets.UTF_8.name()
        )

        val url: String = Uri.parse(rawQueryParams).toString()
        val workplaceId = extractWorkplaceId(url)
        continuation.resume(workplaceId)
    }

    override fun invoke(uri: Uri) {
        onUriReceived(uri)
    }
}
