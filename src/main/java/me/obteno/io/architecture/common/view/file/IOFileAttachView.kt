/*
 * Keeps a list of attached files in AttachState and shows one removable row per file in
 * fileContainer. The add button only asks eventListener to supply a file; the host then calls
 * addFile. A row's remove icon drops its file from state and from the container. The container's
 * row order must match state.files, because removal uses the list index as the view index. State
 * LiveData (empty, full, countText) reaches the layout through data binding, and limit and enabled
 * come from XML attributes.
 */
package me.obteno.io.architecture.common.view.file

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.CardItemBinding4
import app.binding.FileAttachItemBinding2
import app.download.DownloadUtils
import app.resources2.StringIds
import app.resources2.StyleableIds
import app.text.AppUtils
import app.text.TypefaceLoader
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.cps.R

/**
 * @property binding [FileAttachItemBinding2] Binds UI elements in the components and their views
 * @property state [AttachState] Processing [files] from the components
 */
class IOFileAttachView : ConstraintLayout {
    /**
     * Inflated and attached to this view during field initialization, so the buttons and container
     * exist before readAttributes runs.
     */
    private val binding: FileAttachItemBinding2 =
            FileAttachItemBinding2.inflate(LayoutInflater.from(context), this, true)

    private var state: AttachState = AttachState()

    var eventListener: FileAttachListener? = null

    /**
     * readAttributes both applies XML attributes and wires the buttons and binding, so this
     * constructor must run it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    interface FileAttachListener {
        fun onAddRequested()
        fun onFilesChanged(files: ArrayList<AttachFile>)
    }

    class AttachState {
        /**
         * Default 4, overridden by the fileAttachView_limit attribute in readAttributes.
         */
        var limit = 4

        var enabled = true

        /**
         * The same list instance is handed to listeners in onFilesChanged, so they see later
         * changes to it.
         */
        val files = ArrayList<AttachFile>()

        /** [empty] determine if the [files] is empty
         *  [full] determine if the [files] reached the [limit]
         *  [countText] shows the number of [files] against the [limit]
         */

        private val mutableEmpty = MutableLiveData<Boolean>()
        val empty: LiveData<Boolean> = mutableEmpty

        private val mutableFull = MutableLiveData<Boolean>()
        val full: LiveData<Boolean> = mutableFull

        private val mutableCountText = MutableLiveData<String>()
        val countText: LiveData<String> = mutableCountText

        private val fileList = SingleLiveEvent<ArrayList<AttachFile>>()
        val observableFiles: LiveData<ArrayList<AttachFile>> = fileList

        /**
         * countText stays unset here; it gets its first value from refresh or from the first
         * change.
         */
        init {
            mutableEmpty.value = true
            mutableFull.value = false
        }

        fun addFile(attachFile: AttachFile) {
            files.add(attachFile)
            updateState()
        }

        fun clearFiles() {
            files.clear()
            updateState()
        }

        /**
         * Returns the index the file had before removal, which is also its row's index in
         * fileContainer. The file is deleted from storage through AppUtils before it leaves the
         * list.
         */
        fun removeFile(attachFile: AttachFile): Int {
            val position: Int = files.indexOf(attachFile)
            AppUtils.deleteFile(files[position].attachFile)
            files.remove(attachFile)
            updateState()
            return position;
        }

        fun refresh() {
            updateState()
        }

        /**
         * full is true only when the count equals limit exactly. Example: limit 4 and 3 files
         * gives empty false, full false and countText "3/4".
         */
        private fun updateState() {
            mutableEmpty.value = files.size == 0
            mutableFull.value = files.size == limit
            mutableCountText.value = files.size.toString() + "/" + limit
        }
    }

    /** Adds [attachFile] to the [state] and shows it as a removable row,
     * then notifies the [eventListener] when [notifyListener] is set.
     */

    fun addFile(attachFile: AttachFile, notifyListener: Boolean = true) {
        state.addFile(attachFile)
        // The row is inflated unattached and appended last, so its index matches the new file's
        // index in state.files.
        val ud = CardItemBinding4.inflate(LayoutInflater.from(context), this, false)
        val font = TypefaceLoader.loadTypeface(
                context,
                context.getString(R.string.fileFont)
        )
        ud.titleText.typeface = font
        ud.titleText.text = attachFile.attachFileName
        // Left null when the file has no size; otherwise the size is formatted and wrapped in
        // parentheses.
        ud.subtitleText.text = attachFile.attachFileSize?.let {
            AppUtils.wrapParentheses(DownloadUtils.formatFileSize(it.toLong(), true))
        }
        // The position is looked up at click time, so it is correct even after earlier rows were
        // removed.
        ud.imageView.setOnClickListener {
            val position = state.removeFile(attachFile)
            if (position >= 0) {
                binding.fileContainer.removeViewAt(position)
            }
            eventListener?.onFilesChanged(state.files)
        }
        binding.fileContainer.addView(ud.root)

        // Passing false adds the file and row without calling onFilesChanged.
        if (notifyListener) {
            eventListener?.onFilesChanged(state.files)
        }

    }

    /**
     * Empties the list and the rows without notifying eventListener and without calling
     * AppUtils.deleteFile on the files.
     */
    fun resetView() {
        state.clearFiles()
        binding.fileContainer.removeAllViews()
    }


    /** Clears all files attached to the component and the storage containing it,
     * then notifies the listener about the new file change.
     */
    fun clearAllFiles() {
        state.clearFiles()
        binding.fileContainer.removeAllViews()
        eventListener?.onFilesChanged(state.files)
    }

    private fun requestAddFile() {
        eventListener?.onAddRequested()
    }

    /**
     * Without an owner, the bound LiveData values do not update the layout.
     */
    fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        binding.lifecycleOwner = lifecycleOwner
    }

    /**
     * With null attrs the defaults stay, but the buttons and binding are still wired. Recycling
     * the typed array after reading releases it.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.fileAttachView)
            state.limit = array.getInt(R.styleable.fileAttachView_limit, state.limit)
            state.enabled = array.getBoolean(R.styleable.fileAttachView_enabled, state.enabled)
            array.recycle()

        }
        binding.addButton.setOnClickListener {
            requestAddFile()
        }
        binding.clearButton.setOnClickListener {
            clearAllFiles()
        }
        binding.state = state
        // Computes empty, full and countText with the final limit, so the layout shows "0/limit"
        // from the start.
        state.refresh()
    }

}
