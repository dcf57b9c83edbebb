// Replaces Sendbird Chat SDK's SendbirdException (com.sendbird.android.exception), which the Maven
// registry does not serve: the error every handler of the in-memory chat replacement reports.
package com.sendbird.android.exception

open class SendbirdException @JvmOverloads constructor(message: String?, val code: Int = 0) : Exception(message) {
    override fun toString(): String = "SendbirdException{code=$code, message=$message}"
}
