/*
 * Defines the closed set of row models that the item adapter switches on, each wrapping the data a
 * single row shows.
 */
package app.adapter2

import me.obteno.io.architecture.common.domain.usecase.GetTranslatedTextBase
import me.obteno.io.architecture.common.view.TranslatedContent
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.widget.board.ActivityWidget
import me.obteno.io.architecture.widget.common.ActivitiesHeaderWidget
import me.obteno.io.architecture.widget.common.CommentWidget
import me.obteno.io.architecture.widget.common.DividerWidget

sealed class ListItem {
    data class DividerItem(val item: DividerWidget) : ListItem()
    data class HeaderItem(val item: BoardPost) : ListItem()
    /**
     * The three issue variants share one shape: the post, the translation use case, and a mutable
     * translatedContent that stays null until it is set after creation.
     */
    data class IssueWaitItem(
        val item: BoardPost,
        val getTranslatedTextBase: GetTranslatedTextBase,
        var translatedContent: TranslatedContent? = null
    ) : ListItem()
    data class IssueCompleteItem(
        val item: BoardPost,
        val getTranslatedTextBase: GetTranslatedTextBase,
        var translatedContent: TranslatedContent? = null
    ) : ListItem()
    data class IssueNoneItem(
        val item: BoardPost,
        val getTranslatedTextBase: GetTranslatedTextBase,
        var translatedContent: TranslatedContent? = null
    ) : ListItem()
    data class ActivitiesHeaderItem(val item: ActivitiesHeaderWidget) : ListItem()
    data class ActivitiesItem(val item: ActivityWidget) : ListItem()
    data class CommentItem(val item: CommentWidget) : ListItem()
    /**
     * Holds a click callback rather than data; as a data class, its equality compares the lambda
     * object itself.
     */
    data class MoreItem(val onClick: () -> Unit) : ListItem()
    data class MarginItem(val size: Int) : ListItem()
}
