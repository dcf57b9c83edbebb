/*
 * Builds the attachment section of a board post detail for either the post body or its solve
 * record. The ListItem type passed in picks the source that the file count, media check and bulk
 * download read: solveInfo for IssueCompleteItem, contentsInfo otherwise. View holders create one
 * per bind, call bindMedia and bindFiles to fill LinearLayouts with inflated rows, then hand it to
 * the layout binding as its view model. Each click handler logs an analytics sub-action first,
 * then downloads a file, opens a video, or sends an image-dialog event through the listener.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.adapter2.ListItem.IssueCompleteItem
import app.adapter2.ListItem.IssueWaitItem
import app.binding.ImageBinding2
import app.binding.LayoutBinding
import app.binding.ProgressDotBinding
import app.binding.TextItemBinding3
import app.binding.VideoItemBinding
import app.board.BoardPostDetailItem
import app.callbacks.ResultListener
import app.download.DownloadUtils
import app.resources2.StringIds
import app.text.AppUtils
import com.bumptech.glide.Glide
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel
import me.obteno.io.architecture.common.view.TranslatedContent
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.common.File
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G
import me.obteno.io.util.FuncSet
import util.Analysis
import me.obteno.io.cps.R

/**
 * The listener and translatedContent are passed to BoardPostDetailItem as well as kept here, and
 * the type is stored so every member can choose between the solve data and the contents data.
 */
class AttachmentBinder(postModel: BoardPost, type: ListItem, override val listener: ResultListener, override val translatedContent: TranslatedContent?) : BoardPostDetailItem(postModel, listener = listener, translatedContent = translatedContent)
{
	/**
	 * All five flags and the label below have no initializer and are assigned once in the init
	 * block at the end of the class.
	 */
	val hasStatus: Boolean
	val isComplete: Boolean
	val isSolveType: Boolean
	val isCompleteSolve: Boolean
	val label: String
	val post3 = postModel
	val type = type


