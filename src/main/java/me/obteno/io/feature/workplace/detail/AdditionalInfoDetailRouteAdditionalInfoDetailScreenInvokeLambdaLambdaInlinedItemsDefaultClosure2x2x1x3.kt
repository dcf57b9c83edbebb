/*
 * Maps a lazy-list index to a content type by looking up the item at that index and passing it to
 * the supplied contentType function.
 */
package me.obteno.io.feature.workplace.detail

import app.attendance4.AttributeUiState

class AdditionalInfoDetailRouteAdditionalInfoDetailScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x2x1x3(
    private val contentType: (item: AttributeUiState.SuccessState.AttributeItem?) -> Any?,
    private val items: List<AttributeUiState.SuccessState.AttributeItem?>
) : Function1<Int, Any?> {
    /**
     * An out-of-range index throws from the list lookup before contentType runs.
     */
    override fun invoke(
        index:Int
    ): Any? = contentType(items[index])
}
