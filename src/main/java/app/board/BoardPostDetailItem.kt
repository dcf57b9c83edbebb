/*
 * Turns one BoardPost into ready-to-show values for a board list row. Texts, counts, dates,
 * colours and flags are computed once at construction, while the media flags are mutable and are
 * recomputed whenever a binding calls bindMedia. Taps are not handled here: they are wrapped in
 * PostDetailAction objects, or a view-model event for mentions, and handed to the caller's
 * listener.
 */
package app.board

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.image.ImageUtils
import app.input.Dimens
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils

import me.obteno.io.IOApp
import me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel
import me.obteno.io.architecture.common.view.IOTranslatableViewV2
import me.obteno.io.architecture.common.view.TranslatedContent
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.ext.formatDateTimeShort
import me.obteno.io.architecture.ext.orIfEmpty
import me.obteno.io.architecture.ext.parseDateTimeSafe
import me.obteno.io.architecture.util.mentions.AtTagUtils
import me.obteno.io.data.G.BOARD.SolveStatus
import me.obteno.io.data.G.BOARD.TransCodeStatus
import me.obteno.io.util.FuncSet

import util.Analysis
import me.obteno.io.cps.R

/**
 * position is copied into the detail and bookmark actions so the receiver can tell which row sent
 * them; translatedContent is read only by the translatable-view branch of bindMentionText.
 */
