/*
 * Ignores its argument and always returns null.
 */
package me.obteno.io.architecture.staff.task.compose

object StaffTaskScreenStaffTaskScreenLambdaLambdaLambdaInlinedItemsDefaultClosure44x43x42x21 : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
