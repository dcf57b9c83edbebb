/*
 * Presents one maternity record as an ordered list of widgets published through highlightText,
 * laid out either read-only or as an edit form depending on the _emptyState flag. maternityInfo,
 * history and attachFiles hold the record and are read by buildWidgets, while startEdit and
 * cancelEdit flip the flag and rebuild the whole list. In edit mode the period, attachment and
 * memo widgets are tagged with types 1, 2 and 3, so later calls can find them in the list, change
 * them in place and recompute rangeLive, which tells whether the form differs from the saved
 * record. Button clicks become one-shot events for the screen, and the picked values come back
 * through onPeriodSelected and addFiles. loadMaternityInfo, deleteMaternity and onConfirmed hand
 * request values to use cases on viewModelScope, each with a callback that receives this view
 * model.
 */
package me.obteno.io.architecture.maternity.detail

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.StyledTextBuilder

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

import me.obteno.io.architecture.data.maternity.MATERNITY_HISTORY
import me.obteno.io.architecture.data.maternity.usecase.GetUserMaternityDetail
import me.obteno.io.architecture.data.maternity.usecase.UserMaternityDelete
import me.obteno.io.architecture.data.maternity.usecase.UserMaternityUpdate
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.common.AttachFileWidget
import me.obteno.io.architecture.widget.common.BoxWidget
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.common.EditTextWidget
import me.obteno.io.architecture.widget.common.FileItemWidget
import me.obteno.io.architecture.widget.common.SelectWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.maternity.MaternityHeaderWidget
import me.obteno.io.architecture.widget.maternity.MaternityHistoryWidget
import me.obteno.io.architecture.widget.maternity.MaternityItemWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.user.UserLegacy

import org.joda.time.DateTime
import me.obteno.io.cps.R

/**
 * Hilt supplies the application context through the constructor and the three use cases through
 * field injection, so the lateinit use cases must not be read during construction. The class also
 * acts as a ResultListener, and onResult maps results to errorState.
 */
@HiltViewModel
class MaternityDetailViewModel @Inject constructor(@ApplicationContext context: Context): KotlinBaseViewModel(context), ResultListener {
    companion object

    @Inject
    lateinit var getUserMaternityDetail: GetUserMaternityDetail
    @Inject
    lateinit var userMaternityUpdate: UserMaternityUpdate
    @Inject
    lateinit var userMaternityDelete: UserMaternityDelete
    /**
     * The loaded record. deleteMaternity and onConfirmed throw while it is null. The setter is
     * internal, and widgets show a new value only after buildWidgets runs again.
     */
    var maternityInfo: MaternityInfo? = null
        internal set
    /**
     * Read only by buildWidgets, which adds one history widget per entry in read-only mode.
     */
    internal var history: List<MATERNITY_HISTORY>? = null
    /**
     * The saved attachments, which seed the AttachFileWidget in edit mode. addFiles and
     * removeAttachFile assign new lists to the widget and never reassign this field, so a rebuild
     * starts again from the saved files.
     */
    internal var attachFiles: List<AttachFileData>? = null
    /**
     * Set by buildWidgets in edit mode and by onPeriodSelected. Nothing here resets them, so after
     * cancelEdit they keep the last values picked.
     */
    var startDate: DateTime? = null
        private set
    var endDate: DateTime? = null
        private set

