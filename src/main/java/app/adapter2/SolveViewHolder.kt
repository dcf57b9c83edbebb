/*
 * Binds the solve record row for an IssueCompleteItem in the same order as the content row, but
 * reads everything from solveInfo. It also wires an expand button that rotates itself and toggles
 * the expandable section. A null solveInfo hides the text and passes null lists, so both
 * attachment layers are hidden.
 */
package app.adapter2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter2.ListItem.IssueCompleteItem
import app.binding.BoardPostItemBinding4
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel
import me.obteno.io.architecture.common.view.TranslatedContent
import me.obteno.io.architecture.util.mentions.AtTagUtils
import me.obteno.io.shared.user.UserLegacy

/**
 * 해결 상세보기
 */
class SolveViewHolder private constructor(private val binding: BoardPostItemBinding4, private val listener: ResultListener) : BindableItemHolder(binding.root)
{
	/**
	 * Shared by all binds of this holder; each bind overwrites originText and assigns this
	 * instance to the item.
	 */
	private val translatedContent = TranslatedContent("")

	companion object Factory
	{

		fun create(parent: ViewGroup, listener: ResultListener): SolveViewHolder
		{
			val layoutInflater = LayoutInflater.from(parent.context)
			val binding = BoardPostItemBinding4.inflate(layoutInflater, parent, false)
			binding.setFeature(listener)
			return SolveViewHolder(binding, listener)
		}
	}


	override fun bind(item: Any)
	{
		val item = item as IssueCompleteItem
		binding.setPost(item.item)
		binding.setTranslatedText(item.getTranslatedTextBase)
		val solveInfo = item.item.solveInfo
		solveInfo?.contents?.let { contents ->
			if (TextUtils.isEmpty(contents))
			{
				binding.translatableView.visibility = View.GONE
			}
			else
			{
				binding.translatableView.visibility = View.VISIBLE
			}
			// The mention callback ignores a null user passed by the mention builder.
			translatedContent.originText = AtTagUtils.buildMentionText(contents) { user -> user?.let { onMentionClick(it) } }
			item.translatedContent = translatedContent
		} ?: let {
			binding.translatableView.visibility = View.GONE
		}
		// Reads item.translatedContent after the let block, so a null solve text passes whatever
		// the item already held.
		val attachment = AttachmentBinder(item.item, item as ListItem, listener, item.translatedContent)
		attachment.bindMedia(binding.mediaLayer, solveInfo?.videoList, solveInfo?.imgList)
		attachment.bindFiles(binding.filesLayer, solveInfo?.fileList)
		// Here mention text is bound after media and files, the reverse of the content row.
		solveInfo?.contents?.let { attachment.bindMentionText(binding.translatableView, it) }
		binding.setViewModel(attachment)
		// Reassigned on every bind so the toggle acts on this holder's binding.
		binding.expandButton.setOnClickListener { view -> toggleExpand(view) }
		binding.executePendingBindings()
	}


	private fun onMentionClick(userInfo: UserLegacy)
	{
		listener.onResult(BoardPostDetailViewModel.ViewEvent.OpenProfileDialog(userInfo))
	}


	private fun toggleExpand(view: View)
	{
		// The rotation is chosen from the visibility before it flips. A visible section rotates
		// the button to 180 over 200 ms and is then hidden; a gone section rotates it back to 0
		// and is shown.
		view.animate().setDuration(200).rotation(if (binding.expandableView.visibility == View.VISIBLE) 180f else 0f)
		// An INVISIBLE section is treated as not GONE and becomes GONE.
		binding.expandableView.visibility = if (binding.expandableView.visibility == View.GONE) View.VISIBLE else View.GONE
	}
}
