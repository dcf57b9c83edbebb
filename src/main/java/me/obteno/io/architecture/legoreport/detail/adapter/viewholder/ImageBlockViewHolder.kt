/*
 * Shows a report block's images with its footer and opens an image viewer on tap. bind sets the
 * block on the binding and the footer, then either gives the image URLs to the image view or shows
 * its empty state. A tap calls openImages, which rebuilds the ImageData list from the same block
 * and launches the viewer through the fragment's activity.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReportBlockBinding2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.ImageData
import me.obteno.io.net.data.LegoReportBlock

class ImageBlockViewHolder(val binding: ReportBlockBinding2, val fragment: LGRDetailFragment) :
    BindableItemHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, baseFragment: LGRDetailFragment): ImageBlockViewHolder {
            val binding =
                ReportBlockBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageBlockViewHolder(binding, baseFragment)
        }

        /**
         * The list is built from item.images in the same order as the URLs passed to the image
         * view in bind, so the tapped position matches.
         */
        fun openImages(item: Any?, holder: ImageBlockViewHolder, position: Int) {
            val dataList = ArrayList<ImageData>()

            (item as LegoReportBlock).images.map {
                dataList.add(ImageData(it.ATTACH_IMG))
            }

            val extras = Bundle()
            extras.putInt("EXTRA_KEY_TAP_INDEX", position)
            extras.putSerializable("EXTRA_KEY_DATA_LIST", dataList)

            AppNavigator.openImageViewPage(holder.fragment.activity, extras)
        }
    }

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            binding.setReport(item)
            binding.footer.setReportBlock(item)

            binding.executePendingBindings()

            // A null image list and an empty one both take the empty-state branch.
            if (!item.images.isNullOrEmpty()) {
                binding.image.setData(item.images.map { it.ATTACH_IMG })
                binding.image.setListener {
                    openImages(item, this, it)
                }
            } else {
                binding.image.showEmptyState()
            }
        }
    }
}