    /**
     * Each picker event carries no data and is exposed only as read-only LiveData, so observers
     * can react but cannot raise it.
     */
    private val periodPicker = SingleLiveEvent<Unit>()
    fun periodPickerEvent(): LiveData<Unit> = periodPicker
    private val camera = SingleLiveEvent<Unit>()
    fun cameraEvent(): LiveData<Unit> = camera
    private val pickDocument = SingleLiveEvent<Unit>()
    fun pickDocumentEvent(): LiveData<Unit> = pickDocument
    private val gallery = SingleLiveEvent<Unit>()
    fun galleryEvent(): LiveData<Unit> = gallery
    val userName = MutableLiveData<String>()
    private val confirm = SingleLiveEvent<Unit>()
    /**
     * Internal so that code outside this class can post the result message, which finishEvent
     * exposes.
     */
    internal val resultMessage = SingleLiveEvent<String>()
    fun finishEvent(): LiveData<String> = resultMessage
    /**
     * True when the form differs from the saved record. It starts false, and this class only ever
     * sets it to a non-null Boolean.
     */
    private val _rangeLive = MutableLiveData<Boolean?>(false)
    val rangeLive: LiveData<Boolean?> = _rangeLive
    internal val duplicatedItems = SingleLiveEvent<List<MaternityInfo>>()
    fun duplicatedList(): LiveData<List<MaternityInfo>> = duplicatedItems
    internal val userData = MutableLiveData<UserLegacy>()
    fun user(): LiveData<UserLegacy> = userData
    /**
     * Receives the item of a MaternityItemWidget passed to onResult.
     */
    private val _errorState = SingleLiveEvent<Any?>()
    val errorState: LiveData<Any?> = _errorState
    /**
     * The edit-mode flag: true while editing, false (the starting value) for the read-only view.
     * This class only ever sets it to true or false, which the !! reads in isEditing and
     * buildWidgets depend on.
     */
    private val _emptyState = MutableLiveData(false)
    val emptyState: LiveData<Boolean> = _emptyState
    val userGroup = MutableLiveData<String>()
    /**
     * The current widget list. buildWidgets replaces it as a whole, while addFiles,
     * removeAttachFile and onPeriodSelected change single widgets in it and pass that widget's
     * index to secondEvent.
     */
    private val _highlightText = MutableLiveData<ArrayList<Widget>>(ArrayList())
    val highlightText: LiveData<ArrayList<Widget>> = _highlightText
    /**
     * Set by attachment edits and cleared at the start of every buildWidgets, so rebuilding drops
     * any record of unsaved attachment changes.
     */
    private var filesChanged = false

    /**
     * Returns false until both dates are set. Both dates are formatted with ISO_DATE so they can
     * be compared as text with the stored START_DATE and END_DATE, so a stored value in any other
     * format always counts as changed.
     */
    private fun datesChanged(): Boolean = startDate != null && endDate != null &&
            (maternityInfo?.START_DATE != DateTimeUtils.ISO_DATE.print(startDate)
                    || maternityInfo?.END_DATE != DateTimeUtils.ISO_DATE.print(endDate))

    // Marks the form as changed whenever the memo, dates or attachments differ from the saved ones
    private val dateLive = Observer<Any?> { memo ->
        _rangeLive.value = filesChanged || datesChanged() || maternityInfo?.MEMO != memo
    }

    fun confirmEvent(): LiveData<Unit> = confirm

    /**
     * Only raises the confirm event for observers of confirmEvent and changes no state here.
     */
    fun clearSearch() {
        confirm.setValue(Unit)
    }

    /**
     * Reports the edit-mode flag, true while the form is editable.
     */
    fun isEditing(): Boolean {
        return _emptyState.value!!
    }

    /**
     * A null bundle or a missing "EXTRA_KEY_ID" entry leaves the view model untouched. Otherwise
     * the record is loaded again by id.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.getString("EXTRA_KEY_ID")?.let {
            loadMaternityInfo(it)
        }
    }

    /**
     * The use case runs in viewModelScope, so it is cancelled when the view model is cleared. Its
     * outcome goes to a LoadMaternityInfoCallback that holds this view model.
     */
    fun loadMaternityInfo(maternityId: String) {
        val requestValues = GetUserMaternityDetail.RequestValues(maternityId)
        viewModelScope.launch {
            useCaseHandler.execute(getUserMaternityDetail, requestValues, LoadMaternityInfoCallback(this@MaternityDetailViewModel))
        }
    }

    /**
     * The flag must change before resetWidgets, because buildWidgets reads it to choose each
     * section's layout.
     */
    fun startEdit() {
        _emptyState.setValue(true)
        resetWidgets()
    }

    /**
     * Rebuilding from maternityInfo and attachFiles discards the memo, period and attachment edits
     * held only in the widgets.
     */
    fun cancelEdit() {
        _emptyState.setValue(false)
        resetWidgets()
    }

