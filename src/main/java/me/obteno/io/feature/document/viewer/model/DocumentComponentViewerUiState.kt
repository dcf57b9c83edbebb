package me.obteno.io.feature.document.viewer.model

/**
 * What the component viewer shows: how the document is opened (mode) and how many of its input
 * components are filled (the counts DocumentComponentViewerViewModel sets), with the page position
 * the bottom tool prints.
 */
data class DocumentComponentViewerUiState(
    val mode: Mode,
    val essentialCount: Int?,
    val completeEssentialCount: Int?,
    val completeCount: Int?,
    val totalCount: Int?,
    val currentPage: Int?,
    val pageCount: Int?,
) {
    enum class Mode {
        /** Read only; inputs are not drawn. */
        VIEW,
        /** The recipient fills the inputs. */
        WRITABLE,
        /** Read only; inputs are drawn as placeholders. */
        PREVIEW,
    }

    companion object {
        fun initial() = DocumentComponentViewerUiState(
            mode = Mode.VIEW,
            essentialCount = null,
            completeEssentialCount = null,
            completeCount = null,
            totalCount = null,
            currentPage = null,
            pageCount = null,
        )
    }
}
