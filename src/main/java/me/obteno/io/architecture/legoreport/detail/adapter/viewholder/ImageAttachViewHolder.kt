/*
 * Shows an image-attachment block. bind loads the block's stored image paths into the reportImage
 * view and hides the gallery option for camera-only blocks. It also wires the camera button and
 * the change listener. When the view reports a new image list, onImagesChanged rebuilds the
 * block's images from it and clears any error shown on the row. The hosting LGRDetailFragment is
 * given to the view at creation and told which view to attach into when the camera button is
 * pressed.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ReportBlockBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.net.data.ImageData
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.shared.workplace.AttachImageData
import app.resources2.ResourceIds
import app.text.AppUtils
import me.obteno.io.cps.R

class ImageAttachViewHolder private constructor(private val binding: ReportBlockBinding, private val fragment: LGRDetailFragment) : BindableItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, baseFragment: LGRDetailFragment): ImageAttachViewHolder {
            val binding = ReportBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.reportImage.setParent(baseFragment)

            return ImageAttachViewHolder(binding, baseFragment)
        }
    }

    /**
     * Example: with attached images a and b, a new list of b and c gives the existing b entry plus
     * a new entry for c, dropping a; a null list throws NullPointerException.
     */
    private fun onImagesChanged(item: Any, imageDataList: ArrayList<ImageData>?) {
        val imgList = ArrayList<AttachImageData>()

        // keep already attached images, wrap new ones
        imageDataList!!.map { uri ->
            (item as LegoReportBlock).images.find { attachedImage ->
                attachedImage.ATTACH_IMG == uri.IMG_ORIGINAL
            }?.let {
                imgList.add(it)
            } ?: imgList.add(AttachImageData(uri.IMG_ORIGINAL))
        }
        (item as LegoReportBlock).images = imgList

        if (!TextUtils.isEmpty(item.errorMessage)) {
            item.errorMessage = ""
            binding.reportText.visibility = View.GONE
            binding.reportIcon.visibility = View.GONE
            binding.reportContainer.setBackgroundResource(R.drawable.blockBackground)
        }
    }

    private fun onCameraButtonClicked(view: View) {
        fragment.setImageAttachView(binding.reportImage)
    }

    override fun bind(item: Any) {

        if (item is LegoReportBlock) {
            binding.setReportBlock(item)
            binding.reportAttachments.setReportBlock(item)
            binding.executePendingBindings()
            binding.reportImage.clear()
            // A null or empty list is replaced with a fresh ArrayList so onImagesChanged can
            // search it; reportImage was cleared above, so the row then shows no images.
            if (item.images == null || item.images.isEmpty()) {
                item.images = ArrayList()
            } else {
                val imagesAttachList = ArrayList<String>()
                item.images.map {
                    imagesAttachList.add(it.ATTACH_IMG)
                }
                binding.reportImage.setImages(imagesAttachList)
            }
            binding.reportImage.setGalleryVisibility(!AppUtils.isStringOne(item.PIC_CAMERA_ONLY))

            binding.reportImage.setOnCameraButtonClickListener(this::onCameraButtonClicked)
            binding.reportImage.setListener { list ->
                onImagesChanged(item, list)
            }
        }
    }
}