    /**
     * Throws synchronously when no record is loaded, before any request is built.
     */
    fun deleteMaternity() {
        if (maternityInfo == null) {
            throw IllegalAccessException("maternity is null.")
        }
        val maternityId = maternityInfo!!.MATERNITY_ID
        val requestValues = UserMaternityDelete.RequestValues(maternityId)
        viewModelScope.launch {
            useCaseHandler.execute(userMaternityDelete, requestValues, DeleteMaternityCallback(this@MaternityDetailViewModel))
        }
    }

    /**
     * Reads the last type-3 widget, which is the memo EditTextWidget. It returns null in read-only
     * mode, where that widget does not exist, and also when the memo text is null.
     */
    private fun memoText(): String? {
        val widgets = _highlightText.value
        val widget = widgets?.findLast { item: Widget -> item.type == 3 }
        return if (widget is EditTextWidget) {
            widget.text.value as String?
        } else null
    }

    /**
     * buildWidgets attaches dateLive with observeForever, which no lifecycle removes, so it has to
     * be detached by hand. Does nothing when the list is null or has no memo widget.
     */
    fun detachMemoObserver() {
        val widgets = _highlightText.value ?: return
        val widget = widgets.findLast { item: Widget -> item.type == 3 }
        if (widget != null) {
            (widget as EditTextWidget).text.removeObserver(dateLive)
        }
    }

    /**
     * For each attachment widget, copies its current list (a null list counts as empty) and
     * appends one AttachFileData per file. For example, 2 existing entries and 3 files give a list
     * of 5. The form is marked changed even when files is empty.
     */
    fun addFiles(files: List<File>) {
        val widgets = _highlightText.value
        if (widgets != null) {
            for (i in widgets.indices) {
                val item = widgets[i]
                if (item.type == 2 && item is AttachFileWidget) {
                    val list = ArrayList<AttachFileData>()
                    if (item.fileList != null) list.addAll(item.fileList!!)
                    for (file in files) {
                        list.add(AttachFileData(file))
                    }
                    item.fileList = list
                    secondEvent.setValue(i)
                }
            }
        }
        filesChanged = true
        _rangeLive.value = true
    }

    /**
     * Keeps every entry not equal to data in a new list. A null fileList stays null. As in
     * addFiles, the form is marked changed even when nothing was removed.
     */
    fun removeAttachFile(data: AttachFileData?) {
        val widgets = _highlightText.value
        if (widgets != null) {
            for (i in widgets.indices) {
                val item = widgets[i]
                if (item.type == 2 && item is AttachFileWidget) {
                    val list = item.fileList?.filterTo(ArrayList()) { it != data }
                    item.fileList = list
                    secondEvent.setValue(i)
                }
            }
        }
        filesChanged = true
        _rangeLive.value = true
    }

    /**
     * Builds the update request from the picked dates, the memo text and the attachment list,
     * where the attachment list is split into ids of files to keep and local files to upload.
     */
    fun onConfirmed() {
        if (maternityInfo == null) {
            throw IllegalAccessException("maternity is null.")
        }
        // The dates are filled in by buildWidgets in editable mode or by onPeriodSelected. Calling
        // this before either has run throws.
        if (startDate == null || endDate == null) {
            throw IllegalAccessException("date is null.")
        }
        val startDate = DateTimeUtils.ISO_DATE.print(this.startDate)
        val endDate = DateTimeUtils.ISO_DATE.print(this.endDate)
        val files = ArrayList<File>()
        val fileIds = StringBuilder()
        val widgets = _highlightText.value
        if (widgets != null) {
            // Only buildWidgets' AttachFileWidget carries type 2, and it exists only in edit mode,
            // so in read-only mode no attachments are collected.
            val item = widgets.findLast { it.type == 2 }
            if (item != null) {
                val fileList = (item as AttachFileWidget).fileList
                if (fileList != null) {
                    for (file in fileList) {
                        // Files already on the server are kept by id, new ones are uploaded
                        if (!TextUtils.isEmpty(file.FILE_ID)) {
                            // Joins the ids with commas. For example, kept files with ids 11 and
                            // 12 give keepFileIds "11,12".
                            if (!TextUtils.isEmpty(fileIds)) fileIds.append(",")
                            fileIds.append(file.FILE_ID)
                        } else {
                            // An entry without a FILE_ID is sent as a File built from its
                            // ATTACH_FILE value.
                            files.add(File(file.ATTACH_FILE))
                        }
                    }
                }
            }
        }
        val maternityId = maternityInfo!!.MATERNITY_ID
        // Null when the memo widget is absent or its text is null, and passed on as null in that
        // case.
        val memo = memoText()

        val keepFileIds = fileIds.toString()
        val requestValues = UserMaternityUpdate.RequestValues(maternityId
                , startDate
                , endDate
                , memo
                , files
                , keepFileIds)
        viewModelScope.launch {
            useCaseHandler.execute(userMaternityUpdate, requestValues, UpdateMaternityCallback(this@MaternityDetailViewModel))
        }
    }

