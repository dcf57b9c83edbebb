// Replaces the Airbridge SDK's callbacks (co.ab180.airbridge.common: OnSuccess, OnFailure), which
// the Maven registry does not serve.
package co.ab180.airbridge.common

fun interface OnSuccess<T> {
    fun invoke(result: T)
}

fun interface OnFailure {
    fun invoke(error: Throwable)
}
