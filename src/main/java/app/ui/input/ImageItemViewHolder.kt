/*
 * Shows a PhotoValue in a card: data binding fills the card, the image at the item's path is
 * loaded into imageView, and a tap on the icon removes the photo. create inflates the card and
 * hands the listener to the binding, and bind ignores any item that is not a PhotoValue.
 */
package app.ui.input

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ChartCardBinding2
import app.callbacks.ResultListener
import app.image.ImageUtils
import app.input3.PhotoValue
import app.maternity.holder.BindableItemHolder


class ImageItemViewHolder private constructor(private val binding: ChartCardBinding2, private val context: Context) :
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is PhotoValue) {
            binding.setChartData(item)
            binding.executePendingBindings()

            // A null path loads nothing. A path containing "/files" (case-sensitive) goes through
            // loadImage, and any other path goes through loadImageNoMemoryCache.
            item.path?.let {
                if(it.contains("/files", false)){
                    ImageUtils.loadImage(context, it, binding.imageView)
                }
                else {
                    ImageUtils.loadImageNoMemoryCache(context, it, binding.imageView)
                }
            }

            // The path is set to an empty string and the views are switched before the item's
            // listener runs, so the listener sees the removed state.
            binding.iconImage.setOnClickListener {
                item.path = ""
                binding.rootLayout.visibility = View.VISIBLE
                binding.viewTemp2.visibility = View.GONE
                item.onStatusChangeListener.onAction()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): ImageItemViewHolder =
            ImageItemViewHolder(ChartCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                this.setItem(listener)
            }, parent.context)
    }
}