    /**
     * Stores the picked range and rewrites the type-1 period widget as DOT_DATE text joined by
     * "~". In read-only mode there is no such widget, so only the dates and rangeLive change.
     */
    fun onPeriodSelected(startDate: DateTime, endDate: DateTime) {
        this.startDate = startDate
        this.endDate = endDate
        val widgets = _highlightText.value
        if (widgets != null) {
            for (i in widgets.indices) {
                val item = widgets[i]
                if (item.type == 1) {
                    val dateText = (DateTimeUtils.DOT_DATE.print(startDate) + "~"
                            + DateTimeUtils.DOT_DATE.print(endDate))
                    val widget = item as SelectWidget
                    val text = StyledTextBuilder(wrappedContext, dateText)
                    text.setTextSizeSp(16)
                    text.setColorAll(R.color.text_primary)
                    widget.text = text
                    secondEvent.setValue(i)
                }
            }
        }
        // Repeats datesChanged but without its null check, since both parameters are non-null
        // here.
        val changed = maternityInfo?.START_DATE != DateTimeUtils.ISO_DATE.print(startDate)
                || maternityInfo?.END_DATE != DateTimeUtils.ISO_DATE.print(endDate)
        _rangeLive.value = changed || filesChanged || maternityInfo?.MEMO != memoText()
    }

    /**
     * Publishes an empty list before buildWidgets publishes the full one, so observers see two
     * updates.
     */
    fun resetWidgets() {
        val widgets = ArrayList<Widget>()
        _highlightText.setValue(widgets)
        buildWidgets()
    }

