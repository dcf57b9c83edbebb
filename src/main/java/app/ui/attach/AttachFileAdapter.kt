/*
 * Lists attached files page by page, with the base adapter supplying the footer. Rows that the
 * base adapter reports as type 626833 get an AttachFileViewHolder, and every other type goes back
 * to the base class for both creation and binding. Each holder sends taps through the shared
 * ResultListener. The user area sends the file's USER_INFO, the preview sends an AttachedFileItem
 * flagged true, and the card sends one flagged false. The diff callback tells paging which rows
 * are the same file.
 */
package app.ui.attach

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.AttachFileBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.place.file.PlaceFileViewModel
import me.obteno.io.net.data.AttachFileData

class AttachFileAdapter constructor(private val listener : ResultListener)
    : FooterPagedListAdapter(AttachFileDiffCallback()) {

    /**
     * The type comes from the base class, so binding follows its split between file rows and the
     * footer. A null item leaves the holder as it was.
     */
    override fun onBindViewHolder3(holder: BindableItemHolder, position: Int) {
        val type = super.getItemViewType(position)
        if (type == 626833) {
            (getItem(position) as AttachFileData?)?.let { item -> holder.bind(item) }
        } else {
            super.onBindViewHolder3(holder, position)
        }
    }

    override fun onCreateViewHolder3(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return if (viewType == 626833) {
            AttachFileViewHolder.create(parent, listener)
        } else {
            super.onCreateViewHolder3(parent, viewType)
        }
    }

    /**
     * Items match on ATTACH_FILE, and contents are compared as a whole, so edits to other fields are seen as a change.
     */
    class AttachFileDiffCallback : DiffUtil.ItemCallback<AttachFileData>() {
        override fun areItemsTheSame(oldItem: AttachFileData, newItem: AttachFileData): Boolean {
            return oldItem.ATTACH_FILE == newItem.ATTACH_FILE
        }

        override fun areContentsTheSame(oldItem: AttachFileData, newItem: AttachFileData): Boolean {
            return oldItem == newItem
        }
    }

    class AttachFileViewHolder(private val binding: AttachFileBinding,
                               private val context: Context,
                               val listener: ResultListener)
        : BindableItemHolder(binding.root) {

        /**
         * Anything that is not AttachFileData is ignored. All three click listeners are set again
         * on every bind, so a recycled holder reports its current item rather than an earlier one.
         */
        override fun bind(item: Any) {
            if(item is AttachFileData) {
                binding.data = item
                binding.contentWidget.bindData(item)
                binding.contentWidget.progressView.visibility = View.VISIBLE
                binding.executePendingBindings()

                binding.contentWidget.userView.setOnClickListener {
                    listener.onResult(item.USER_INFO)
                }

                binding.contentWidget.previewView.setOnClickListener {
                    listener.onResult(PlaceFileViewModel.AttachedFileItem(item,true))
                }

                binding.cardView.setOnClickListener {
                    listener.onResult(PlaceFileViewModel.AttachedFileItem(item,false))
                }
            }
        }

        companion object {

            fun create(parent: ViewGroup, listener: ResultListener) : AttachFileViewHolder {

                val binding = AttachFileBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                // The widget also gets the listener, so it can send results itself, apart from the
                // three click handlers set in bind.
                binding.contentWidget.setListener(listener)

                return AttachFileViewHolder(
                    binding = binding,
                    context = parent.context,
                    listener = listener)
            }
        }
    }
}
