/*
 * Renders an attach-file widget in a list: a count label, three icons whose drawables show whether
 * more files may be added, and one inflated row per attached file. bind casts the item to
 * AttachFileWidget and pushes it into the data binding. It then rebuilds the row container from
 * fileList on every call, wiring each row's delete button to the widget's onDelete callback.
 * create inflates the binding and keeps the same LayoutInflater for the rows that bind inflates
 * later. Items of any other type leave the views untouched apart from flushing pending bindings.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.AttachFileBinding2
import app.download.DownloadUtils
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ViewIds
import app.resources2.ResourceIds
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.common.AttachFileWidget
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.cps.R

class AttachFileViewHolder(private val fBinding: AttachFileBinding2,private val inflater: LayoutInflater)
    : BindableItemHolder(fBinding.root) {


    override fun bind(item: Any) {
        (item as? AttachFileWidget)?.apply {

            fBinding.setAttachWidget(this)
            // Shows the count against the limit, and a null list counts as zero, so 2 files with
            // maxCount 5 reads "2/5".
            fBinding.nameView.text = "${fileList?.size ?: 0}/$maxCount"

            // Upload stays enabled when the list is null or shorter than maxCount; with maxCount 3
            // and 3 files it is false, and the disabled drawables are picked below.
            val enableUpload: Boolean = fileList?.let {
                it.size < maxCount
            } ?: true

            fBinding.iconView.background = ContextCompat.getDrawable(
                    IOApp.getLocalizedContext(),
                    if (enableUpload) R.drawable.attach_icon_enabled
                    else R.drawable.attach_icon_disabled)

            fBinding.previewIcon.background = ContextCompat.getDrawable(
                    IOApp.getLocalizedContext(),
                    if (enableUpload) R.drawable.preview_icon_enabled
                    else R.drawable.preview_icon_disabled)

            fBinding.removeIcon.background = ContextCompat.getDrawable(
                    IOApp.getLocalizedContext(),
                    if (enableUpload) R.drawable.remove_icon_enabled
                    else R.drawable.remove_icon_disabled)

            // The container is hidden for both a null and an empty list.
            fBinding.container.visibility = fileList?.let {
                if (it.isNotEmpty()) View.VISIBLE
                else View.GONE
            } ?: View.GONE

            // Clearing first keeps a recycled holder from showing rows left over from the item it
            // was bound to before.
            fBinding.container.removeAllViews()

            fileList?.forEachIndexed {
                index, attachFileData ->

                val view = inflater.inflate(LayoutIds.item_attach_file, fBinding.container, false)

                view.findViewById<IOTextView>(ViewIds.file_name).run {
                    text = attachFileData.ATTACH_FILE_NAME
                }

                view.findViewById<IOTextView>(ViewIds.file_size).run {
                    text = AppUtils.wrapParentheses(DownloadUtils.formatFileSizeString(attachFileData.ATTACH_FILE_SIZE, true))
                }

                view.findViewById<ImageView>(ViewIds.delete_button).apply {

                    setOnClickListener {
                        // The callback receives this row's own file entry, and a null onDelete
                        // makes the tap do nothing.
                        onDelete?.invoke(attachFileData)
                    }
                }

                // Every row except the last gets an 18dp bottom gap, so with three files rows 0
                // and 1 get it and row 2 does not.
                if (index < fileList!!.size - 1){

                    val params = view.layoutParams as LinearLayout.LayoutParams
                    params.bottomMargin = AppUtils.dpToPx(18)
                }

                fBinding.container.addView(view)
            }
        }
        // Applies binding expressions now instead of on the next frame, so the view shows this
        // item before it is drawn.
        fBinding.executePendingBindings()
    }

    companion object {

        val layoutId = LayoutIds.widget_attach_file

        fun create(parent: ViewGroup): AttachFileViewHolder {

            val inflater = LayoutInflater.from(parent.context)
            // Not attached to the parent, because the RecyclerView adds holder views itself.
            return AttachFileViewHolder(AttachFileBinding2.inflate(inflater, parent,false),inflater)
        }
    }
}
