package me.obteno.io.architecture.todo.leader.create

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoCategories
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoTemplateTitle
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoWorkTitle
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.custom.view.AttachListener
import me.obteno.io.cps.R
import me.obteno.io.data.G.ATTACH.ACTION
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.common.category.Category
import me.obteno.io.shared.common.file.Attach.Action
import me.obteno.io.shared.common.file.AttachFile

@HiltViewModel
class TodoCreateTitleViewModel @Inject constructor(@ApplicationContext context: Context) :
    TodoBaseViewModel(context), AttachListener {

    @Inject
    lateinit var todoCategories: GetTodoCategories

    @Inject
    lateinit var updateTodoWorkTitle: UpdateTodoWorkTitle

    @Inject
    lateinit var updateTodoTemplateTitle: UpdateTodoTemplateTitle

    // Handles selected category name
    private val categoryName = MutableLiveData<String?>()

    val categoryNameLive: LiveData<String?>
        get() = categoryName

    // Handles progress bar status
    private val loading = MutableLiveData<Boolean>().apply { value = false }

    val loadingLive: LiveData<Boolean>
        get() = loading

    // Handles hint text
    private val titleHint = MutableLiveData<String>().apply {
        value = context.getString(R.string.reference) + context.getString(R.string.text_optional)
    }

    val titleHintLive: LiveData<String>
        get() = titleHint

    // Handles save button
    private val saveEnabled = MutableLiveData<Boolean>()

    val saveEnabledLive: LiveData<Boolean>
        get() = saveEnabled

    // Handles request to close dialog
    private val closeEvent = SingleLiveEvent<Unit>()

    val closeEventLive: LiveData<Unit>
        get() = closeEvent

    // Handles request to dismiss dialog
    private val dismissEvent = SingleLiveEvent<Unit>()

    /** Emits when the dialog should be dismissed */
    fun getMessageEvent(): LiveData<Unit> {
        return dismissEvent
    }

    /**
     * The edit state is created once, on first access, and then reused. Every setter and the save
     * paths change this same object.
     */
    val titleItem by lazy {
        leader.editState()
    }

    /**
     * Refreshes the save button state after the work or template title text changes
     */
    val titleWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            updateSaveEnabled()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    override fun onRestoreState(bundle: Bundle?) {
        // The category name is refreshed after a restore and after a resume, so the label shows
        // the edit state even when it changed while the screen was away.
        refreshCategoryName()
    }

    override fun onResume() {
        refreshCategoryName()
    }

    /** Stores the selected images and refreshes the save button state */
    override fun onImagesSelected(list: ArrayList<ImageData>?) {
        titleItem.images = list
        updateSaveEnabled()
    }

    /** Force toggle loading status */
    fun toggleLoading() {
        // If the value were null nothing would change. Here it starts as false, so every call
        // flips it.
        loading.value?.let {
            loading.value = !it
        }
    }

    /** Enables save when the title item is valid and differs from the saved state */
    fun updateSaveEnabled() {
        // The save button state changes only once the leader reports a change. Until then
        // saveEnabled keeps its earlier value, which may be null, and a text edit alone cannot
        // turn it on.
        if (leader.changedLive.value == true)
            // The button is enabled only when the item is valid and differs from the last saved
            // edit state. An edit that restores the saved values turns it off again.
            saveEnabled.value = titleItem.isValid() && titleItem != leader.savedEditState
    }

    /** Dismiss dialog */
    fun emitDismissEvent() {
        dismissEvent.call()
    }

    /** On selected category */
    fun onCategorySelected(category: Category?) {
        titleItem.category = category
        refreshCategoryName()
        updateSaveEnabled()
    }

    /** Category name to display for the selected category */
    fun refreshCategoryName() {
        titleItem.category.let {
            // A null category shows the "not set" text.
            categoryName.value = it?.categoryName ?: context.getString(R.string.not_set)
        }
    }

    /** Updated template */
    fun saveTemplate() {
        // When there is no template this does nothing and no progress is shown.
        leader.template?.let { item ->
            progressLiveData.value = Event(true)

            // Each image already on the saved template is looked up in the edited list. A match not
            // already marked DELETE is marked NONE so it is left as is. An image with no match was removed by the user, so
            // it is added back marked DELETE, which makes the request carry the removal.
            // lastOrNull picks the later entry when the same original appears twice.
            item.attachImgList?.forEach { attach ->
                val image = titleItem.images?.lastOrNull { it.IMG_ORIGINAL == attach.attachImg }
                if (image != null) {
                    if (image.action != ACTION.DELETE) image.action = ACTION.NONE
                } else {
                    titleItem.images?.add(ImageData(attach.attachImg).apply {
                        imageName = attach.attachImgName
                        action = ACTION.DELETE
                        imageId = attach.imgId ?: 0
                    })
                }
            }

            // The files are copied into a new list. Files removed by the user are appended here as
            // DELETE entries, and this happens without adding to whatever list titleItem.files
            // held.
            val files = arrayListOf<AttachFile>().also { array ->
                titleItem.files?.let {
                    array.addAll(it)
                }
            }

            // A file on the template that still matches one in the edited list is marked NONE,
            // unless that entry is already marked DELETE. A
            // file with no match is added to the list as a DELETE entry.
            item.attachFileList?.forEach { attach ->
                val dummy = files.lastOrNull { it.attachFile == attach.attachFile }
                if (dummy != null) {
                    if (dummy.action != Action.DELETE) dummy.action = Action.NONE
                } else {
                    // This sets the action on the template's own attach object, so that object
                    // stays marked DELETE until the template is reloaded.
                    attach.action = Action.DELETE
                    files.add(attach)
                }
            }

            titleItem.files = files

            val requestValues =
                UpdateTodoTemplateTitle.RequestValues(item.tmplId, titleItem)
            useCaseHandler.execute(
                updateTodoTemplateTitle,
                requestValues,
                object : UseCase.UseCaseCallback<UpdateTodoTemplateTitle.ResponseValues> {

                    override fun onSuccess(response: UpdateTodoTemplateTitle.ResponseValues?) {
                        // A null response leaves the progress indicator running and shows no
                        // message.
                        response?.let {
                            messageLiveData.value = Event(context.getString(R.string.msg_save_success))
                            progressLiveData.value = Event(false)

                            //selected template updated
                            leader.onTemplateSaved()
                            // Once the template is saved it becomes the saved state, so the button
                            // turns off until the next change.
                            saveEnabled.value = false
                        }
                    }

                    override fun onError(message: String) {
                        progressLiveData.value = Event(false)
                        messageLiveData.value = Event(context.getString(R.string.field_report_error_upload) + " : " + message)
                    }
                })
        }
    }

    /**
     * Saves the work, or requests closing when a close was requested.
     */
    fun onSaveClicked() {
        if (leader.isWorkLive.value == true) {
            // Updated work
            saveWork()
        } else {
            // When this is not a work, the click only closes the dialog, and only if a close was
            // requested. Template saving goes through saveTemplate.
            if (leader.closeRequestLive.value == true) closeEvent.call()
        }
    }

    /** Update work title */
    fun saveWork() {
        leader.work?.let { item ->
            progressLiveData.value = Event(true)

            // This works the same way as saveTemplate. Images on the saved work that are missing
            // from the edit are sent as DELETE entries.
            item.attachImgList?.forEach { attach ->
                val image = titleItem.images?.lastOrNull { it.IMG_ORIGINAL == attach.attachImg }
                if (image != null) {
                    if (image.action != ACTION.DELETE) image.action = ACTION.NONE
                } else
                    titleItem.images?.add(ImageData(attach.attachImg).apply {
                        imageName = attach.attachImgName
                        action = ACTION.DELETE
                        imageId = attach.imgId ?: 0
                    })
            }

            val files = arrayListOf<AttachFile>().also { array ->
                titleItem.files?.let {
                    array.addAll(it)
                }
            }

            // Files on the saved work that no longer appear in the edit are appended as DELETE
            // entries. Files that still match are marked NONE, unless already marked DELETE.
            item.attachFileList?.forEach { attach ->
                val dummy = files.lastOrNull { it.attachFile == attach.attachFile }
                if (dummy != null) {
                    if (dummy.action != Action.DELETE) dummy.action = Action.NONE
                } else {
                    attach.action = Action.DELETE
                    files.add(attach)
                }
            }

            titleItem.files = files

            val requestValues = UpdateTodoWorkTitle.RequestValues(item.workId, titleItem)
            useCaseHandler.execute(
                updateTodoWorkTitle,
                requestValues,
                object : UseCase.UseCaseCallback<UpdateTodoWorkTitle.ResponseValues> {

                    override fun onSuccess(response: UpdateTodoWorkTitle.ResponseValues?) {
                        // A null response leaves the progress indicator shown and gives no
                        // message.
                        response?.let {
                            messageLiveData.value = Event(context.getString(R.string.msg_save_success))
                            progressLiveData.value = Event(false)

                            //selected work updated
                            leader.onWorkSaved()
                            saveEnabled.value = false
                        }
                    }

                    override fun onError(message: String) {
                        progressLiveData.value = Event(false)
                        messageLiveData.value = Event(context.getString(R.string.field_report_error_upload) + " : " + message)
                    }
                })
        }
    }
}
