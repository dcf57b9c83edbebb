/*
 * Turns an index into a content type by reading items at that index and passing the element to
 * contentType; an index outside items makes List.get throw.
 */
package me.obteno.io.feature.workplace.detail.section.body

class VisitSectionBodyPositionRowLambdaLambdaInlinedItemsDefaultClosure29x28x3(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>
    ): (Int) -> Any?
{

    override fun invoke(i: Int): Any? {
        return contentType.invoke(items.get(i))
    }
}