    /**
     * Section order: header, period label and value, divider, memo title and memo, divider,
     * attachments, then (read-only only) divider, history title and history entries, and finally a
     * box. With no record loaded, only the attachment section and the box are built.
     */
    internal fun buildWidgets() {
        filesChanged = false
        val widgets = ArrayList<Widget>()
        if (maternityInfo != null) {
            val maternity = maternityInfo!!
            run {
                val widget = MaternityHeaderWidget(maternity)
                widgets.add(widget)
            }
            run {
                var label = wrappedContext.getString(R.string.maternity_period_title)
                if (_emptyState.value!!) {
                    // Only in edit mode does the status pick a different label. "PRE" and "POST"
                    // each have their own string, and any other status keeps the default title.
                    if (maternity.MATERNITY_STATUS == "PRE") {
                        label = wrappedContext.getString(R.string.maternity_period_pre_title)
                    } else if (maternity.MATERNITY_STATUS == "POST") {
                        label = wrappedContext.getString(R.string.maternity_period_post_title)
                    }
                }
                val widget = TextWidget()
                val text = StyledTextBuilder(wrappedContext, label)
                text.setTextSizeSp(16)
                text.setColorAll(R.color.text_primary)
                text.setStyleAll(Typeface.BOLD)
                // The required mark is appended only in edit mode.
                if (emptyState.value!!) {
                    text.appendColoredStyled("*", R.color.required_mark, Typeface.BOLD)
                }
                widget.text = text
                widget.backgroundColor = R.color.background
                widget.padding = arrayOf(20, 25, 20, 0)
                widgets.add(widget)
            }
            run {
                // Both stored dates are converted from ISO_DATE to DOT_DATE for display.
                val dateText = (DateTimeUtils.convertDateString(maternity.START_DATE
                        , DateTimeUtils.ISO_DATE
                        , DateTimeUtils.DOT_DATE)
                        + "~"
                        + DateTimeUtils.convertDateString(maternity.END_DATE
                        , DateTimeUtils.ISO_DATE
                        , DateTimeUtils.DOT_DATE))
                val styled = StyledTextBuilder(wrappedContext, dateText)
                styled.setTextSizeSp(16)
                styled.setColorAll(R.color.text_primary)
                if (emptyState.value!!) {
                    // Seeds the editable dates from the saved values, so onConfirmed works
                    // even if the user never opens the date picker.
                    startDate = DateTimeUtils.parseDate(
                            maternity.START_DATE, DateTimeUtils.ISO_DATE)
                    endDate = DateTimeUtils.parseDate(
                            maternity.END_DATE, DateTimeUtils.ISO_DATE)
                    val widget = SelectWidget()
                    widget.type = 1
                    widget.text = styled
                    widget.backgroundColor = R.color.background
                    widget.padding = arrayOf(20, 10, 20, 0)
                    // The click only raises an event. The picker result must come back through
                    // onPeriodSelected.
                    widget.onClicked = { item: Any? -> periodPicker.setValue(Unit) }
                    widgets.add(widget)
                } else {
                    val widget = TextWidget()
                    widget.text = styled
                    widget.backgroundColor = R.color.background
                    widget.padding = arrayOf(20, 10, 20, 0)
                    widgets.add(widget)
                }
            }
            run {
                val widget = DividerWidget()
                widget.backgroundColor = R.color.background
                widget.color = R.color.divider
                widget.padding = arrayOf(20, 25, 0, 0)
                widgets.add(widget)
            }
            run {
                val widget = TextWidget()
                val text = StyledTextBuilder(wrappedContext, wrappedContext.getString(R.string.maternity_detail_note_title))
                text.setTextSizeSp(16)
                text.setColorAll(R.color.text_primary)
                text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                widget.text = text
                widget.backgroundColor = R.color.background
                widget.padding = arrayOf(20, 25, 20, 0)
                widgets.add(widget)
            }
            // The memo field starts from the saved MEMO and reports each change to dateLive, which
            // recomputes rangeLive. It is limited to 200 characters.
            if (emptyState.value!!) {
                val widget = EditTextWidget()
                widget.type = 3
                widget.text.value = maternity.MEMO
                widget.text.observeForever(dateLive)
                var hintBuilder = StyledTextBuilder(wrappedContext, wrappedContext.getString(R.string.maternity_detail_note_hint))
                widget.hint = hintBuilder
                widget.minHeight = 60
                widget.maxLength = 200
                widget.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                widget.backgroundColor = R.color.background
                widget.padding = arrayOf(20, 10, 20, 0)
                widgets.add(widget)
            } else {
                val widget = TextWidget()
                val text: StyledTextBuilder
                // An empty or null memo shows the emptyContent string in the hint colour.
                if (!TextUtils.isEmpty(maternity.MEMO)) {
                    text = StyledTextBuilder(wrappedContext, maternity.MEMO!!)
                    text.setTextSizeSp(16)
                    text.setColorAll(R.color.text_primary)
                } else {
                    text = StyledTextBuilder(wrappedContext, R.string.emptyContent)
                    text.setTextSizeSp(16)
                    text.setColorAll(R.color.text_hint)
                }
                widget.text = text
                widget.backgroundColor = R.color.background
                widget.padding = arrayOf(20, 10, 20, 0)
                widgets.add(widget)
            }
            val widget = DividerWidget()
            widget.backgroundColor = R.color.background
            widget.color = R.color.divider
            widget.padding = arrayOf(20, 25, 0, 0)
            widgets.add(widget)
        }
        run {
            val widget = TextWidget()
            val text = StyledTextBuilder(wrappedContext, wrappedContext.getString(R.string.attachment_title))
            text.setTextSizeSp(16)
            text.setColorAll(R.color.text_primary)
            text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            widget.text = text
            widget.backgroundColor = R.color.background
            widget.padding = arrayOf(20, 25, 20, 0)
            widgets.add(widget)
        }
        // Edit mode gets one AttachFileWidget whose buttons raise the camera, gallery and document
        // events and whose delete calls removeAttachFile. Read-only mode gets one FileItemWidget
        // per saved file, or the empty placeholder when there are no files.
        if (emptyState.value!!) {
            val widget = AttachFileWidget(attachFiles)
            widget.type = 2
            widget.onDelete = { item: Any? -> removeAttachFile(item as AttachFileData) }
            widget.onClickCamera = { item: Any? -> camera.setValue(Unit) }
            widget.onClickPhoto = { item: Any? -> gallery.setValue(Unit) }
            widget.onClickFile = { item: Any? -> pickDocument.setValue(Unit) }
            widget.backgroundColor = R.color.background
            widget.padding = arrayOf(20, 10, 20, 0)
            widgets.add(widget)
        } else if (attachFiles != null && attachFiles!!.isNotEmpty()) {
            for (file in attachFiles!!) {
                val widget = FileItemWidget(file)
                widget.backgroundColor = R.color.background
                widget.padding = arrayOf(20, 12, 20, 0)
                widgets.add(widget)
            }
        } else {
            val widget = TextWidget()
            val text = StyledTextBuilder(wrappedContext, R.string.emptyContent)
            text.setTextSizeSp(16)
            text.setColorAll(R.color.text_hint)
            widget.text = text
            widget.backgroundColor = R.color.background
            widget.padding = arrayOf(20, 10, 20, 0)
            widgets.add(widget)
        }
        // History appears only in read-only mode.
        if (!_emptyState.value!!) {
            run {
                val widget = DividerWidget()
                widget.backgroundColor = R.color.background
                widget.color = R.color.divider
                widget.padding = arrayOf(20, 25, 0, 0)
                widgets.add(widget)
            }
            run {
                val widget = TextWidget()
                val text = StyledTextBuilder(wrappedContext, wrappedContext.getString(R.string.maternity_detail_history_title))
                text.setTextSizeSp(14)
                text.setColorAll(R.color.text_secondary)
                text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                widget.text = text
                widget.backgroundColor = R.color.background
                widget.padding = arrayOf(20, 25, 20, 20)
                widgets.add(widget)
            }
            if (history != null) {
                for (i in history!!.indices) {
                    val historyItem = history!![i]
                    val widget = MaternityHistoryWidget(historyItem)
                    // Only the final entry is marked isLast.
                    widget.isLast = i == history!!.size - 1
                    widget.onClickedProfile = { item: Any? ->
                        if (item is UserLegacy) {
                            showUserLegacy(item)
                        }
                    }
                    widgets.add(widget)
                }
            }
        }
        // Added last in every layout.
        val widget = BoxWidget()
        widget.height = 25
        widget.background = R.drawable.box_background
        widgets.add(widget)
        _highlightText.setValue(widgets)
    }

