/*
 * A function object that ignores its argument and returns null for any input.
 */
package me.obteno.io.feature.workplace.detail.section.body

object VisitSectionBodyPositionRowLambdaLambdaInlinedItemsDefaultClosure29x28x1 : (Any?) -> Void?
{
    override fun invoke(obj: Any?): Void? {
        return null
    }
}
