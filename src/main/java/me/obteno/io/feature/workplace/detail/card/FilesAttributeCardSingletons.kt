/*
 * Renders the files attribute card with fixed sample data, for its normal and empty states. Each
 * card lambda builds a FilesAttribute from hard-coded values and passes local do-nothing functions
 * as every callback, so taps change no state. section and sectionWithEmpty each place one of those
 * lambdas inside AdditionalInfoCardContainer. titleText is separate and draws only the card
 * heading.
 */
package me.obteno.io.feature.workplace.detail.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import app.attendance2.WorkplaceAttributes
import app.attendance4.AttributeUiState
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.workplace.detail.section.body.AdditionalInfoCardContainer
import me.obteno.io.cps.R

/**
 * Composable content shared by the files attribute card: its title and preview samples.
 */
object FilesAttributeCardSingletons {
    /**
     * Calls fileOptionPopup with empty strings for both text arguments, both flags set to true,
     * and empty local functions for each callback.
     */
    val emptyAttributeCard: @Composable () -> Unit = {
        fun ignoreTexts(projectId: String, attrId: String) {}
        fun noOpFirst() {}
        fun noOpSecond() {}
        fileOptionPopup("","", ::ignoreTexts,true, ::noOpFirst, ::noOpSecond, true)
    }

    /**
     * Local functions stand in for the handlers, so their parameter lists have to match the
     * callback types that filesAttributeCard expects.
     */
    val sampleFilesCard: @Composable () -> Unit = {
        fun ignoreItem(item: AttributeUiState.SuccessState.AttributeItem.FilesAttribute) {}
        fun ignoreTextList(projectId: String, files: List<WorkplaceAttributes.Attribute.File>) {}
        fun ignoreNameChange(id: String, name: String) {}
        fun ignoreValueChange(id: String, value: String) {}
        fun ignoreTextsFlag(first: String, second: String, flag: Boolean) {}

        // 파일 목록 생성
        val filesList = buildList<WorkplaceAttributes.Attribute.File> {
            // The first entry has a long name to exercise long-name layout, and it is the one
            // entry with isManaged set.
            add(
                WorkplaceAttributes.Attribute.File(
                    fileName = "samplesamplesddasdfasdasdasdasdamplesample_file.pdf",
                    fileSize = 8674,
                    isManaged = "1"
                )
            )

            // Adds five identical short-name entries, so the list holds six files, and leaves the
            // other File fields at their defaults.
            repeat(5) {
                add(
            WorkplaceAttributes.Attribute.File(
                fileName = "sample_.pdf",
                fileSize = 8674,
            )
            )
            }
        }

        // PersistentList로 변환
        val files = filesList.toPersistentList()

        val attr = AttributeUiState.SuccessState.AttributeItem.FilesAttribute(
            attributeName = "문서형 속성",
            totalFilesCount = 5,
            files = files
        )
        filesAttributeCard(
            item = attr,
            onClickAdd = ::ignoreItem,
            onClickDelete = ::ignoreTextList,
            onClickEditName = ::ignoreNameChange,
            onClickEditValue = ::ignoreValueChange,
            onToggleObjectMode = ::ignoreTextsFlag,
        )
    }

    /**
     * Hands sampleFilesCard to AdditionalInfoCardContainer as its content, so the card is drawn
     * inside that container.
     */
    val section: @Composable () -> Unit = {
        AdditionalInfoCardContainer(content = sampleFilesCard)
    }

    /**
     * Works like sampleFilesCard but uses an empty persistent list and a total of zero, which
     * covers the card's no-files state.
     */
    val emptyFilesCard: @Composable () -> Unit = {
        fun ignoreItem(item: AttributeUiState.SuccessState.AttributeItem.FilesAttribute) {}
        fun ignoreTextList(projectId: String, files: List<WorkplaceAttributes.Attribute.File>) {}
        fun ignoreTextPair(first: String, second: String) {}
        fun ignoreNameChange(id: String, name: String) {}
        fun ignoreTextsFlag(first: String, second: String, flag: Boolean) {}

        // 빈 파일 목록
        val files = persistentListOf<WorkplaceAttributes.Attribute.File>()

        val attr = AttributeUiState.SuccessState.AttributeItem.FilesAttribute(
            attributeName = "문서형 속성",
            totalFilesCount = 0,
            files = files
        )
        filesAttributeCard(
            item = attr,
            onClickAdd = ::ignoreItem,
            onClickDelete = ::ignoreTextList,
            onClickEditName = ::ignoreTextPair,
            onClickEditValue = ::ignoreNameChange,
            onToggleObjectMode = ::ignoreTextsFlag,
        )
    }

    /**
     * Container wrapper for emptyFilesCard, built the same way as section.
     */
    val sectionWithEmpty: @Composable () -> Unit = {
        AdditionalInfoCardContainer(content = emptyFilesCard)
    }

    /**
     * Card heading at 18sp semi-bold in the board-name color, with its text taken from a string
     * resource.
     */
    val titleText: @Composable () -> Unit = {
        IOTextStyled(
            text = stringResource(R.string.filesCardTitle),
            color = ColorPalette.boardNameColor(),
            fontSize = 18.sp,
            fontFamily = IOTypeface.SEMI_BOLD
        )
    }
}
