package me.obteno.io.architecture.todo.leader.create

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoCategories
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoTemplateTitle
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoWorkTitle
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.leader.TodoCreateViewModel
import me.obteno.io.architecture.todo.leader.util.TodoFormState
import me.obteno.io.custom.view.ImageListCallback
import me.obteno.io.data.G
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.common.category.Category
import me.obteno.io.shared.common.file.Attach
import me.obteno.io.shared.common.file.AttachFile
import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
class TodoCreateSettingViewModel @Inject constructor(@ApplicationContext context: Context) :TodoCreateBaseViewModel(context), ImageListCallback{
    /**
     * Only afterTextChanged acts: each edit re-checks submit enablement.
     */
    val textWatcher=object :TextWatcher{
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            updateSubmitEnabled()
        }

    }
    private val categoryTitleData= MutableLiveData<String>()
    val categoryTitle:LiveData<String>
        get() = categoryTitleData
    /**
     * Starts at false, so toggleVisibility has a value to flip.
     */
    private val visibilityData=MutableLiveData(false)
    val visibilityState:LiveData<Boolean>
        get() = visibilityData
    /**
     * Built once at construction by joining two resource strings.
     */
    private val headerTextData=MutableLiveData(context.getString(R.string.header_title)+context.getString(R.string.header_suffix))
    val headerText:LiveData<String>
        get() = headerTextData
    /**
     * Has no initial value, so observers receive nothing until updateSubmitEnabled or a successful
     * update sets it.
     */
    private val submitEnabledData=MutableLiveData<Boolean>()
    val submitEnabled:LiveData<Boolean>
        get() = submitEnabledData

    /**
     * The only call made on this field is clear(), from onTitleClick when a template, not a work,
     * is restored.
     */
    private val parentEditEventData=SingleLiveEvent<Unit>()
    val parentEditEvents:LiveData<Unit>
        get() = parentEditEventData
    private val childEditEventData=SingleLiveEvent<Unit>()
    val childEditEvents:LiveData<Unit>
        get() = childEditEventData

    private val helperLazy= lazy {
        (parentViewModel as TodoCreateViewModel)
            .attachments
    }
    private val helper: TodoFormState
        get() = helperLazy.value

    @Inject
    lateinit var categoriesUseCase: GetTodoCategories

    @Inject
    lateinit var updateTodoWorkTitle: UpdateTodoWorkTitle

    @Inject
    lateinit var updateTodoTemplateTitle: UpdateTodoTemplateTitle

    /**
     * Does nothing when there is no template.
     */
    fun updateTemplateTitle(){
        (parentViewModel as TodoCreateViewModel).template?.let { template->
            mutableFourth.value= Event(true)
            // saved attachments missing from the form are sent back marked for deletion
            template.attachImgList?.forEach {img->
                val string=helper.images?.lastOrNull {
                    // The last matching form image wins. Example: saved A and B, form A and C
                    // gives A marked NONE, B appended as DELETE, and C left unchanged. If
                    // helper.images is null, missing images are not added.
                    it.IMG_ORIGINAL==img.attachImg
                }
                if (string!=null){
                    string.action=G.ATTACH.ACTION.NONE
                }else{
                    helper.images?.add(ImageData(img.attachImg).apply {
                        imageName=img.attachImgName
                        action=G.ATTACH.ACTION.DELETE
                        // A saved image with no id is sent with id 0.
                        imageId=if (img.imgId ==null) 0 else img.imgId!!
                    })
                }
            }
            // The copy lets files be appended even when helper.files is null; the list is assigned
            // back at the end.
            val files= arrayListOf<AttachFile>()
            helper.files?.let { files.addAll(it) }

            template.attachFileList?.forEach {file->
                val oldFile=files.lastOrNull {
                    it.attachFile==file.attachFile
                }
                if (oldFile!=null){
                    oldFile.action=Attach.Action.NONE
                }else{
                    // apply sets DELETE on the template's own AttachFile object, not on a copy.
                    files.add(file.apply {
                        action=Attach.Action.DELETE
                    })
                }
            }

            helper.files = files




            // The request is built only after reconciliation, so it carries the adjusted
            // attachment actions.
            val values=UpdateTodoTemplateTitle.RequestValues(template.tmplId,helper)
            useCaseHandler.execute(
                updateTodoTemplateTitle,
                values,
                object : UseCase.UseCaseCallback<UpdateTodoTemplateTitle.ResponseValue> {
                    override fun onSuccess(response: UpdateTodoTemplateTitle.ResponseValue?) {
                        response?.run {
                            mutableThird.value = Event(
                                wrappedContext.getString(R.string.update_success)
                            )
                            mutableFourth.value = Event(false)
                            (parentViewModel as TodoCreateViewModel).refreshTodoTemplate()
                            // After a success, submit stays off until a later change re-enables
                            // it.
                            submitEnabledData.value=false
                        }
                    }

                    override fun onError(message: String) {
                        mutableFourth.value= Event(false)
                        // The use case's error text is appended after the failure string.
                        mutableThird.value = Event(
                            "${wrappedContext.getString(R.string.update_failed)} : $message"
                        )
                    }
                })
        }
    }

    /**
     * A restored work takes priority and is updated right away. A restored template only raises
     * the parent edit event and sends nothing. If neither is restored, nothing happens.
     */
    fun onTitleClick(){
        if(parentViewModel.workRestoredLive.value==true){
            Analysis.TodoTracker.log(Analysis.Todo.Action.EditChild,Analysis.Todo.SubAction.Title)
            updateWorkTitle()
        }else{
            if(parentViewModel.templateRestoredLive.value==true){
                Analysis.TodoTracker.log(Analysis.Todo.Action.EditParent,Analysis.Todo.SubAction.Title)
                parentEditEventData.clear()
            }
        }
    }

    /**
     * Same reconciliation and reporting as updateTemplateTitle, but keyed by workId and followed
     * by refreshTodoWork.
     */
    fun updateWorkTitle(){
        (parentViewModel as TodoCreateViewModel).work?.let { work->
            mutableFourth.value= Event(true)

            // saved attachments missing from the form are sent back marked for deletion
            work.attachImgList?.forEach {img->
                val string=helper.images?.lastOrNull {
                    it.IMG_ORIGINAL==img.attachImg
                }
                if (string!=null){
                    string.action=G.ATTACH.ACTION.NONE
                }else{
                    helper.images?.add(ImageData(img.attachImg).apply {
                        imageName=img.attachImgName
                        action=G.ATTACH.ACTION.DELETE
                        imageId=if (img.imgId ==null) 0 else img.imgId!!
                    })
                }
            }
            val files= arrayListOf<AttachFile>()
            helper.files?.also {
                files.addAll(it)
            }
            work.attachFileList?.forEach {file->
                val oldFile=files.lastOrNull {
                    it.attachFile==file.attachFile
                }
                if (oldFile!=null){
                    oldFile.action=Attach.Action.NONE
                }else{
                    files.add(file.apply {
                        // Marks the work's own AttachFile object.
                        action= Attach.Action.DELETE
                    })
                }
            }

            helper.files = files




            val values=UpdateTodoWorkTitle.RequestValues(work.workId,helper)
            useCaseHandler.execute(
                updateTodoWorkTitle,
                values,
                object : UseCase.UseCaseCallback<UpdateTodoWorkTitle.ResponseValue> {
                    override fun onSuccess(response: UpdateTodoWorkTitle.ResponseValue?) {
                        response?.run {
                            mutableThird.value = Event(
                                wrappedContext.getString(R.string.update_success)
                            )
                            mutableFourth.value = Event(false)
                            (parentViewModel as TodoCreateViewModel).refreshTodoWork()
                            submitEnabledData.value=false
                        }

                    }

                    override fun onError(message: String) {
                        mutableFourth.value= Event(false)
                        mutableThird.value = Event(
                            "${wrappedContext.getString(R.string.update_failed)} : $message"
                        )
                    }
                })
        }
    }

    override fun onImagesReceived(attachImgs: ArrayList<ImageData>?) {
        // Replaces the whole image list, possibly with null, and drops earlier action marks.
        helper.images=attachImgs
        updateSubmitEnabled()
    }

    /**
     * The bundle is ignored; only the category label is rebuilt from the form.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        refreshCategoryTitle()
    }

    override fun refreshContent() {
        refreshCategoryTitle()
    }

    fun toggleVisibility(){
        // If the value is null, it stays null.
        visibilityData.value?.let { visibilityData.value = !it }
    }

    /**
     * Runs only while stepRestoredLive is true; otherwise submitEnabled keeps its last value.
     */
    fun updateSubmitEnabled(){
        val restored=parentViewModel.stepRestoredLive.value
        if(restored==true){
            // Needs a title and a form that is not equal to templateForm. Example: a form with a
            // title that equals templateForm gives false.
            submitEnabledData.value=helper.hasTitle() && helper!=parentViewModel.templateForm
        }

    }

    fun onChildEditClick() {
        childEditEventData.clear()
    }

    /**
     * Passing null clears the category, and the label falls back to the no_category string.
     */
    fun selectCategory(category: Category?){
        helper.category=category
        refreshCategoryTitle()
        updateSubmitEnabled()
    }
    fun refreshCategoryTitle(){
        categoryTitleData.value= helper.category?.categoryName
            ?: wrappedContext.getString(R.string.no_category)
    }


}
