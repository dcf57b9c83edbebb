/*
 * Binds an AttachImageWidget into the full attach-image row, with the same factory,
 * activity-result and image-callback wiring as the compact holder but on a different binding and
 * view. Beyond limits and edit mode, bind marks the view as placed in a RecyclerView and hides the
 * gallery option for camera-only widgets. It also reloads images only when the shown list has
 * changed.
 */
package app.ui.holder

import me.obteno.io.net.data.ImageData
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.R
import app.binding.AttachImageBinding2
import app.maternity.holder.BindableItemHolder
import app.widget.WidgetParent
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.widget.common.AttachImageWidget

/**
 * Each factory sets only one of parent and fragment; launchCamera tries the parent first.
 */
class AttachImageHolder(
    private val binding: AttachImageBinding2,
    private val parent: WidgetParent? = null,
    private val fragment: androidx.fragment.app.Fragment? = null
) : BindableItemHolder(binding.root) {

    companion object {
        @LayoutRes private val layoutRes: Int = R.layout.attach_image

        fun create(parent: ViewGroup, parentWidget: WidgetParent?): AttachImageHolder {
            val binding = AttachImageBinding2.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            parentWidget?.let {
                binding.attachImage.setParent(it)
            }
            return AttachImageHolder(binding, parentWidget, null)
        }

        fun createForFragment(parent: ViewGroup, fragment: androidx.fragment.app.Fragment?): AttachImageHolder {
            val binding = AttachImageBinding2.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            fragment?.let {
                binding.attachImage.setParent(it)
            }
            return AttachImageHolder(binding, null, fragment)
        }

        @LayoutRes fun getLayoutRes(): Int = AttachImageHolder.layoutRes

        /**
         * Only registers a result handler on an IODaggerBaseActivity. If an activity is found
         * through the parent but is of another type, the method ends without trying the fragment.
         */
        private fun launchCamera(holder: AttachImageHolder, v: View) {
            // The parent's activity takes precedence; the fragment is only used when the parent has none
            val activity = (holder.parent as? Fragment)?.activity
            if (activity != null) {
                if (activity is IODaggerBaseActivity) {
                    activity.setActivityResultHandler { requestCode, resultCode, data ->
                        onActivityResultFromActivity(holder, requestCode, resultCode, data)
                    }
                }
                return
            }
            val frag = holder.fragment
            val fragActivity = frag?.activity
            if (fragActivity is IODaggerBaseActivity) {
                fragActivity.setActivityResultHandler { requestCode, resultCode, data ->
                    onActivityResultFromFragment(holder, requestCode, resultCode, data)
                }
            }
        }

        private fun onActivityResultFromActivity(holder: AttachImageHolder, requestCode: Int, resultCode: Int, data: Intent?) {
            holder.binding.attachImage.onActivityResult(requestCode, resultCode, data)
        }

        private fun onActivityResultFromFragment(holder: AttachImageHolder, requestCode: Int, resultCode: Int, data: Intent?) {
            holder.binding.attachImage.onActivityResult(requestCode, resultCode, data)
        }

        /**
         * Forwards the attach view's new image list to the widget; bind installs this only for an
         * AttachImageWidget, so the cast holds.
         */
        private fun deliverImages(items: Any, images: ArrayList<ImageData>) {
            val i = items as AttachImageWidget

            i.onChangedImage(images)
        }
    }

    override fun bind(item: Any) {
        if (item is AttachImageWidget) {
            binding.setAttachWidget(item)
            binding.attachImage.isAddedInRecyclerView = true
            binding.attachImage.setMaxCount(item.maxCount)
            binding.attachImage.setEditMode(item.editMode)
            binding.attachImage.setGalleryVisibility(!item.picCameraOnly)

            val images = item.images
            if (item.images.isNullOrEmpty()) {
                // Only the empty branch resets the has-images flag.
                binding.attachImage.setHasImages(false)
                binding.imageView.visibility = if (!item.editMode) View.VISIBLE else View.GONE
            } else {
                if (images != null) {
                    // Only reload when the displayed images differ from the widget's images
                    if (binding.attachImage.getImages().joinToString { i -> i.IMG_ORIGINAL }.hashCode() != images.joinToString { i -> i.attachImg ?: "" }.hashCode()) {
                        binding.attachImage.setImages(images, true)
                    }
                }
                binding.imageView.visibility = View.GONE
            }
            // The listener is replaced on each bind, so it always passes the holder that currently
            // shows this item.
            binding.attachImage.setOnCameraButtonClickListener { view ->
                launchCamera(this, view)
            }
            binding.attachImage.setListener {images -> deliverImages(item, images) }
        }
        // Runs even when the item is not an AttachImageWidget.
        binding.executePendingBindings()
    }
}
