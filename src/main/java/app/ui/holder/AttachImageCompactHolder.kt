/*
 * Binds an AttachImageWidget into a compact attach-image row: the factories inflate the binding
 * and give the attach view either a widget parent or a fragment as its parent. bind then copies
 * the widget's limits, edit mode and image list onto that view. The view's image changes flow back
 * into the widget through onChangedImage. Its camera button registers a handler on the hosting
 * IODaggerBaseActivity, so later activity results reach the same attach view.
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
import app.binding.AttachImageBinding4
import app.maternity.holder.BindableItemHolder
import app.widget.WidgetParent
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.widget.common.AttachImageWidget

/**
 * Each factory sets only one of parent and fragment, and both default to null; launchCamera looks
 * for a host activity through the parent first.
 */
class AttachImageCompactHolder(
    private val binding: AttachImageBinding4,
    private val parent: WidgetParent? = null,
    private val fragment: androidx.fragment.app.Fragment? = null
) : BindableItemHolder(binding.root) {

    companion object {
        @LayoutRes private val layoutRes: Int = R.layout.attach_image4

        fun create(parent: ViewGroup, parentWidget: WidgetParent?): AttachImageCompactHolder {
            val binding = AttachImageBinding4.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            parentWidget?.let {
                binding.attachView.setParent(it)
            }
            return AttachImageCompactHolder(binding, parentWidget, null)
        }

        /**
         * Inflates the same way as create, but the fragment becomes the attach view's parent and
         * the widget parent stays null.
         */
        fun createForFragment(parent: ViewGroup, fragment: androidx.fragment.app.Fragment?): AttachImageCompactHolder {
            val binding = AttachImageBinding4.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            fragment?.let {
                binding.attachView.setParent(it)
            }
            return AttachImageCompactHolder(binding, null, fragment)
        }

        @LayoutRes fun getLayoutRes(): Int = AttachImageCompactHolder.layoutRes

        /**
         * Registers an activity-result handler and starts nothing itself. If an activity is found
         * through the parent but is not an IODaggerBaseActivity, nothing is registered and the
         * fragment is not tried.
         */
        private fun launchCamera(holder: AttachImageCompactHolder, v: View) {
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

        private fun onActivityResultFromActivity(holder: AttachImageCompactHolder, requestCode: Int, resultCode: Int, data: Intent?) {
            holder.binding.attachView.onActivityResult(requestCode, resultCode, data)
        }

        private fun onActivityResultFromFragment(holder: AttachImageCompactHolder, requestCode: Int, resultCode: Int, data: Intent?) {
            holder.binding.attachView.onActivityResult(requestCode, resultCode, data)
        }

        /**
         * The cast holds when called from bind, which only installs this listener for an
         * AttachImageWidget.
         */
        private fun deliverImages(items: Any, images: ArrayList<ImageData>) {
            val i = items as AttachImageWidget

            i.onChangedImage(images)
        }
    }

    override fun bind(item: Any) {
        if (item is AttachImageWidget) {
            binding.setWidget(item)
            // The flag is reset to false on every bind, including when images are set just below.
            binding.attachView.setHasImages(false)
            binding.attachView.setMaxCount(item.maxCount)
            binding.attachView.setEditMode(item.editMode)

            if (item.images.isNullOrEmpty()) {
                // The placeholder shows only for an empty list outside edit mode: with no images,
                // editMode=false gives VISIBLE and editMode=true gives GONE.
                binding.imageView.visibility = if (!item.editMode) View.VISIBLE else View.GONE
            } else {
                // Each image's attachImg, possibly null, is appended in order to a new list of
                // strings.
                binding.attachView.setImages(ArrayList<String?>().apply { item.images!!.map { add(it.attachImg) } })
                binding.imageView.visibility = View.GONE
            }

            binding.attachView.setOnCameraButtonClickListener { view ->
                launchCamera(this, view)
            }
            binding.attachView.setListener {images -> deliverImages(item, images) }
        }
        // Runs whether or not the item matched, and applies pending data-binding updates at once.
        binding.executePendingBindings()
    }
}
