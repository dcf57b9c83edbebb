/*
 * Shows attached files in a list built on a footer-aware base adapter. Data rows get an
 * AttachFileViewHolder bound to one AttachFileData, and other view types go to the base adapter.
 * Each holder handles three taps on its content widget: the profile view reports the file's user
 * info to the ResultListener, the title starts a download of the file, and the icon reports a
 * preview request. AttachFileDiffCallback judges both row identity and row changes by the
 * ATTACH_FILE value alone.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.AttachFileBinding3
import app.callbacks.ResultListener
import app.download.DownloadUtils
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.place.file.PlaceFileViewModel
import me.obteno.io.net.data.AttachFileData

class AttachFileAdapter(private val listener: ResultListener) : FooterListAdapter<AttachFileData>(AttachFileDiffCallback()) {

    /**
     * For a data row, the item is bound directly and the method returns without calling super, so
     * a null item leaves the holder as it is. Any other view type is bound by the base adapter.
     */
    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // 626833 is the base adapter's view type for data rows
        if (super.getItemViewType(position) == 626833) {
            val item: AttachFileData? = getItem(position)
            if (item != null) {
                holder.bind(item)
                return
            } else {
                return
            }
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Must build the holder type that onBindViewHolder expects for each view type. Data rows get
     * an AttachFileViewHolder that carries the adapter's listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return if (viewType == 626833) {
            AttachFileViewHolder.create(parent, this.listener)
        } else super.onCreateViewHolder(parent, viewType)
    }

    class AttachFileDiffCallback : DiffUtil.ItemCallback<AttachFileData>() {
        override fun areItemsTheSame(oldItem: AttachFileData, newItem: AttachFileData): Boolean {
            return isItemSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: AttachFileData, newItem: AttachFileData): Boolean {
            return isContentSame(oldItem, newItem)
        }

        /**
         * Two items with equal ATTACH_FILE count as unchanged even if their other fields differ,
         * so such updates don't rebind the row.
         */
        fun isContentSame(oldItem: AttachFileData, newItem: AttachFileData): Boolean {
            return oldItem.ATTACH_FILE == newItem.ATTACH_FILE
        }

        fun isItemSame(oldItem: AttachFileData, newItem: AttachFileData): Boolean {
            return oldItem.ATTACH_FILE == newItem.ATTACH_FILE
        }
    }

    class AttachFileViewHolder private constructor(
        private val binding: AttachFileBinding3,
        private val context: Context,
        private val listener: ResultListener
    ) : BindableItemHolder(binding.root) {
        /**
         * The listeners are set again on every bind so that each lambda captures the row's current
         * item. Without this, a recycled holder would act on the item it showed before. Items that
         * are not AttachFileData are ignored.
         */
        override fun bind(item: Any) {
            if (item is AttachFileData) {
                binding.setAttachFile(item)
                binding.contentWidget.setAttachFile(item)
                // Pushes the bound values into the views now rather than on the next frame, so the
                // row shows this item when RecyclerView measures it.
                binding.executePendingBindings()
                binding.contentWidget.profileView.setOnClickListener{ view -> onUserClick(this, item, view) }
                binding.contentWidget.titleText.setOnClickListener{ view -> onDownloadClick(this, item, view) }
                binding.contentWidget.iconImage.setOnClickListener{ view -> onPreviewClick(this, item, view) }
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: ResultListener): AttachFileViewHolder {
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself. The same listener is handed to the content widget and kept by the holder
                // for click handling.
                val binding = AttachFileBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.contentWidget.listener = listener
                return AttachFileViewHolder(
                    binding, parent.context,
                    listener
                )
            }

            private fun onUserClick(holder: AttachFileViewHolder, item: AttachFileData, view: View) {
                holder.listener.onResult(item.USER_INFO)
            }
            private fun onDownloadClick(holder: AttachFileViewHolder, item: AttachFileData, view: View) {
                // Uses the root view's context and passes the file name and the ATTACH_FILE value
                // on to DownloadUtils.
                DownloadUtils.getInstance().download(holder.binding.root.context, item.ATTACH_FILE_NAME, item.ATTACH_FILE)
            }
            private fun onPreviewClick(holder: AttachFileViewHolder, item: AttachFileData, view: View) {
                // The listener receives the item wrapped in PlaceFileViewModel.AttachedFileItem
                // with the flag true, not the raw AttachFileData.
                holder.listener.onResult(PlaceFileViewModel.AttachedFileItem(item, true))
            }
        }
    }
}
