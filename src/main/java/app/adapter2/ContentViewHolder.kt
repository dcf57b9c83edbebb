/*
 * Binds the post body row for an IssueNoneItem. It first sets the text visibility and
 * mention-built text from contentsInfo. It then builds an AttachmentBinder for the same item to
 * fill the media and file layers, and finally sets that binder as the layout's view model before
 * executing bindings.
 */
package app.adapter2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter2.ListItem.IssueNoneItem
import app.binding.BoardPostItemBinding4
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel
import me.obteno.io.architecture.common.view.TranslatedContent
import me.obteno.io.architecture.util.mentions.AtTagUtils
import me.obteno.io.shared.user.UserLegacy

class ContentViewHolder private constructor(private val binding: BoardPostItemBinding4, private val listener: ResultListener) : BindableItemHolder(binding.root)
{
	/**
	 * One instance per holder; every bind overwrites its originText and assigns the same object to
	 * the bound item.
	 */
	private var translatedContent: TranslatedContent? = TranslatedContent("")

	companion object Factory
	{

		fun create(parent: ViewGroup, listener: ResultListener): ContentViewHolder
		{
			val layoutInflater = LayoutInflater.from(parent.context)
			val binding = BoardPostItemBinding4.inflate(layoutInflater, parent, false)
			binding.setFeature(listener)
			return ContentViewHolder(binding, listener)
		}
	}


	override fun bind(item: Any)
	{
		val item = item as IssueNoneItem
		binding.setPost(item.item)
		binding.setTranslatedText(item.getTranslatedTextBase)
		val contents = item.item.contentsInfo?.contents
		// Null contents hides the text and leaves item.translatedContent unchanged. Empty contents
		// also hides it, but still builds mention text and assigns translatedContent.
		contents?.let { contents ->
			if (TextUtils.isEmpty(contents))
			{
				binding.translatableView.visibility = View.GONE
			}
			else
			{
				binding.translatableView.visibility = View.VISIBLE
			}
			// The mention callback ignores a null user passed by the mention builder.
			translatedContent?.originText = AtTagUtils.buildMentionText(contents) { user -> user?.let { onMentionClick(it) } }
			item.translatedContent = translatedContent
		} ?: let {
			binding.translatableView.visibility = View.GONE
		}
		// Must come after the let block so the binder receives the translatedContent just assigned
		// to the item.
		val attachment = AttachmentBinder(item.item, item as ListItem, listener, item.translatedContent)
		item.item.contentsInfo?.contents?.let { attachment.bindMentionText(binding.translatableView, it) }
		attachment.bindMedia(binding.mediaLayer, item.item.contentsInfo?.videoList, item.item.contentsInfo?.imgList)
		attachment.bindFiles(binding.filesLayer, item.item.contentsInfo?.fileList)
		// The binder is set only after media and files are bound, so the layout reads a fully
		// populated binder.
		binding.setViewModel(attachment)
		binding.executePendingBindings()
	}


	private fun onMentionClick(userInfo: UserLegacy)
	{
		listener.onResult(BoardPostDetailViewModel.ViewEvent.OpenProfileDialog(userInfo))
	}
}
