/*
 * Shows a document-attachment row and routes picked files back into its AttachDocumentFileWidget.
 * Each bind resets the attach view, replays the widget's stored files, then installs a fresh
 * listener. Tapping add opens a file picker on the host IODaggerBaseActivity and registers a
 * result handler there; that handler unregisters itself, filters the returned path by extension
 * and size, and adds the file. The attach view then reports its whole list through onFilesChanged,
 * which overwrites the widget's list and emits it. The host activity comes from the WidgetParent
 * when present, otherwise from the fragment.
 */
package app.ui.holder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.AttachFileBinding
import app.download.DownloadUtils
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import app.widget.WidgetParent
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.common.view.file.IOFileAttachView
import me.obteno.io.architecture.widget.common.AttachDocumentFileWidget
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.ui.base.ActivityResultHandler
import me.obteno.io.ui.util.IOToast
import java.io.File
import me.obteno.io.cps.R

class AttachDocumentViewHolder(val binding: AttachFileBinding,
                               val parent: WidgetParent? = null,
                               val fragment: Fragment? = null) : BindableItemHolder(binding.root) {

    companion object {
        val viewType: Int = R.id.attachDocumentViewType

        /**
         * The WidgetParent serves both as lifecycle owner for the attach view and as the activity
         * source for the picker; the fragment stays null.
         */
        fun create(parent: ViewGroup,activityOrFragment: WidgetParent?): AttachDocumentViewHolder {
            val binding = AttachFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            if(activityOrFragment!=null){
                binding.attachView.setLifeCycleOwner(activityOrFragment.viewLifecycleOwner)
            }

            return AttachDocumentViewHolder(binding,activityOrFragment)
        }
        /**
         * For fragment hosts: parent stays null, so picking and result handling fall back to the
         * fragment's activity.
         */
        fun createWithFragment(parent: ViewGroup,fragment: Fragment?): AttachDocumentViewHolder {
            val binding = AttachFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            if(fragment!=null){
                binding.attachView.setLifeCycleOwner(fragment.viewLifecycleOwner)
            }

            return AttachDocumentViewHolder(binding,fragment = fragment)
        }
    }

    override fun bind(item: Any) {
        if (item is AttachDocumentFileWidget) {
            binding.setWidget(item)
            binding.executePendingBindings()
            // The reset comes after the binding flush and before replaying files, so a recycled
            // holder shows only this widget's files.
            binding.attachView.resetView()
            item.attachFiles?.let { attachFiles->
                attachFiles.forEach {
                    binding.attachView.addFile(it,false)
                }
            }

            // A new listener is built per bind, so its callbacks write into the item from the
            // latest bind; the result handler it creates is what onAddRequested registers and what
            // handleResult later clears.
            binding.attachView.eventListener = object : IOFileAttachView.FileAttachListener {
                private val resultHandler: ActivityResultHandler = ActivityResultHandler { requestCode: Int, resultCode: Int, data: Intent? -> handleResult(this@AttachDocumentViewHolder, requestCode, resultCode, data) }

                private fun handleResult(holder: AttachDocumentViewHolder, requestCode: Int, resultCode: Int, data: Intent?) {
                    // Only results carrying the same request code that onAddRequested passed to
                    // the picker are handled; any other result is ignored and leaves the handler
                    // registered.
                    if (requestCode == 8858) {
                        // The handler is cleared first, on the WidgetParent's activity or else the
                        // fragment's, so one registration serves one pick.
                        val context: Context? = holder.parent?.activity
                        if (context != null) {
                            if( context is IODaggerBaseActivity) context.setActivityResultHandler(null)
                        }else holder.fragment?.activity?.let {
                            if( it is IODaggerBaseActivity) it.setActivityResultHandler(null)
                        }
                        if (resultCode == Activity.RESULT_OK) {
                            if (data != null) {

                                var filePath = DownloadUtils.getFilePath(IOApp.getLocalizedContext(), data.data)

                                if (filePath != null && filePath.isNotEmpty()) {

                                    // The match is a case-insensitive suffix test on the whole
                                    // path, so "Report.PDF" passes while "photo.jpg" or a path
                                    // with no extension falls to the unsupported-type toast.
                                    val extensionNeedle = arrayOf("doc", "docx", "pdf", "xls", "xlsx", "xlsm", "ppt", "pptx", "txt", "odt", "ods", "hwp", "csv")
                                    //파일확장자 유효성 필터

                                    var fileExtensionCheckSuccess = extensionNeedle.any { filePath.endsWith(it, true) }
                                    if (fileExtensionCheckSuccess) {
                                        val file = File(filePath)
                                        // The limit is 50 * 1024 * 1024 = 52,428,800 bytes and is
                                        // exclusive, so a file of exactly that size is refused; a
                                        // path that does not exist also reaches the size-limit
                                        // toast.
                                        if (file.exists() && file.length() < 50 * 1024 * 1024) {
                                            val attachFile = AttachFile(file)
                                            holder.binding.attachView.addFile(attachFile)
                                        } else {
                                            IOToast.makeFromResource(IOApp.getLocalizedContext(), R.string.fileSizeLimitMessage).show()
                                        }
                                    } else {
                                        IOToast.makeFromResource(IOApp.getLocalizedContext(), R.string.unsupportedFileTypeMessage).show()
                                    }

                                } else {
                                    IOToast.makeFromResource(IOApp.getLocalizedContext(), R.string.invalidFilePathMessage).show()
                                }
                            }
                        }
                    }
                }

                // Receives the view's full current list, so the widget's list is created if
                // needed, replaced rather than appended to, and then passed to onChangedFile.
                override fun onFilesChanged(attachFiles: ArrayList<AttachFile>) {
                    if(item.attachFiles ==null)item.attachFiles= ArrayList()
                    item.attachFiles?.clear()
                    item.attachFiles?.addAll(attachFiles)
                    item.attachFiles?.let { item.onChangedFile(it) } //selected attachFiles emit

                }

                // The picker opens and the handler is registered only when the resolved activity
                // is an IODaggerBaseActivity; otherwise the tap does nothing.
                override fun onAddRequested() {
                    val context: Context? = parent?.activity
                    if (context != null) {
                        if(context is IODaggerBaseActivity) {
                            DownloadUtils.openFilePicker(context, 8858, -1)
                            context.setActivityResultHandler(this.resultHandler)
                        }
                    } else fragment?.activity?.let {
                            if(it is IODaggerBaseActivity){
                            DownloadUtils.openFilePicker(it, 8858, -1)
                            it.setActivityResultHandler(this.resultHandler)
                            }
                    }
                }
            }

        }
    }
}
