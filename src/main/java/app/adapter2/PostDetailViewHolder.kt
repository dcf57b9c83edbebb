/*
 * Fills a post-detail row from a ListItem.IssueWaitItem by setting the post and translated text on
 * the binding, building mention-aware original text, and handing media and files to an
 * AttachmentBinder. Mention taps and other actions go back through the single ResultListener,
 * which Factory.create also gives to the binding. The holder keeps one TranslatedContent for its
 * whole lifetime and attaches it to each item it binds, so the item and the holder share that
 * object.
 */
package app.adapter2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BoardPostItemBinding4
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel
import me.obteno.io.architecture.common.view.TranslatedContent
import me.obteno.io.architecture.util.mentions.AtTagUtils

/**
 * 게시글 상세 내용 View Holder
 */
class PostDetailViewHolder private constructor(
    val binding: BoardPostItemBinding4, // 게시글 상세 View binding
    val listener: ResultListener // action 결과를 callback
) : BindableItemHolder(binding.root) {
    /**
     * This object is reused across binds, and each bind replaces its originText instead of
     * creating a new one.
     */
    private var translatedContent: TranslatedContent = TranslatedContent("")

    /**
     * In the mention builder callback, OpenProfileDialog is sent only when a user is resolved; a
     * null user is ignored.
     */
    override fun bind(item: Any) {
        (item as ListItem.IssueWaitItem).also {
            binding.setPost(it.item)
            binding.setTranslatedText(it.getTranslatedTextBase)

            // 내용 표시: at 태그 링크 복구
            it.item.contentsInfo?.contents?.let { content ->
                // empty view
                binding.translatableView.visibility =
                    if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE

                // 원문 content update
                translatedContent.originText = AtTagUtils.buildMentionText(content) { user ->
                    user?.let { listener.onResult(BoardPostDetailViewModel.ViewEvent.OpenProfileDialog(it)) } // event 전송
                }

                // 번역 content 전달
                it.translatedContent = translatedContent
            } ?: let {
                // When the post has no contents, the item's own translatedContent is left as it
                // was, and that value is what the AttachmentBinder below receives.
                binding.translatableView.visibility = View.GONE
            }

            // binder
            val attachmentViewModel =
                AttachmentBinder(it.item, item as ListItem, listener, it.translatedContent)

            // mention
            it.item.contentsInfo?.contents?.let { content ->
                attachmentViewModel.bindMentionText(binding.translatableView, content)
            }

            // media, file bind
            attachmentViewModel.bindMedia(
                binding.mediaLayer,
                it.item.contentsInfo?.videoList,
                it.item.contentsInfo?.imgList
            )
            attachmentViewModel.bindFiles(
                binding.filesLayer,
                it.item.contentsInfo?.fileList
            )

            // Sets the binder as the layout's view model so that layout expressions can read it
            // when executePendingBindings runs below.
            binding.setViewModel(attachmentViewModel)

            // 펼치기 버튼: 화살표 회전 후 숨김 영역 보이기/감추기
            binding.expandButton.setOnClickListener { button ->
                button.animate().setDuration(200).rotation(
                    if (binding.hiddenContent.visibility == View.VISIBLE) 180f else 0f
                )
                // The rotation target is read before the toggle. If the content is visible, the
                // arrow turns to 180° over 200 ms and the content becomes GONE. If it is GONE, the
                // arrow turns back to 0° and the content becomes VISIBLE. Any other state, such as
                // INVISIBLE, becomes GONE. setOnClickListener replaces the handler from the
                // previous bind, so a recycled holder keeps only one.
                binding.hiddenContent.visibility =
                    if (View.GONE == binding.hiddenContent.visibility) View.VISIBLE else View.GONE
            }

            binding.executePendingBindings()
        }
    }

    companion object Factory {
        /**
         * setFeature gives the listener to the binding before the holder exists, so layout-level
         * handlers and the holder report to the same listener.
         */
        fun create(parent: ViewGroup, listener: ResultListener): PostDetailViewHolder {
            return BoardPostItemBinding4.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).also { it.setFeature(listener) }
                .run {
                    PostDetailViewHolder(this, listener)
                }
        }
    }
}
