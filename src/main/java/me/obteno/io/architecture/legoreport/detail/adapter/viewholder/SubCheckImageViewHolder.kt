/*
 * Shows a LegoReportBlockSubCheckList row read-only: its attached images and two code labels
 * chosen by the item's status. If the item has images, the avatar view gets their ATTACH_IMG
 * values. Tapping one opens the image viewer at the tapped index with the whole list. With no
 * images the view shows its empty state. Status "1" takes element 0 of PICTURE_CODE and
 * DESCRIPTION_CODE, and status "2" takes element 1.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReportBlockBinding11
import screen.ScreenProviderHolder
import app.text.AppUtils
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.ImageData
import me.obteno.io.net.data.LegoReportBlockSubCheckList
import app.resources2.StringIds
import me.obteno.io.cps.R

class SubCheckImageViewHolder(private val binding: ReportBlockBinding11, private val fragment: LGRDetailFragment) :
    BindableItemHolder(binding.root) {
    companion object Factory {
        fun create(parent: ViewGroup, baseFragment: LGRDetailFragment): SubCheckImageViewHolder {
            val binding = ReportBlockBinding11.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubCheckImageViewHolder(binding, baseFragment)
        }
    }

    override fun bind(item: Any) {
        if (item is LegoReportBlockSubCheckList) {
            binding.setBlock(item)
            binding.setPosition(ScreenProviderHolder.DefaultProvider.currentMode())
            binding.executePendingBindings()
            if (!item.images.isNullOrEmpty()) {
                // The view receives only the ATTACH_IMG value of each image, in list order, so a
                // tapped position lines up with item.images.
                binding.avatarImage.setData(item.images!!.map { it.ATTACH_IMG })
                binding.avatarImage.setListener { position ->
                    val arrayList = ArrayList<ImageData>()
                    item.images!!.forEach {
                        arrayList.add(ImageData(it.ATTACH_IMG))
                    }
                    val bundle = Bundle()
                    bundle.putInt("EXTRA_KEY_TAP_INDEX", position)
                    bundle.putSerializable("EXTRA_KEY_DATA_LIST", arrayList)
                    AppNavigator.openImageViewPage(fragment.baseActivity, bundle)
                }
            } else {
                binding.avatarImage.showEmptyState()
            }

            // For any status other than "1" or "2", both labels keep the text they already had.
            if ("1" == item.status) {
                binding.label2.text =
                    AppUtils.boldText(fragment.getString(R.string.pictureCodeLabel), item.PICTURE_CODE[0].toString())
                binding.label1.text =
                    AppUtils.boldText(fragment.getString(R.string.descriptionCodeLabel), item.DESCRIPTION_CODE[0].toString())
            } else if ("2" == item.status) {
                // Status "2" uses element 1 of each code list, while status "1" above uses element
                // 0.
                binding.label2.text =
                    AppUtils.boldText(fragment.getString(R.string.pictureCodeLabel), item.PICTURE_CODE[1].toString())
                binding.label1.text =
                    AppUtils.boldText(fragment.getString(R.string.descriptionCodeLabel), item.DESCRIPTION_CODE[1].toString())
            }
        }
    }
}
