/*
 * Binds an image guide widget: an optional guide image on the right that opens a viewer, and an
 * attach-image control that behaves differently in edit and read-only modes. In edit mode the
 * control gets a maximum count, camera handling and a listener that passes changed lists to the
 * widget's onChangedImage. In read-only mode a single stored image is shown as a rounded avatar,
 * or a placeholder icon is shown when there is none. Camera results reach the control because the
 * camera click installs an activity-result handler on the host IODaggerBaseActivity, and that
 * handler forwards to attachImage.onActivityResult. The companion holds the click and result
 * helpers, each given the holder explicitly.
 */
package app.ui.holder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ImageGuideBinding
import app.image.ImageUtils
import app.input.Dimens
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.layout as LayoutIds
import app.widget.WidgetParent
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.widget.common.ImageGuideWidget
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.common.file.AttachImage
import java.util.ArrayList

class ImageGuideViewHolder(private val binding: ImageGuideBinding,
                           private val fragment: WidgetParent?,
                           private val context: Context)
    : BindableItemHolder(binding.root) {

    companion object {
        val layoutId = LayoutIds.widget_image_guide

        fun create(parent: ViewGroup, fragment: WidgetParent?): ImageGuideViewHolder {
            val binding = ImageGuideBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
            // The attach control gets a parent only when one exists; with a null parent, camera
            // clicks also do nothing, because onCameraButtonClick reaches the activity through the
            // same parent.
            fragment?.let {
                binding.attachImage.setParent(fragment)
            }

            return ImageGuideViewHolder(binding, fragment, parent.context)
        }

        private fun openImageViewerAtIndex(image: AttachImage, holder: ImageGuideViewHolder, v: View) {

            val imageDataList = ArrayList<ImageData>()

            // The viewer receives a one-element list built from the image's attachImg.
            imageDataList.add(ImageData(image.attachImg))

            val dataBundle = Bundle()

            // The tap index points at the only entry in the list, which always holds exactly one
            // image.
            dataBundle.putInt("EXTRA_KEY_TAP_INDEX", 0)

            dataBundle.putSerializable("EXTRA_KEY_DATA_LIST", imageDataList)

            AppNavigator.openImageViewPage(holder.context, dataBundle)
        }

        /**
         * Works like openImageViewerAtIndex but puts no tap index in the bundle, so the viewer
         * page gets only the data list.
         */
        private fun openImageViewer(image: AttachImage, holder: ImageGuideViewHolder, v: View) {

            val imageDataList = ArrayList<ImageData>()
            imageDataList.add(ImageData(image.attachImg))

            val dataBundle = Bundle()
            dataBundle.putSerializable("EXTRA_KEY_DATA_LIST", imageDataList)

            AppNavigator.openImageViewPage(holder.context, dataBundle)
        }

        private fun onCameraButtonClick(holder: ImageGuideViewHolder, v: View) {
            // The handler is installed only when the host activity is an IODaggerBaseActivity;
            // otherwise results never reach the attach control.
            holder.fragment?.activity?.apply {
                (this as? IODaggerBaseActivity)?.setActivityResultHandler { requestCode, resultCode, data ->
                    forwardActivityResult(holder, requestCode, resultCode, data)
                }
            }
        }

        private fun forwardActivityResult(holder: ImageGuideViewHolder, requestCode: Int, resultCode: Int, data: Intent?) {
            holder.binding.attachImage.onActivityResult(requestCode, resultCode, data)
        }

        /**
         * Passes the attach control's current list to the widget, and the item is cast strictly
         * here, unlike the safe cast in bind.
         */
        private fun updateImageList(item: Any, list: ArrayList<ImageData>?) {
            (item as ImageGuideWidget).onChangedImage(list!!)
        }
    }


    override fun bind(item: Any) {
        (item as? ImageGuideWidget)?.apply {
            binding.setWidget(this)
            // Uses the non-compact layout and hides the gallery option when the widget only allows
            // taking pictures.
            binding.attachImage.setCompactMode(false)
            binding.attachImage.setGalleryVisibility(!takePictureOnly)

            guideImage?.let { imageData ->

                ImageUtils.loadRoundedImageWithPlaceholder(context,
                        imageData.attachImg,
                        binding.rightIcon,
                        true,
                        Dimens.imageRadius)

                binding.rightIcon.setOnClickListener { v ->
                    openImageViewer(imageData, this@ImageGuideViewHolder, v)
                }

            }

            // In edit mode the avatar is hidden and the attach control is preloaded with at most
            // one image from the widget.
            if (editMode) {
                binding.attachImage.setMaxCount(maxCount)

                binding.attachImage.setEditMode(editMode)
                binding.attachImage.setOnCameraButtonClickListener { v ->
                    onCameraButtonClick(this@ImageGuideViewHolder, v)
                }

                // The lambda captures the item bound now, so list changes go to that widget.
                binding.attachImage.setListener { list -> updateImageList(item, list) }

                image?.let { attachImage ->
                    binding.attachImage.setImages(listOf(attachImage.attachImg))
                }
                binding.avatarImage.visibility = View.GONE

            } else {
                // In read-only mode with an image, the avatar is shown and the left icon hidden;
                // without an image it is the reverse.
                image?.let { panel ->
                    ImageUtils.loadRoundedImageCenterCrop(context,
                            panel.attachImg,
                            binding.avatarImage,
                            true)

                    binding.avatarImage.setOnClickListener { v ->
                        openImageViewerAtIndex(panel, this@ImageGuideViewHolder, v)
                    }
                    binding.leftIcon.visibility = View.GONE
                    binding.avatarImage.visibility = View.VISIBLE
                } ?: run {
                    binding.leftIcon.visibility = View.VISIBLE
                    binding.avatarImage.visibility = View.GONE
                }
            }
        }
        binding.executePendingBindings()
    }
}