	/**
	 * Queues one download per file in the chosen list; a null list or missing info object
	 * downloads nothing but still logs the event.
	 */
	fun downloadAllFiles()
	{
		Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.PostDetail, Analysis.Board.SubAction.DownDocuAll)
		if (type is IssueCompleteItem)
		{
			post3?.solveInfo?.fileList?.forEach {
				DownloadUtils.getInstance().download(IOApp.getLocalizedContext(), it.fileName, it.filePath)
			}
		}
		else
		{
			post3?.contentsInfo?.fileList?.forEach {
				DownloadUtils.getInstance().download(IOApp.getLocalizedContext(), it.fileName, it.filePath)
			}
		}
	}


	/**
	 * The solve branch counts the actual solveInfo file list, while the contents branch trusts the
	 * server's fileCnt field, so the two can disagree with the list shown. For a count of 3 the
	 * result is the localized "attached documents" text followed by "(3)". Zero or null returns
	 * null, which isDownloadAllVisible treats as having no files.
	 */
	fun getFileCountLabel(): String?
	{
		if (type is IssueCompleteItem)
		{
			val count = post3?.solveInfo?.fileList?.count()
			return if (count == null || count == 0) null else IOApp.getLocalizedContext().getString(R.string.text_post_attached_documents) + "(" + count + ")"
		}
		else
		{
			val fileCnt = post3?.contentsInfo?.fileCnt
			return if (fileCnt == null || fileCnt == 0) null else IOApp.getLocalizedContext().getString(R.string.text_post_attached_documents) + "(" + fileCnt + ")"
		}
	}


	fun bindFiles(view: LinearLayout, list: List<File>?)
	{
		// Clearing first keeps a recycled layout from showing the rows of a previously bound post.
		view.removeAllViews()
		val inflater = LayoutInflater.from(IOApp.getLocalizedContext())
		list?.let { list ->
			view.visibility = View.VISIBLE
			list.forEach { file ->
				val binding = TextItemBinding3.inflate(inflater)
				// Shows the file name followed by its formatted size in parentheses.
				binding.textView.text = file.fileName + AppUtils.wrapParentheses(DownloadUtils.formatFileSizeString(file.fileSize.toString(), true))
				binding.rootLayout.setOnClickListener { view -> onFileClick(file, view) }
				view.addView(binding.root)
			}
		} ?: let {
			// A null list hides the layout; a later bind with files on the same view shows it again.
			view.visibility = View.GONE
		}
	}


	fun bindMedia(view: LinearLayout, videoList: List<Video>?, imgList: List<Image>?)
	{
		// Videos are added before images, so the layout always shows all video rows ahead of all
		// image rows.
		view.removeAllViews()
		val inflater = LayoutInflater.from(IOApp.getLocalizedContext())
		if (view.childCount <= 0)
		{
			//비디오 먼저
			videoList?.let { list ->
				list.forEach { video ->
					when (video.trStatus)
					{
						// Only transcoded videos get a thumbnail and a click handler; FAILED and
						// ERROR add a static placeholder view, and any other status, including
						// null, adds a progress view.
						G.BOARD.TransCodeStatus.COMPLETE ->
						{
							val binding = VideoItemBinding.inflate(inflater)
							binding.video = video
							binding.executePendingBindings()
							// The thumbnail is loaded into the playIcon view with the context of
							// the inflated row.
							Glide.with(binding.root.context).load(video.thumbnailUrl).into(binding.playIcon)
							binding.itemContainer.setOnClickListener { view -> onVideoClick(video, view) }
							view.addView(binding.root)
						}
						G.BOARD.TransCodeStatus.FAILED, G.BOARD.TransCodeStatus.ERROR ->
						{
							val binding = LayoutBinding.inflate(inflater)
							view.addView(binding.root)
						}
						else ->
						{
							val binding = ProgressDotBinding.inflate(inflater)
							view.addView(binding.root)
						}
					}
				}
			}
			imgList?.let { list ->
				list.forEach { image ->
					val binding = ImageBinding2.inflate(inflater)
					binding.image = image
					binding.executePendingBindings()
					// The whole image list is passed with the tapped image so the dialog receives
					// every path; tapping the second of three images sends three paths plus that
					// image.
					binding.rootLayout.setOnClickListener { view -> onImageClick(list, image, view) }
					view.addView(binding.root)
				}
			}
		}
	}


	/** 첨부 문서가 있고 보안 문서 모드가 아닐 때 전체 다운로드 노출 */
	fun isDownloadAllVisible(): Boolean
	{
		return getFileCountLabel() != null && !FuncSet.useSecureDocument()
	}


	/**
	 * Checks only that a list exists, so non-null but empty video or image lists still count as
	 * media. For the solve type, a missing solveInfo returns false.
	 */
	fun hasMedia(): Boolean
	{
		if (type is IssueCompleteItem)
		{
			val solveInfo = post3.solveInfo ?: return false
			return solveInfo.videoList != null || solveInfo.imgList != null
		}
		return post3.contentsInfo?.videoList != null || post3.contentsInfo?.imgList != null
	}


	private fun onFileClick(file: File, view: View)
	{
		Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.PostDetail, Analysis.Board.SubAction.DownDocu)
		//파일 다운로드
		DownloadUtils.getInstance().download(IOApp.getLocalizedContext(), file.fileName, file.filePath)
	}


	private fun onImageClick(list: List<Image>, image: Image, view: View)
	{
		Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.PostDetail, Analysis.Board.SubAction.ViewImg)
		// Only the imgPath of each image is forwarded, in list order.
		listener.onResult(BoardPostDetailViewModel.ViewEvent.OpenIssueAttachedImageDialogFragment(list.map { it.imgPath }, image))
	}


	private fun onVideoClick(video: Video, view: View)
	{
		Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.PostDetail, Analysis.Board.SubAction.PlayVideo)
		AppNavigator.openVideo(IOApp.getLocalizedContext(), video)
	}


	/**
	 * Runs after post3 and type are initialized, since Kotlin runs initializers in declaration
	 * order.
	 */
	init
	{
		label = IOApp.getLocalizedContext().getString(if (type is IssueCompleteItem) R.string.cs_detail_tab_solve else R.string.chat_type_contents)
		isSolveType = type is IssueCompleteItem
		hasStatus = postModel.solveStatus != G.BOARD.SolveStatus.NONE
		// True whenever solveStatus is COMPLETE, whatever the item type; isCompleteSolve
		// additionally requires the solve row.
		isComplete = postModel.solveStatus == G.BOARD.SolveStatus.COMPLETE || type is IssueWaitItem && postModel.solveStatus == G.BOARD.SolveStatus.COMPLETE
		isCompleteSolve = postModel.solveStatus == G.BOARD.SolveStatus.COMPLETE && type is IssueCompleteItem
	}
}
