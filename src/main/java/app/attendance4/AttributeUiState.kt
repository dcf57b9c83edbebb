/*
 * Turns a load result for workplace attributes into screen state: loading, error, or a success
 * that holds one typed item per attribute. The reduce extension walks the attributes in order and
 * picks an item kind from each one's data type. It copies the id, name and edit permission, and
 * adds the payload for that kind. Lists become persistent lists, so the state stays immutable once
 * built. Success also carries a total count and implements BaseItem and FooterItem.
 */
package app.attendance4

import util2.orZero
import util2.parseBoolean
import app.result.LoadState
import app.sections.BaseItem
import app.sections.FooterItem
import app.attendance2.WorkplaceAttributes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import me.obteno.core.common.enums.AttrType

sealed interface AttributeUiState {

  data object Loading : AttributeUiState

  data object Error : AttributeUiState

  data class Success(
    val attributes: ImmutableList<AttributeItem>,
    val totalCount: Int,
  ): AttributeUiState, BaseItem, FooterItem {
    /**
     * Common shape of every row; each subtype adds the payload for one attribute kind.
     */
    sealed interface AttributeItem {
      val attributeId: String
      val attributeName: String
      val isEditPermit: Boolean
    }
    data class Text(
      override val attributeId: String = "",
      override val attributeName: String = "",
      val value: String = "",
      override val isEditPermit: Boolean = false,
    ): AttributeItem
    data class Images(
      override val attributeId: String = "",
      override val attributeName: String = "",
      val totalImagesCount: Int,
      override val isEditPermit: Boolean = false,
      val images: ImmutableList<WorkplaceAttributes.Attr.Image>,
    ): AttributeItem
    data class Files(
      override val attributeId: String = "",
      override val attributeName: String = "",
      val totalFilesCount: Int,
      override val isEditPermit: Boolean = false,
      val files: ImmutableList<WorkplaceAttributes.Attr.File>,
    ): AttributeItem
    data class Radio(
      override val attributeId: String,
      override val attributeName: String,
      val selectedOptionId: String,
      val selectedOptionName: String,
      override val isEditPermit: Boolean,
      val options: ImmutableList<WorkplaceAttributes.Attr.Option>
    ): AttributeItem
  }

  /**
   * Declared inside the interface, so it can only be called where an AttributeUiState is the
   * dispatch receiver, such as in an implementer or a with block.
   */
  fun LoadState<WorkplaceAttributes>.reduce(): AttributeUiState {
    return when (this) {
      is LoadState.Error -> Error
      is LoadState.Success -> {
        val workplaceAttributes: WorkplaceAttributes = data
        val attrRes = workplaceAttributes.attrs.map { attr ->
          when (AttrType.findByDataType(attr.dataType)) {
            AttrType.TEXT ->
              Success.Text(
                attributeId = attr.attrId,
                attributeName = attr.attrName,
                value = attr.value,
                isEditPermit = attr.isEditPermit.parseBoolean()
              )
            AttrType.IMAGE ->
              Success.Images(
                attributeId = attr.attrId,
                attributeName = attr.attrName,
                totalImagesCount = attr.totalCnt.orZero(),
                isEditPermit = attr.isEditPermit.parseBoolean(),
                images = (attr.images?: emptyList()).toPersistentList()
              )
            AttrType.RADIO -> {
              // A blank option is placed first whenever there are options
              val options = if (attr.options?.isNotEmpty() == true) {
                // Example: two options from the server give three entries, with a null-id option
                // first; a null or empty list gives no options and no blank entry.
                listOf(WorkplaceAttributes.Attr.Option(null)) + (attr.options?: emptyList())
              } else {
                emptyList()
              }
              Success.Radio(
                attributeId = attr.attrId,
                attributeName = attr.attrName,
                selectedOptionId = attr.selectedOptionId,
                selectedOptionName = attr.selectedOptionName,
                isEditPermit = attr.isEditPermit.parseBoolean(),
                options = options.toPersistentList()
              )
            }
            AttrType.FILE ->
              Success.Files(
                attributeId = attr.attrId,
                attributeName = attr.attrName,
                totalFilesCount = attr.totalCnt.orZero(),
                isEditPermit = attr.isEditPermit.parseBoolean(),
                files = (attr.files?: emptyList()).toPersistentList()
              )
            else -> Success.Text()
          }
        }
        // The total is the raw attribute count, which equals the item count because map keeps one
        // item per attribute.
        Success(
          attrRes.toPersistentList(),
          workplaceAttributes.attrs.size
        )
      }

      LoadState.Loading -> Loading
    }
  }
}
