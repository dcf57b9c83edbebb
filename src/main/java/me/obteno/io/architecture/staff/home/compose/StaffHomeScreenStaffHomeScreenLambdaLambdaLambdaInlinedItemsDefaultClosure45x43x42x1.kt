/*
 * A single shared function that ignores its argument and always returns null.
 */
package me.obteno.io.architecture.staff.home.compose

object StaffHomeScreenStaffHomeScreenLambdaLambdaLambdaInlinedItemsDefaultClosure45x43x42x1 : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
