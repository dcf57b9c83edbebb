/*
 * Shows a report block's attached images and files and opens them on tap. The Factory inflates the
 * layout and builds the holder. bind fills the image strip and adds one AttachFileItemView per
 * file, and wires taps back to the companion helpers. An image tap builds a Bundle of ImageData
 * plus the tapped index for AppNavigator. A file tap passes the file name and ATTACH_FILE to
 * DownloadUtils with the holder's context.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReportBlockBinding17
import app.download.DownloadUtils
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.c2e.detail.view.AttachFileItemView
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.net.data.ImageData
import me.obteno.io.net.data.LegoReportBlock

class AttachmentViewHolder(
    val binding: ReportBlockBinding17,
    private val context: Context
) : BindableItemHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup): AttachmentViewHolder {
            val binding = ReportBlockBinding17.inflate(LayoutInflater.from(parent.context), parent, false)
            return AttachmentViewHolder(
                binding,
                parent.context
            )
        }

        /**
         * Does nothing when the clicked row gives null data; otherwise starts a download of
         * ATTACH_FILE, named ATTACH_FILE_NAME.
         */
        fun openAttachment(holder: AttachmentViewHolder, data: AttachFileData?) {
            data?.let {
                DownloadUtils.getInstance()
                    .download(holder.context, data.ATTACH_FILE_NAME, data.ATTACH_FILE)
            }
        }

        /**
         * Wraps each URL in ImageData in list order, so the tapped position (for example 2 for the
         * third image) points at the same entry in the viewer's list.
         */
        fun openImageViewer(imageList: List<String>, holder: AttachmentViewHolder, position: Int) {
            val dataList = java.util.ArrayList<ImageData>()

            for (url in imageList) {
                dataList.add(ImageData(url))
            }

            val extras = Bundle()
            extras.putInt("EXTRA_KEY_TAP_INDEX", position)
            extras.putSerializable("EXTRA_KEY_DATA_LIST", dataList)

            AppNavigator.openImageViewPage(holder.context, extras)
        }
    }

    /**
     * One listener is shared by every file row this holder creates, and each row passes its own
     * AttachFileData.
     */
    private val fileClickListener = AttachFileItemView.AttachFileListener {
        openAttachment(this, it)
    }

    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            binding.item = item
            binding.executePendingBindings()

            // Images are set only when the flag is the string "1" and the list is neither null nor
            // empty.
            if ("1" == item.IS_ATTACH_IMG) {
                item.ATTACH_IMG_LIST?.let {
                    if (!it.isNullOrEmpty()) {
                        val imgList = it.map {
                            it.ATTACH_IMG
                        }
                        binding.imgView.setData(imgList)
                        binding.imgView.setListener { position ->
                            openImageViewer(imgList, this, position)
                        }
                    }
                }
            }

            // Holders are reused, so the previous item's rows are removed before new ones are
            // added; without this, file rows would pile up across binds.
            binding.attachView.removeAllViews()
            if ("1" == item.IS_ATTACH_FILE) {
                item.ATTACH_FILE_LIST?.let {
                    if (!it.isNullOrEmpty()) {
                        it.forEach {
                            val itemView = AttachFileItemView(context)
                            itemView.setData(it)
                            itemView.setListener(fileClickListener)
                            binding.attachView.addView(itemView)
                        }
                    }
                }
            }
        }
    }
}
