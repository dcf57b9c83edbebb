/*
 * Shows the header row of a post detail list. create inflates the binding detached from the parent
 * and sets the listener as presenter. Each bind casts the item to HeaderItem and sets both the raw
 * post and a new BoardPostItem view state, which computes the step and solve display values once
 * from the post.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter2.ListItem.HeaderItem
import app.binding.BoardPostBinding
import app.binding.BoardPostItemBinding
import app.board.BoardPostDetailItem
import app.board.PostDetailAction
import app.callbacks.ResultListener
import app.input.Dimens
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.data.G
import me.obteno.io.cps.R

/**
 * 게시글 상세조회
 */
class BoardPostViewHolder private constructor(private val binding: BoardPostItemBinding, private val listener: ResultListener) : BindableItemHolder(binding.root)
{

	companion object Factory
	{

		fun create(parent: ViewGroup, listener: ResultListener): BoardPostViewHolder
		{
			val layoutInflater = LayoutInflater.from(parent.context)
			val binding = BoardPostItemBinding.inflate(layoutInflater, parent, false)
			binding.setPresenter(listener)
			return BoardPostViewHolder(binding, listener)
		}
	}




	override fun bind(item: Any)
	{
		// Any item other than HeaderItem throws ClassCastException, so the adapter must route only
		// header rows here.
		val item = item as HeaderItem
		binding.setPost(item.item)
		// A new view state is built on every bind, so its values always reflect the post being
		// bound.
		binding.setViewState(BoardPostItem(binding.root.context, item.item, listener))
		binding.executePendingBindings()
	}


	/**
	 * 미션이슈 게시글 포스트
	 */
	class BoardPostItem(val context: Context, item: BoardPost, override val listener: ResultListener) : BoardPostDetailItem(item, listener = listener)
	{

		val post2 = item
		val hasNoSolveStatus = post2.solveStatus == G.BOARD.SolveStatus.NONE
		val workplaceInfo = PostDetailAction.OpenPlaceDetailAction(item.workplaceInfo)
		/**
		 * Needs both a solve status and a non-empty elapsedDayText from the base item.
		 */
		val hasSolveContent = post2.solveStatus != G.BOARD.SolveStatus.NONE && this.elapsedDayText.isNotEmpty()
		/**
		 * Falls back to the localized "no step" text only when stepInfo or stepName is null; a
		 * blank name is kept as is.
		 */
		val stepName = item.stepInfo?.stepName ?: IOApp.getLocalizedContext().getString(R.string.board_common_no_step)
		/**
		 * Unlike stepName, this trims first, so a step named "  " shows a blank name but selects
		 * issue_step_fold_no.
		 */
		val stepLabelRes = if (item.stepInfo?.stepName?.trim().isNullOrEmpty()) R.id.issue_step_fold_no else R.id.issue_step_in
		/**
		 * Compares with the fallback text, so a step whose real name equals that text also gets
		 * the projectIssueStep margin.
		 */
		val solveActionRes = if (stepName == IOApp.getLocalizedContext().getString(R.string.board_common_no_step)) Dimens.projectIssueStep else Dimens.issueTitleSolveStatusMarginStart
		val stepIdState = BoardPostDetailViewModel.ViewEvent.OpenStepDialog(item.stepInfo?.stepId)
		val stepVisible = isSolveStatusSet || item.isStepVisible || hasSolveContent
	}
}
