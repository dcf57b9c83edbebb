/*
 * Renders one lazy-list item, chosen by index, as an attribute card. Every item is wrapped in the
 * same card container, and the container's content depends on the item's subtype. Files items get
 * the files card, image items get the images card, and radio and text items both use
 * TextAttributeCard with different callbacks. The held callbacks are passed through unchanged, so
 * the cards report user actions straight back to whoever built this object. A null item, or a
 * subtype not listed, throws instead of rendering.
 */
package me.obteno.io.feature.workplace.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.feature.workplace.detail.card.TextAttributeCard
import me.obteno.io.feature.workplace.detail.card.filesAttributeCard
import me.obteno.io.feature.workplace.detail.card.renderImagesAttributeCard
import me.obteno.io.feature.workplace.detail.section.body.AdditionalInfoCardContainer
import app.graphics.palette.ColorPalette
import app.attendance4.AttributeUiState

class AdditionalInfoDetailRouteAdditionalInfoDetailScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x2x1x4(
    private val items: List<AttributeUiState.SuccessState.AttributeItem?>,
    private val showAllFiles: (AttributeUiState.SuccessState.AttributeItem.FilesAttribute) -> Unit,
    private val uploadAttributeFile: (Any?, Any?) -> Unit,
    private val onClickDownload: (Any?, Any?) -> Unit,
    private val onClickDelete: (Any?, Any?) -> Unit,
    private val onClickFileRow: (Any?, Any?, Any?) -> Unit,
    private val showAllImages: (AttributeUiState.SuccessState.AttributeItem.ImagesAttribute) -> Unit,
    private val uploadAttributeImage: (Any?, Any?) -> Unit,
    private val onClickImageAttributeCard: (Any?) -> Unit,
    private val updateAttributeRadio: (
        AttributeUiState.SuccessState.AttributeItem.RadioAttribute?, String
    ) -> Unit,
    private val updateAttributeText: (
        AttributeUiState.SuccessState.AttributeItem.TextAttribute?, String
    ) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        i: Int
    ) {
        // Indexes directly into items, so i must lie within the list's bounds or the lookup throws
        // before anything is drawn.
        val attributeItem = items[i]
        // Each item, whatever its kind, gets the card background colour with 16 dp rounded
        // corners; only the content inside differs.
        AdditionalInfoCardContainer(
            Modifier
                .background(
                    ColorPalette.cardBackground,
                    shape = RoundedCornerShape(16.dp)
                )
        ) {
            val attributes = attributeItem
            if (attributes is AttributeUiState.SuccessState.AttributeItem.FilesAttribute) {
                // The files card receives all five file-related callbacks by name, so none of the
                // image, radio or text callbacks reach it.
                filesAttributeCard(
                    uiState = attributes,
                    showAllFiles = showAllFiles,
                    uploadAttributeFile = uploadAttributeFile,
                    onClickDownload = onClickDownload,
                    onClickDelete = onClickDelete,
                    onClickFileRow = onClickFileRow,
                )
            } else if (attributes is AttributeUiState.SuccessState.AttributeItem.ImagesAttribute) {
                // Arguments here are positional, so their order must match
                // renderImagesAttributeCard's parameters: state, background colour, show-all,
                // upload, then the card click handler.
                renderImagesAttributeCard(
                    attributes,
                    ColorPalette.imageBackground,
                    showAllImages,
                    uploadAttributeImage,
                    onClickImageAttributeCard,
                )
            } else if (attributes is AttributeUiState.SuccessState.AttributeItem.RadioAttribute) {
                // Radio attributes only react to a selection change
                TextAttributeCard(
                    attribute = attributeItem,
                    onChangeClick = updateAttributeRadio,
                )
            } else if (attributes is AttributeUiState.SuccessState.AttributeItem.TextAttribute) {
                // Text attributes only react to text input
                TextAttributeCard(
                    attribute = attributeItem,
                    textOnValueChange = updateAttributeText,
                )
            } else {
                // Reached by a null item or by any subtype other than the four checked above, so
                // every entry in items must be one of those kinds.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