open class BoardPostDetailItem(
    val post: BoardPost,
    val position: Int = 0,
    open val listener: ResultListener,
    open val translatedContent: TranslatedContent? = null
) {
    /** The step icon beside the post's step name (the row binding draws it at [platformCode] pixels). */
    val defaultLayout = R.drawable.componentStepIcon
    /**
     * Starts from post.isBookmark; nothing in this class writes it back to post.
     */
    var isBookmarked = post.isBookmark

    /**
     * 원본 작성자 회사명
     */
    val workplaceName: String = run {
        // With workplaceInfo present the result is the name with the code in brackets, e.g. name
        // "Plant" and code "A1" give "Plant(A1)"; a null name gives "" even when a code exists.
        val workplaceInfo = post.workplaceInfo
        if (workplaceInfo != null) {
            val wpName = workplaceInfo.workplaceName
            if (wpName != null) {
                val wpCode = workplaceInfo.workplaceCode
                if (wpCode != null)  "${wpName}(${wpCode})"
                else wpName
            }
            else ""
        }
        else if(FuncSet.getIsAfterBoardCreatedClient()) {
            // Without workplaceInfo, clients past the board-creation switch show etcWorkplace,
            // falling back to "" through orIfEmpty.
            val etcWorkplaceName = post.etcWorkplace.orIfEmpty("")
            etcWorkplaceName
        }
        else {
            // Other clients turn the localized default etcWorkplace value into "", so only other
            // values are shown.
            val workplaceName = if(post.etcWorkplace != null && post.etcWorkplace == IOApp.getLocalizedContext()
                    .getString(R.string.etcWorkplaceDefault)) "" else post.etcWorkplace

            val etcWorkplaceName = workplaceName ?: ""
            etcWorkplaceName
        }
    }

    /**
     * 버전별 화면에 나오는 카테고리 문구 영역
     */
    val categoryText: SpannableString? = run {
        val host = post.categoryInfo
        val member = post.divInfo

        // Both categoryInfo and divInfo must be present; if either is null there is no category
        // text at all, even on clients that show only the category.
        if (host != null && member != null) {
            // Older clients show "div | category" with each part in its own colour;
            // colorizeSpannable gets the exact substring to colour, so the div colour also covers
            // the separator.
            if (!FuncSet.getIsAfterBoardCreatedClient()) {
                val text = SpannableString("${member.divName} | ${host.categoryName}")
                text.colorizeSpannable(R.color.divNameColor, "${member.divName} | ")
                text.colorizeSpannable(R.color.categoryNameColor, "${host.categoryName}")
                text
            }
            else {
                val text = SpannableString("${host.categoryName}")
                text.colorizeSpannable(R.color.categoryNameColor, "${host.categoryName}")
                text
            }
        }
        else null
    }

    val relativeDate = post.contentsInfo?.regDt?.let { dt ->
        val time = dt.parseDateTimeSafe(DateTimeUtils.ISO_DATE_TIME)
        time?.formatDateTimeShort()
    }

    val fullDate = post.contentsInfo?.regDt?.let {
        // Reformats the same registration date from ISO_DATE_TIME to DOT_DATE_WEEKDAY_MINUTE; null
        // when regDt is null.
        DateTimeUtils.convertDateString(
            it,DateTimeUtils.ISO_DATE_TIME,DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
    }

    /**
     * Caps the shown count: 1500 gives "999+", 42 gives "42", and a null count gives "0".
     */
    val commentCount = when {
        (post.commentCnt ?: 0) > 999 -> "999+"
        post.commentCnt != null -> post.commentCnt.toString()
        else -> "0"
    }

    /**
     * Zero and null both become null through formatCount, which is what isNoAttachments tests.
     */
    val imageCount = formatCount(post.contentsInfo?.imgCnt)
    val videoCount = formatCount(post.contentsInfo?.videoCnt)
    /**
     * These flags are overwritten by bindMedia; isMediaReady and isMediaVisible start true until a
     * binding runs.
     */
    var isMediaReady = true
    var isMediaVisible = true
    var isVideoReady = false
        private set
    var isTranscoding = false
        private set
    var isTranscodeFailed = false
        private set

    /**
     * The initializer also sets isVideoReady, so it must stay below that property's declaration or
     * the default would overwrite it. A first video with a thumbnail wins; a video without one
     * falls through to the first image and resets isVideoReady to false; with no image the result
     * is null while isVideoReady stays true.
     */
    val thumbnailUrl = run {
        post.contentsInfo?.videoList?.firstOrNull()?.let {
            isVideoReady = true
            if (it.thumbnailUrl != null) return@run it.thumbnailUrl
        }
        post.contentsInfo?.imgList?.firstOrNull()?.let {
            isVideoReady = false
            return@run it.imgPath
        }
        return@run null
    }

    /**
     * Gives the localized file label followed by the count in brackets, such as label(3), or null
     * when the file count is zero or null.
     */
    val fileCountText = formatCount(post.contentsInfo?.fileCnt)?.let {
        "${IOApp.getLocalizedContext().getString(R.string.fileLabel)}($it)"
    }
    /**
     * True only when files, images and videos all have a null or zero count.
     */
    val isNoAttachments = fileCountText.isNullOrEmpty() && imageCount.isNullOrEmpty() && videoCount.isNullOrEmpty()

    val isSolved = post.solveStatus == SolveStatus.COMPLETE
    val isSolveStatusSet = post.solveStatus != SolveStatus.NONE
    /**
     * Falls back to grey if stepColor is null or not a valid colour string while stepInfo is
     * present.
     */
    val stepColor = if (post.stepInfo != null) runCatching { Color.parseColor(post.stepInfo?.stepColor ?: "#555555") }.getOrDefault(Color.parseColor("#555555")) else 0
    val elapsedDayText = "${post.elapsedDay}${IOApp.getLocalizedContext().getString(R.string.elapsedDaySuffix)}"
    /**
     * Hidden whenever the solve status is NONE.
     */
    val isElapsedVisible = elapsedDayText.isNotEmpty() && (post.solveStatus != SolveStatus.NONE)

    /**
     * Starts as the first video's streamingUrl, null when there are no videos.
     */
    var streamingUrl: String? = post.contentsInfo?.videoList?.firstOrNull()?.streamingUrl
    var pendingText = ""

    /**
     * The actions are built once per item and reused on every send; detail and bookmark also carry
     * the row position.
     */
    val openDetailAction = PostDetailAction.OpenPostDetailAction(post.contentsId, position)

    val openEmpathyAction = PostDetailAction.OpenPostEmpathyAction(post.contentsId)

    val editBookmarkAction = PostDetailAction.EditBookmarkAction(post.contentsId, position)


    /**
     * Profile taps by id go out as OpenProfileAction, whereas mention taps in bindMentionText send
     * a view-model OpenProfileDialog event.
     */
    fun openProfile(id: String) {
        listener.onResult(PostDetailAction.OpenProfileAction(id))
    }

    /**
     * Precedence is video, then image, then nothing. For a video in FAILED: isVideoReady and
     * isMediaVisible false, isTranscodeFailed true, isTranscoding false, so isMediaReady is true.
     * Only a COMPLETE video loads its thumbnail; other states leave view as it was.
     */
    fun bindMedia(view: ImageView, video: Video?, image: Image?) {
        if (video != null) {
            isVideoReady = video.trStatus == TransCodeStatus.COMPLETE
            isMediaVisible = video.trStatus == TransCodeStatus.COMPLETE
            isTranscodeFailed = video.trStatus == TransCodeStatus.FAILED || video?.trStatus == TransCodeStatus.ERROR
            isTranscoding = !isVideoReady && !isTranscodeFailed

            when (video?.trStatus) {
                TransCodeStatus.COMPLETE -> {
                    Glide.with(view.context)
                        .load(video.thumbnailUrl)
                        .centerCrop()
                        .into(view)
                }
                else -> {}
            }
        } else if (image != null) {
            // The image and empty branches leave isVideoReady, isTranscoding and isTranscodeFailed
            // at earlier values (isVideoReady may still be true from thumbnailUrl's initializer),
            // and those still feed isMediaReady.
            isMediaVisible = true
            ImageUtils.loadImageOptionalCrop(
                view.context,
                image.imgPath,
                view,
                true
            )
        } else {
            isMediaVisible = false
        }
        isMediaReady = isMediaVisible || isVideoReady || isTranscoding || isTranscodeFailed
    }

    /**
     * view is typed Any and handled only as a TextView or an IOTranslatableViewV2; any other type
     * is left unchanged. The TextView gets the mention-styled text plus web links, while the
     * translatable view receives translatedContent and text is not used there.
     */
    fun bindMentionText(view: Any, text: String) {
        val ssb = AtTagUtils.buildMentionText(text) {
            // A null user passed by the mention builder is ignored.
            it?.let { user -> listener.onResult(BoardPostDetailViewModel.ViewEvent.OpenProfileDialog(user)) }
        }

        if (view is TextView) {
            view.setLinksClickable(true)
            view.text = ssb
            Linkify.addLinks(view, Linkify.WEB_URLS)
        }
        else if (view is IOTranslatableViewV2) {
            // Applied at once when attached; otherwise a listener waits for attachment and removes
            // itself before applying, so it runs at most once.
            if (view.isAttachedToWindow) {
                view.setContent(translatedContent)
                view.setMovementMethod(LinkMovementMethod.getInstance())
            } else {
                view.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        view.removeOnAttachStateChangeListener(this)
                        view.setContent(translatedContent)
                        view.setMovementMethod(LinkMovementMethod.getInstance())
                    }
                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }
    }

    fun copyTicket(ticket: String) {
        // The analytics event is logged before the clipboard copy, which is given a localized
        // confirmation string.
        Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.PostDetail, Analysis.Board.SubAction.CopyTKTNum)
        AppUtils.copyToClipboard(IOApp.getLocalizedContext(), ticket, IOApp.getLocalizedContext().getString(R.string.ticketCopied))
    }

    /** The step icon's size in pixels. */
    val platformCode = Dimens.defaultIconSize()
    val openWorkplaceAction = PostDetailAction.OpenWorkplaceDetail(post.workplaceInfo)
    val openPostAction = PostDetailAction.OpenBoardPostAction(post)

    /**
     * Unlike stepColor, this raw string is not parsed: a malformed stepColor passes through as is,
     * and only a null one becomes the grey default.
     */
    val stepColorHex: String = post.stepInfo?.stepColor ?: "#555555"

    /**
     * Zero counts as absent: 5 gives "5", while 0 and null give null. Initializers above can call
     * it because it reads no instance state.
     */
    fun formatCount(integer: Int?): String? {
        return if (integer != null && integer != 0) integer.toString() else null
    }

    /**
     * The post's body text for the list row; null when the post has none, which hides the row's
     * text view.
     */
    val contentText: String? = post.contentsInfo?.contents
}
