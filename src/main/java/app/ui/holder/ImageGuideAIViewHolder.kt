/*
 * Shows a single guide image from an ImageGuideAIWidget with rounded corners and opens it in the
 * image viewer when tapped. Each bind first clears the previous click listener and drawable, so a
 * recycled row shows nothing stale, then picks how to load the path.
 */
package app.ui.holder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.binding.ImageGuideAIBinding
import app.image.ImageUtils
import app.input.Dimens
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.ImageGuideAIWidget
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.ImageData
import java.io.File
import me.obteno.io.cps.R

class ImageGuideAIViewHolder(private val binding: ImageGuideAIBinding, private val context: Context) : BindableItemHolder(binding.root) {

    companion object {
        val viewType: Int = R.id.imageGuideAiViewType

        /**
         * Wraps the one path in a single-element ImageData list under the viewer's data-list key
         * and opens the page from the parent context captured by create.
         */
        private fun openImageViewer(imagePath: String, holder: ImageGuideAIViewHolder, view: View) {
            val list: ArrayList<ImageData> = ArrayList()

            val item = ImageData(imagePath)
            list.add(item)

            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_DATA_LIST", list)
            AppNavigator.openImageViewPage(holder.context, bundle)
        }

        fun create(parent: ViewGroup): ImageGuideAIViewHolder {
            val binding = ImageGuideAIBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageGuideAIViewHolder(binding, parent.context)
        }
    }

    override fun bind(item: Any) {
        if (item is ImageGuideAIWidget) {
            binding.setGuideWidget(item)
            binding.iconView.setOnClickListener(null)
            (binding.iconView as? ImageView)?.setImageDrawable(null)
            // With no guide image or path, the view is left without an image or a click listener.
            item.guideImage?.attachImg?.let { imagePath ->
                val file: File = File(imagePath)
                // An existing local file loads without caching; otherwise only a path ending in
                // "/files" is loaded, with a placeholder, and any other missing path loads
                // nothing.
                if (file.exists()) {
                    ImageUtils.loadRoundedImageUncachedOption(context, imagePath, binding.iconView, true, Dimens.cornerRadius)
                } else {
                    if (imagePath.endsWith("/files")) {
                        ImageUtils.loadRoundedImageWithPlaceholder(context, imagePath, binding.iconView, true, Dimens.cornerRadius)
                    }
                }
                // The tap listener is set for every non-null path, even one for which no image was
                // loaded.
                binding.iconView.setOnClickListener { view ->
                    openImageViewer(imagePath, this, view)
                }
            }
        }
        binding.executePendingBindings()
    }
}
