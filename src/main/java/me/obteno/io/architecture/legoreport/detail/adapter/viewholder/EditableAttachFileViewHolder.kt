/*
 * Renders an editable report block where the user can attach up to four files and remove them
 * again, with a counter of how many are attached. bind turns a missing file list into an empty one
 * and wires the icon to the fragment's file picker. It then fills one row for each of the first
 * four entries. Each row's remove button deletes the stored file, drops the entry from the block's
 * list and rebinds, so the remaining entries shift up one row and the counter drops. All state
 * lives in the bound LegoReportBlock, which the removal helpers change in place.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ReportBlockBinding14
import app.download.DownloadUtils
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.drawable as ResourceIds
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.net.data.LegoReportBlock

/**
 * The fragment is held so that a tap on the icon can ask it to open its file picker for this
 * block.
 */
class EditableAttachFileViewHolder private constructor(
    private val binding: ReportBlockBinding14,
    private val fragment: LGRDetailFragment
) : BindableItemHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup, baseFragment: LGRDetailFragment): EditableAttachFileViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ReportBlockBinding14.inflate(layoutInflater, parent, false)

            return EditableAttachFileViewHolder(binding, baseFragment)
        }

        /**
         * Casts the item back to LegoReportBlock. bind only passes the block it is binding, so the
         * cast matches.
         */
        private fun openDetail(holder: EditableAttachFileViewHolder, data: Any, view: View) {
            holder.fragment.launchFilePicker(data as LegoReportBlock)
        }

        /**
         * The order matters. The path is read from files[0] before removeAt(0) drops the entry,
         * and bind runs last so the rows show the shortened list. For example, with [A, B, C],
         * tapping row one deletes A's file and leaves [B, C]; the rebind then shows B and C in
         * rows one and two, with the footer at 2/4.
         */
        private fun removeFirstFile(item: Any, holder: EditableAttachFileViewHolder, view: View) {
            val data = item as LegoReportBlock
            AppUtils.deleteFile(data.files[0].ATTACH_FILE)
            data.files.removeAt(0)
            holder.bind(item)
        }

        /**
         * Same as removing the first file but at index 1. Later entries move down one index, so
         * [A, B, C] becomes [A, C].
         */
        private fun removeSecondFile(item: Any, holder: EditableAttachFileViewHolder, view: View) {
            val data = item as LegoReportBlock
            AppUtils.deleteFile(data.files[1].ATTACH_FILE)
            data.files.removeAt(1)
            holder.bind(item)
        }

        private fun removeThirdFile(item: Any, holder: EditableAttachFileViewHolder, view: View) {
            val data = item as LegoReportBlock
            AppUtils.deleteFile(data.files[2].ATTACH_FILE)
            data.files.removeAt(2)
            holder.bind(item)
        }

        /**
         * Index 3 is the last row; removing it leaves the first three entries untouched.
         */
        private fun removeFourthFile(item: Any, holder: EditableAttachFileViewHolder, view: View) {
            val data = item as LegoReportBlock
            AppUtils.deleteFile(data.files[3].ATTACH_FILE)
            data.files.removeAt(3)
            holder.bind(item)
        }

    }

    /**
     * Items that are not a LegoReportBlock are ignored.
     */
    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            binding.setReport(item)
            binding.contentLayoutBinding.setReportBlock(item)
            // A null list is replaced by an empty ArrayList stored on the block itself. The picker
            // and the removal helpers then work on a list that outlives this call, and the size
            // checks below never see null.
            if (item.files == null) {
                item.files = ArrayList()
            }

            binding.iconImage.setOnClickListener {
                openDetail(this, item, it)
            }

            // The row container is shown only when at least one file is attached. Rows two to four
            // are filled only when their index exists, so two files fill only the first and second
            // rows.
            if (item.files.size > 0) {
                binding.secondContainer.visibility = View.VISIBLE
                val data = item.files[0]
                val fileSizeString = DownloadUtils.formatFileSizeString(data.ATTACH_FILE_SIZE, true)
                val fileSize = AppUtils.wrapParentheses(fileSizeString)
                val fileName = data.ATTACH_FILE_NAME
                val target = fileName + fileSize
                val colored =
                    AppUtils.colorSubstring(target, fileSize, IOApp.themeColor35)
                binding.firstItemView.label.text = colored
                binding.firstItemView.image.setOnClickListener {
                    removeFirstFile(
                        item,
                        this,
                        it
                    )
                }

                // Attaching a file clears any pending error. The message is emptied on the block
                // so later binds skip this step. The title text and preview image are hidden, and
                // the first container's background goes back to blockDefaultBackground.
                if (!TextUtils.isEmpty(item.errorMessage)) {
                    item.errorMessage = ""
                    binding.titleText.visibility = View.GONE
                    binding.previewImage.visibility = View.GONE
                    binding.firstContainer.setBackgroundResource(ResourceIds.blockDefaultBackground)
                }

                if (item.files.size > 1) {
                    val data = item.files[1]
                    val fileSizeString = DownloadUtils.formatFileSizeString(data.ATTACH_FILE_SIZE, true)
                    val fileSize = AppUtils.wrapParentheses(fileSizeString)
                    val fileName = data.ATTACH_FILE_NAME
                    val target = fileName + fileSize
                    val colored =
                        AppUtils.colorSubstring(target, fileSize, IOApp.themeColor35)
                    binding.secondItemView.label.text = colored
                    binding.secondItemView.image.setOnClickListener {
                        removeSecondFile(
                            item,
                            this,
                            it
                        )
                    }

                }

                if (item.files.size > 2) {
                    val data = item.files[2]
                    val fileSizeString = DownloadUtils.formatFileSizeString(data.ATTACH_FILE_SIZE, true)
                    val fileSize = AppUtils.wrapParentheses(fileSizeString)
                    val fileName = data.ATTACH_FILE_NAME
                    val target = fileName + fileSize
                    val colored =
                        AppUtils.colorSubstring(target, fileSize, IOApp.themeColor35)
                    binding.thirdItemView.label.text = colored
                    binding.thirdItemView.image.setOnClickListener {
                        removeThirdFile(
                            item,
                            this,
                            it
                        )
                    }
                }

                if (item.files.size > 3) {
                    val data = item.files[3]
                    val fileSizeString = DownloadUtils.formatFileSizeString(data.ATTACH_FILE_SIZE, true)
                    val fileSize = AppUtils.wrapParentheses(fileSizeString)
                    val fileName = data.ATTACH_FILE_NAME
                    val target = fileName + fileSize
                    val colored =
                        AppUtils.colorSubstring(target, fileSize, IOApp.themeColor35)
                    binding.fourthItemView.label.text = colored
                    binding.fourthItemView.image.setOnClickListener {
                        removeFourthFile(
                            item,
                            this,
                            it
                        )
                    }

                }

            } else {
                binding.secondContainer.visibility = View.GONE
            }

            // The counter shows the attached count over four. For example, three files give 3/4.
            // executePendingBindings then applies the data-bound fields at once.
            binding.footerText.text = item.files.size.toString() + "/4"
            binding.executePendingBindings()
        }
    }
}
