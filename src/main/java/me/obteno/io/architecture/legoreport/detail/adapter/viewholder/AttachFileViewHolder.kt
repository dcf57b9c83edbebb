/*
 * Renders a read-only report block that lists up to four attached files as tappable text rows, and
 * a tap on a row starts that file's download. create inflates the block's layout and keeps the
 * owning detail fragment, whose context the download calls use. bind fills the data-bound header
 * first. It then walks the block's file list by index, filling a row for each of the first four
 * entries and hiding rows that have no entry. Each visible row's text is the file name followed by
 * its parenthesised size, with the size part coloured.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.LegoReportBlockBinding
import app.download.DownloadUtils
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.net.data.LegoReportBlock

/**
 * The fragment is held only for its context, which each download call receives when a row is
 * tapped.
 */
class AttachFileViewHolder private constructor(
    private val binding: LegoReportBlockBinding,
    private val fragment: LGRDetailFragment
) : BindableItemHolder(binding.root) {

    companion object {

        /**
         * Inflates with attachToParent set to false, so the list adapter attaches the root view
         * itself rather than the inflater doing it.
         */
        fun create(parent: ViewGroup, baseFragment: LGRDetailFragment): AttachFileViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = LegoReportBlockBinding.inflate(layoutInflater, parent, false)
            return AttachFileViewHolder(binding, baseFragment)
        }

        /**
         * Downloads the file behind one row, passing the fragment's context, the entry's name and
         * its ATTACH_FILE value. The four open helpers run the same call and differ only in which
         * row's listener invokes them.
         */
        private fun openFirstFile(holder: AttachFileViewHolder, data: AttachFileData, view: View) {
            DownloadUtils.getInstance()
                .download(holder.fragment.context, data.ATTACH_FILE_NAME, data.ATTACH_FILE)
        }

        private fun openSecondFile(holder: AttachFileViewHolder, data: AttachFileData, view: View) {
            DownloadUtils.getInstance()
                .download(holder.fragment.context, data.ATTACH_FILE_NAME, data.ATTACH_FILE)
        }

        private fun openThirdFile(holder: AttachFileViewHolder, data: AttachFileData, view: View) {
            DownloadUtils.getInstance()
                .download(holder.fragment.context, data.ATTACH_FILE_NAME, data.ATTACH_FILE)
        }

        private fun openFourthFile(holder: AttachFileViewHolder, data: AttachFileData, view: View) {
            DownloadUtils.getInstance()
                .download(holder.fragment.context, data.ATTACH_FILE_NAME, data.ATTACH_FILE)
        }

    }

    /**
     * Items that are not a LegoReportBlock are ignored and leave the views as they were.
     * executePendingBindings applies the bound header data at once, before the rows are filled.
     */
    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            binding.data = item
            binding.headerView.setReportBlock(item)
            binding.executePendingBindings()

            val files = item.files
            // When files is null or empty, all four rows are hidden.
            if (files == null || files.isEmpty()) {
                binding.attachFileView1.visibility = View.GONE
                binding.attachFileView2.visibility = View.GONE
                binding.attachFileView3.visibility = View.GONE
                binding.attachFileView4.visibility = View.GONE
            }
            // Row i (counting from zero) is shown only when the list has more than i entries. For
            // example, with three files rows one to three are filled and row four is hidden.
            // Entries past the fourth never get a row.
            if (files != null && files.isNotEmpty()) {
                if (item.files.size > 0) {
                    val data = item.files[0]
                    binding.attachFileView1.visibility = View.VISIBLE
                    // The formatted size is wrapped in parentheses and appended to the name.
                    // colorSubstring then colours that size part of the combined text with the
                    // theme colour, leaving the name in the default colour.
                    val fileSizeString = DownloadUtils.formatFileSizeString(data.ATTACH_FILE_SIZE, true)
                    val fileSize = AppUtils.wrapParentheses(fileSizeString)
                    val fileName = data.ATTACH_FILE_NAME
                    val target = fileName + fileSize
                    val colored =
                        AppUtils.colorSubstring(target, fileSize, IOApp.themeColor35)
                    binding.attachFileView1.text = colored
                    // The lambda captures this entry, so a tap downloads the file that was bound
                    // at that moment until bind runs again and replaces the listener.
                    binding.attachFileView1.setOnClickListener {
                        openFirstFile(
                            this,
                            data,
                            it
                        )
                    }

                } else {
                    binding.attachFileView1.visibility = View.GONE
                }

                // Same steps as the first row but for index 1. Each row reads its own entry, so a
                // list of two fills rows one and two and hides rows three and four.
                if (item.files.size > 1) {
                    val data = item.files[1]
                    binding.attachFileView2.visibility = View.VISIBLE
                    val fileSizeString = DownloadUtils.formatFileSizeString(data.ATTACH_FILE_SIZE, true)
                    val fileSize = AppUtils.wrapParentheses(fileSizeString)
                    val fileName = data.ATTACH_FILE_NAME
                    val target = fileName + fileSize
                    val colored =
                        AppUtils.colorSubstring(target, fileSize, IOApp.themeColor35)
                    binding.attachFileView2.text = colored
                    binding.attachFileView2.setOnClickListener {
                        openSecondFile(
                            this,
                            data,
                            it
                        )
                    }

                } else {
                    binding.attachFileView2.visibility = View.GONE
                }

                if (item.files.size > 2) {
                    val data = item.files[2]
                    binding.attachFileView3.visibility = View.VISIBLE
                    val fileSizeString = DownloadUtils.formatFileSizeString(data.ATTACH_FILE_SIZE, true)
                    val fileSize = AppUtils.wrapParentheses(fileSizeString)
                    val fileName = data.ATTACH_FILE_NAME
                    val target = fileName + fileSize
                    val colored =
                        AppUtils.colorSubstring(target, fileSize, IOApp.themeColor35)
                    binding.attachFileView3.text = colored
                    binding.attachFileView3.setOnClickListener {
                        openThirdFile(
                            this,
                            data,
                            it
                        )
                    }

                } else {
                    binding.attachFileView3.visibility = View.GONE
                }

                // The last row covers index 3. With five or more files, only the first four
                // appear.
                if (item.files.size > 3) {
                    val data = item.files[3]
                    binding.attachFileView4.visibility = View.VISIBLE
                    val fileSizeString = DownloadUtils.formatFileSizeString(data.ATTACH_FILE_SIZE, true)
                    val fileSize = AppUtils.wrapParentheses(fileSizeString)
                    val fileName = data.ATTACH_FILE_NAME
                    val target = fileName + fileSize
                    val colored =
                        AppUtils.colorSubstring(target, fileSize, IOApp.themeColor35)
                    binding.attachFileView4.text = colored
                    binding.attachFileView4.setOnClickListener {
                        openFourthFile(
                            this,
                            data,
                            it
                        )
                    }

                } else {
                    binding.attachFileView4.visibility = View.GONE
                }

            }
        }
    }
}
