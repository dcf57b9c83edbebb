/*
 * Shows a horizontal strip of guide images and an attach view for taking or choosing photos, both
 * driven by an ImageGuideNormalWidget. Taps in the strip open the image viewer at the tapped
 * position. In edit mode the camera button registers a result handler on the host activity that
 * forwards results into the attach view, and selection changes are pushed back to the widget. The
 * attach view receives the WidgetParent at creation, before any bind.
 */
package app.ui.holder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ImageGuideNormalBinding
import app.maternity.holder.BindableItemHolder
import app.widget.WidgetParent
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.widget.common.ImageGuideNormalWidget
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.ImageData
import me.obteno.io.ui.base.ActivityResultHandler
import me.obteno.io.cps.R

class ImageGuideNormalViewHolder(private val binding: ImageGuideNormalBinding, private val parent: WidgetParent?, private val context: Context) : BindableItemHolder(binding.root) {

    companion object {
        val viewType: Int = R.id.imageGuideNormalViewType

        /**
         * Builds the viewer list from guideImgList in its order and passes the tapped index, so
         * tapping position 2 of three images opens on the third; a null list opens nothing.
         */
        private fun openTapViewer(item: Any, holder: ImageGuideNormalViewHolder, index: Int) {
            (item as ImageGuideNormalWidget).guideImgList?.let { imageList->
                val list: ArrayList<ImageData> = ArrayList()
                imageList.forEach {
                    val data=ImageData(it.attachImg)
                    list.add(data)
                }

                val bundle = Bundle()
                bundle.putInt("EXTRA_KEY_TAP_INDEX", index)
                bundle.putSerializable("EXTRA_KEY_DATA_LIST", list)
                AppNavigator.openImageViewPage(holder.context, bundle)
            }
        }
        /**
         * Only registers, on an IODaggerBaseActivity host, a handler that hands every result,
         * whatever its request code, to the attach view; with no WidgetParent or another activity
         * type nothing is registered.
         */
        private fun launchCamera(holder: ImageGuideNormalViewHolder, view: View) {
            holder.parent?.activity?.let { activity ->
                if(activity is IODaggerBaseActivity)
                    activity.setActivityResultHandler(ActivityResultHandler { requestCode, resultCode, data ->
                        forwardActivityResult(holder, requestCode, resultCode, data)
                    })
            }
        }
        private fun forwardActivityResult(holder: ImageGuideNormalViewHolder, requestCode: Int, resultCode: Int, data: Intent?) {
            holder.binding.attachView.onActivityResult(requestCode, resultCode, data)
        }

        private fun onImagesChanged(it:Any, arrayList: ArrayList<ImageData>) {
           (it as ImageGuideNormalWidget).onChangedImage(arrayList)
        }

        fun create(parent: ViewGroup, activityOrFragment: WidgetParent?): ImageGuideNormalViewHolder {
            val binding = ImageGuideNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            activityOrFragment?.let { af ->
                binding.attachView.setParent(af)
            }
            return ImageGuideNormalViewHolder(binding, activityOrFragment, parent.context)
        }
    }

    override fun bind(item: Any) {
        if (item is ImageGuideNormalWidget) {
            binding.setWidget(item)
            binding.executePendingBindings()
            // Selection is turned off, and the gallery option is hidden when the widget allows
            // taking pictures only.
            binding.attachView.setAllowSelection(false)
            binding.attachView.setGalleryVisibility(!item.takePictureOnly)
                binding.horizontalImageView.setListener {position-> //이미지 상세보기(array)
                    openTapViewer(item, this, position)
                }
            binding.attachView.setEditMode(item.editMode)
            item.images?.let {
                // Entries without an attachImg are dropped, so four images with one null path give
                // the attach view three.
                val images: List<String> = it.mapNotNull { guideImage ->  guideImage.attachImg }
                val imageList = ArrayList<String>()
                imageList.addAll(images)
                binding.attachView.setImages(imageList)
            }

            // Max count, camera handling and the selection callback are set only in edit mode.
            if(item.editMode){
                binding.attachView.setMaxCount(item.maxCount)
                binding.attachView.setOnCameraButtonClickListener {
                    launchCamera(this,it)
                }
                binding.attachView.setListener { selectedList->
                    onImagesChanged(item, selectedList)//선택 이미지 수신
                }
            }

        }
    }
}