    /**
     * Hands the tapped profile to firstEvent.
     */
    fun showUserLegacy(userLegacy: UserLegacy) {
        firstEvent.value = userLegacy
    }

    /**
     * Size of the last attachment widget's list, or 0 when there is no such widget or its list is
     * null.
     */
    val attachFileCount: Int
        get() {
            val widgets = _highlightText.value
            val widget = widgets?.findLast { item: Widget -> item.type == 2 && item is AttachFileWidget }
            return if (widget != null && (widget as AttachFileWidget).fileList != null) {
                widget.fileList!!.size
            } else 0
        }

    /**
     * How many more files the editable attachment widget takes before it reaches its maxCount; the
     * gallery picker is limited to this. In read-only mode there is no widget and this is 0.
     */
    fun imageLimit(): Int {
        val widget = _highlightText.value?.findLast { item: Widget -> item.type == 2 && item is AttachFileWidget }
                as AttachFileWidget? ?: return 0
        // For example, a maxCount of 5 with 2 files already in the list leaves 3.
        return widget.maxCount - attachFileCount
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the forever observer so the memo LiveData no longer holds dateLive after the
        // view model is gone.
        detachMemoObserver()
    }

    /**
     * Only MaternityItemWidget results change state, by forwarding their item to errorState. Any
     * other item is ignored.
     */
    override fun onResult(item: Any) {
        if (item is MaternityItemWidget) {
            _errorState.setValue(item.item)
        }
    }
}
