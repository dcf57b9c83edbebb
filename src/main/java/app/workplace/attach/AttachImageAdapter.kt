/*
 * Shows attached images in a footer-capable list. Rows of the image view type get an
 * AttachImageViewHolder, and every other view type is created and bound by FooterListAdapter. The
 * diff callback never matches items, so each submitted list is treated as entirely new rows. The
 * holder's width comes from layoutSpan once, at inflation. Its height comes from spanCount on each
 * bind. Tapping the profile view sends the item's USER_INFO to the listener.
 */
package app.workplace.attach

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.AttachImageBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.shared.workplace.AttachImageData
import unnamed.ShopLogger

internal class AttachImageAdapter(private val listener : ResultListener,
                                  private val layoutSpan : Int)
    : FooterListAdapter<AttachImageData>(diffCallback = AttachImageDiffCallback() )
{
    /**
     * Both checks return false, so DiffUtil treats every old item as removed and every new item as
     * inserted, even when the same data is submitted again.
     */
    class AttachImageDiffCallback : DiffUtil.ItemCallback<AttachImageData>() {
        override fun areItemsTheSame(oldItem: AttachImageData, newItem: AttachImageData): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: AttachImageData, newItem: AttachImageData): Boolean {
            return false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when(viewType) {
            // view type of an attached image item
            626833 -> AttachImageViewHolder.factory(parent, listener, layoutSpan)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Read only inside onBindViewHolder, so a new value reaches a row only when that row is next
     * bound; nothing here rebinds rows after it changes.
     */
    private var spanCount = 1

    fun setSpanCount(count : Int) {
        spanCount = count
    }

    override fun onBindViewHolder(holder : BindableItemHolder, position : Int) {
        when(getItemViewType(position)) {
            626833 -> {
                // A null item leaves the holder untouched. The cast that follows relies on
                // onCreateViewHolder having built an AttachImageViewHolder for this same view
                // type.
                val item = getItem(position) ?: return
                (holder as AttachImageViewHolder).bindItem(item, spanCount)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    class AttachImageViewHolder constructor(private val binding : AttachImageBinding,
                                            private val context : Context,
                                            private val listener : ResultListener
    ) : BindableItemHolder(binding.root)
    {
        override fun bind(item : Any) {

        }

        companion object {
            fun factory(parent : ViewGroup,
                        listener : ResultListener,
                        layoutSpan : Int
            ) : AttachImageViewHolder
            {
                val inflater = LayoutInflater.from(parent.context)
                val binding = AttachImageBinding.inflate(inflater, parent, false)
                // Listener and width are set once per inflated holder, so layoutSpan stays fixed
                // for that holder's lifetime, unlike the height set on each bind.
                binding.setListener(listener)
                binding.setWidth(layoutSpan)
                return AttachImageViewHolder(binding, parent.context, listener)
            }
        }

        fun bindItem(item : Any,
                     spanCount : Int
        ) {
            // Items of any other type are ignored, leaving the holder's previous content in place.
            if (item is AttachImageData) {
                ShopLogger.instance.logDebugMessage("spanCount : $spanCount")
                binding.setImage(item)
                binding.setHeight(spanCount)
                binding.executePendingBindings()
                // Each bind replaces the previous click listener, so a tap always reports the item
                // currently bound to this holder.
                binding.profileView.setOnClickListener {
                    onUserClick(item, it)
                }
            }
        }

        /**
         * Reports the user info through the listener captured at creation, which is the same
         * listener the binding received in factory.
         */
        private fun onUserClick(data : AttachImageData, view : View) {
            listener.onResult(data.USER_INFO)
        }
    }
}
