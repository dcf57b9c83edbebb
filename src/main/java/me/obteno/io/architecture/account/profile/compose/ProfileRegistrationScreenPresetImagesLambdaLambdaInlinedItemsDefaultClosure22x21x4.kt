/*
 * Maps a grid index to a content type by applying contentType to items at that index. An
 * out-of-range index throws.
 */
package me.obteno.io.architecture.account.profile.compose

import app.profile3.PresetModel
import kotlin.jvm.functions.Function1

class ProfileRegistrationScreenPresetImagesLambdaLambdaInlinedItemsDefaultClosure22x21x4(
    private val contentType: Function1<PresetModel, Any?>,
    private val items: List<PresetModel>,
) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        return contentType(items[it])
    }
}
