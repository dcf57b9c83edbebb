/*
 * Wraps a user's signature response in MySignature, copying the sign id, signature value and stamp
 * value unchanged.
 */
package app.mapper3

import me.obteno.data.network.model.UserSignInfoResponse
import me.obteno.io.shared.common.MySignature

fun convertSignInfo(response: UserSignInfoResponse): MySignature {
    return MySignature(
        signId = response.signId,
        signValue = response.signValue,
        stampValue = response.stampValue
    )
}
