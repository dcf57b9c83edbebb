package me.obteno.io.architecture.data.todo.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.work.Work
import me.obteno.io.architecture.work.WorkFunction
import me.obteno.io.architecture.work.yNCheckCode
import me.obteno.io.architecture.work.numberOnlyCode
import me.obteno.io.architecture.work.photoOnlyCode
import me.obteno.io.net.NET
import me.obteno.io.shared.common.file.Attach
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.common.file.AttachImage
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The repository comes in through the constructor, while addWorkComponent and deleteWorkComponent
 * are set by field injection after construction.
 */
open class UpdateWorkComponent @Inject constructor(repository: TodoRepository):
    UseCase<UpdateWorkComponent.RequestValues, UpdateWorkComponent.ResponseValue>() {
    private val repository: TodoRepository

    /**
     * lateinit means reading this before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var addWorkComponent: AddWorkComponent

    @Inject
    lateinit var deleteWorkComponent: DeleteWorkComponent

    init {
        // Guava's checkNotNull throws NullPointerException with the given message, so a missing
        // repository fails at construction rather than at the first request.
        this.repository = Preconditions.checkNotNull<TodoRepository>(repository, "repository cannot be null")
    }

    /**
     * Each repository call is asynchronous, and every outcome reaches the caller only through
     * getUseCaseCallback(), as onSuccess with an empty ResponseValue or onError with the status
     * string.
     */
    override fun executeUseCase(
        requestValues: RequestValues
    ) {
        // This when is a statement, so it needs no else, and a workFunction not listed here would
        // finish without calling any callback.
        when(requestValues.workFunction){
            WorkFunction.TODO_WORK -> {
                    // This must run before the arguments below are evaluated: buildUpdateRequest
                    // serializes the rewritten lists, and buildImageParts uploads only entries
                    // whose action is ADD.
                    preProcessAttach()
                    repository.submitTodoSections(requestValues.buildUpdateRequest(), requestValues.buildImageParts(),
                        object : CommonDataSource.RequestDataCallback {
                        override fun onSuccess(data: Any?) {
                            // The attachment state is cleaned before the listener is notified, so
                            // the listener sees only kept items, each with action NONE.
                            afterProcessAttach()
                            getUseCaseCallback().onSuccess(ResponseValue())

                        }

                        override fun onError(status: String) {
                            getUseCaseCallback().onError(status)
                        }
                    })
            }
            WorkFunction.TODO_TEMPLATE -> {
                // If workPrev is null, then null != type is true, so an edit with no previous work
                // also takes the archive-and-save path.
                if(requestValues.workPrev?.type != requestValues.work.type){
                    // The component type changed: archive the old component and save it anew
                    repository.archiveTodo(requestValues.work.workId, object : CommonDataSource.RequestCallback{
                        override fun onSuccess() {
                            // This path skips preProcessAttach, so attachments are sent as they
                            // stand. The save result goes to the closure object together with
                            // these request values and this use case.
                            repository.saveTodoWorks(requestValues.buildSaveRequest(), requestValues.buildImageParts(),
                                UpdateWorkComponentExecuteUseCaseOnSuccessClosure1x2x1(
                                    requestValues,
                                    this@UpdateWorkComponent
                                )
                            )
                        }

                        override fun onError(status: String) {
                            getUseCaseCallback().onError(status)
                        }
                    })
                }else {
                    preProcessAttach()
                    repository.submitTodoAnswerBatch(requestValues.buildUpdateRequest(), requestValues.buildImageParts(),
                        object : CommonDataSource.RequestDataCallback {
                            override fun onSuccess(data: Any?) {
                                afterProcessAttach()
                                getUseCaseCallback().onSuccess(ResponseValue())
                            }

                            override fun onError(status: String) {
                                getUseCaseCallback().onError(status)
                            }
                        })
                }
            }
        }
    }

    /**
     * For ImageGuideNormal this replaces images and files with new lists that leave out DELETE
     * entries and set every remaining item to NONE in place, so [A(ADD), B(DELETE), C(NONE)]
     * becomes [A(NONE), C(NONE)]. For ImageGuide it resets only the guide image, and any other
     * work type is left unchanged.
     */
    private fun afterProcessAttach() {
        val requestValues = getRequestValues()
        when(requestValues.work) {
            is Work.ImageGuideNormal -> {
                // An item whose action is null does not match DELETE, so it is kept and its action
                // set to NONE.
                requestValues.work.images = requestValues.work.images?.filter { it.action?.name != Attach.Action.DELETE.name }
                    ?.map { it.apply { action = Attach.Action.valueOf(Attach.Action.NONE.name) }}
                requestValues.work.files = requestValues.work.files?.filter {  it.action?.name != Attach.Action.DELETE.name }
                    ?.map { it.apply { action = Attach.Action.valueOf(Attach.Action.NONE.name) }}
            }
            is Work.ImageGuide -> {
                // A null guideImage stays null.
                requestValues.work.guideImage = requestValues.work.guideImage?.apply {
                    action = Attach.Action.valueOf(Attach.Action.NONE.name)
                }
            }
            else -> {}
        }
    }

    /**
     * This runs only when both workPrev and work are ImageGuideNormal. Each previous image that
     * has an imgId and whose attachImg path no longer appears in the current list is marked DELETE
     * and appended. For example, previous [X(id 1), Y(id 2), Z(no id)] and current [X, W] give [X,
     * W, Y(DELETE)], and Z is ignored. The previous objects themselves are changed, not copies.
     */
    private fun preProcessAttach() {
        val requestValues = getRequestValues()
        if(requestValues.workPrev is Work.ImageGuideNormal && requestValues.work is Work.ImageGuideNormal) {
            requestValues.workPrev.images?.also { list ->
                requestValues.work.images?.also {
                    val removeList = mutableListOf<AttachImage>()
                    removeList.addAll(it)
                    // map is used only for its side effects here. The search runs over removeList
                    // as it grows, so an image already appended from workPrev can match a later
                    // one with the same path.
                    list.map { image ->
                        val item = removeList.findLast { attach ->
                            attach.attachImg == image.attachImg
                        }
                        if (item == null && image.imgId != null) {
                            image.action = Attach.Action.valueOf(Attach.Action.DELETE.name)
                            removeList.add(image)
                        }
                    }
                    requestValues.work.images = removeList
                }?:also {
                    requestValues.work.images = list.filter{ it.imgId != null }.map { img ->
                        img.apply { action = Attach.Action.valueOf(Attach.Action.DELETE.name) }
                    }
                }
            }
            // Files follow the same rule as images, matched by attachFile and filtered by fileId.
            requestValues.workPrev.files?.also { list ->
                requestValues.work.files?.also {
                    val removeList = mutableListOf<AttachFile>()
                    removeList.addAll(it)
                    list.map { file ->
                        val item = removeList.findLast { attach ->
                            attach.attachFile == file.attachFile
                        }
                        if (item == null && file.fileId != null) {
                            file.action = Attach.Action.valueOf(Attach.Action.DELETE.name)
                            removeList.add(file)
                        }
                    }
                    requestValues.work.files = removeList

                }?:also {
                    requestValues.work.files = list.filter{ it.fileId != null }.map { file ->
                        file.apply { action = Attach.Action.valueOf(Attach.Action.DELETE.name) }
                    }
                }
            }
        }
    }

    /**
     * parentId and prevComponentId are private and used only by buildSaveRequest. work and
     * workPrev are public because the use case's attachment helpers reassign their lists.
     */
    class RequestValues(
        val workFunction: WorkFunction,
        val work: Work,
        val workPrev: Work?,
        private val parentId: String?,
        private val prevComponentId: String?
    ) : UseCase.RequestValues {
        /**
         * This builds the payload for the archive-and-save path with AddWorkComponent's parameter
         * type, linking it to the template by tmplId and to the preceding component by prevCpntId.
         * Compared with buildUpdateRequest, it sends no number ranges and no camera-only or
         * number-only checklist codes, and for ImageGuide it sends only the current image.
         */
        fun buildSaveRequest(): HashMap<String, Any> {
            val param = AddWorkComponent.RequestValues.RequestParam()
            param.tmplId = parentId
            param.prevCpntId = prevComponentId
            // The type is sent as the simple class name of the object held in work.type.
            param.cpntType = work.type.javaClass.simpleName
            param.cpntDesc = work.desc
            // The required flag is sent as the string "1" or "0", not as a boolean.
            param.isRequired = if(work.essential) "1" else "0"
            when(work) {
                is Work.Text -> {
                    param.isNumberOnly = work.isNumberOnly
                }
                is Work.SimpleCheckList -> {
                    val list: List<AddWorkComponent.RequestValues.RequestParam.Check>? = work.checkItems?.map {
                        AddWorkComponent.RequestValues.RequestParam.Check().apply {
                            cklName = it
                        }
                    }
                    param.simpleCheckList = list
                }
                is Work.Checklist -> {
                    val list: List<AddWorkComponent.RequestValues.RequestParam.Check>? = work.checkItems?.map {
                        AddWorkComponent.RequestValues.RequestParam.Check().apply {
                            cklName = it.desc
                            pictureCode = it.yNCheckCode(0)
                            descriptionCode = it.yNCheckCode(1)
                        }
                    }
                    param.checkList = list
                }
                is Work.ChoiceSingle -> {
                    val list: List<AddWorkComponent.RequestValues.RequestParam.Choice>? = work.selectItems?.map {
                        AddWorkComponent.RequestValues.RequestParam.Choice().apply {
                            choiceName = it?.choiceName
                            isEtc = it?.isEtc
                        }
                    }
                    param.choiceList = list
                }
                is Work.ChoiceMulti -> {
                    val list: List<AddWorkComponent.RequestValues.RequestParam.Choice>? = work.selectItems?.map {
                        AddWorkComponent.RequestValues.RequestParam.Choice().apply {
                            choiceName = it?.choiceName
                            isEtc = it?.isEtc
                        }
                    }
                    param.choiceList = list
                }
                is Work.Image -> {
                    param.picCameraOnly = if(work.picCameraOnly) "1" else "0"
                }
                is Work.ImageGuide -> {
                    // The single guide image is wrapped in a one-item list. A null image leaves
                    // the list null.
                    param.guideImgList = work.guideImage?.let { listOf(it) }
                    param.picCameraOnly = if(work.takePictureOnly) "1" else "0"
                }
                is Work.ImageGuideNormal -> {
                    param.guideImgList = work.images
                    param.guideFileList = work.files
                    param.picCameraOnly = if(work.takePictureOnly) "1" else "0"
                }
                else -> {}
            }
            // The parameter object is turned into JSON by AppUtils.toJsonString and wrapped by
            // NET.createJsonBody under the single key "requestDto".
            return HashMap<String, Any>().apply {
                put("requestDto", NET.createJsonBody(AppUtils.toJsonString(param)))
            }
        }
        /**
         * This builds the update payload addressed by cpntId, which comes from work.workId. For
         * ImageGuideNormal it must follow preProcessAttach, because it sends images and files
         * exactly as that step left them.
         */
        fun buildUpdateRequest(): HashMap<String, Any> {
            val param = RequestParam()
            param.cpntId = work.workId
            param.cpntType = work.type.javaClass.simpleName
            param.cpntDesc = work.desc
            param.isRequired = if(work.essential) "1" else "0"
            when(work) {
                is Work.Text -> {
                    param.isNumberOnly = work.isNumberOnly
                    // The range is copied only for number-only text, so minValue and maxValue stay
                    // null otherwise.
                    if(work.isNumberOnly) {
                        param.minValue = work.min
                        param.maxValue = work.max
                    }
                }
                is Work.SimpleCheckList -> {
                    val list: List<RequestParam.Check>? = work.checkItems?.map {
                        RequestParam.Check().apply {
                            cklName = it
                        }
                    }
                    param.simpleCheckList = list
                }
                is Work.Checklist -> {
                    val list: List<RequestParam.Check>? = work.checkItems?.map {
                        RequestParam.Check().apply {
                            cklName = it.desc
                            pictureCode = it.yNCheckCode(0)
                            descriptionCode = it.yNCheckCode(1)
                            cameraOnlyCode = it.photoOnlyCode()
                            numberOnlyCode = it.numberOnlyCode()
                            // The two checks are independent. The yes range is copied when the
                            // code starts with "YR" and the no range when it ends with "NR", so a
                            // code that does both carries all four values, and a null code carries
                            // none.
                            numberOnlyCode?.also { code ->
                                if(code.startsWith("YR")){
                                    yminValue = it.yesMin
                                    ymaxValue = it.yesMax
                                }
                            }
                            numberOnlyCode?.also { code ->
                                if(code.endsWith("NR")){
                                    nminValue = it.noMin
                                    nmaxValue = it.noMax
                                }
                            }
                        }
                    }
                    param.checkList = list
                }
                is Work.ChoiceSingle -> {
                    val list: List<RequestParam.Choice>? = work.selectItems?.map {
                        RequestParam.Choice().apply {
                            choiceName = it?.choiceName
                            isEtc = it?.isEtc
                        }
                    }
                    param.choiceList = list
                }
                is Work.ChoiceMulti -> {
                    val list: List<RequestParam.Choice>? = work.selectItems?.map {
                        RequestParam.Choice().apply {
                            choiceName = it?.choiceName
                            isEtc = it?.isEtc
                        }
                    }
                    param.choiceList = list
                }
                is Work.Image -> {
                    param.picCameraOnly = if(work.picCameraOnly) "1" else "0"
                }
                is Work.ImageGuide -> {
                    // A replaced guide image is placed before the current one. For example,
                    // previous a.jpg and current b.jpg give [a.jpg(DELETE), b.jpg], and a removed
                    // current image gives just [previous(DELETE)]. Equal names, including both
                    // null, send only the current image. The previous image object itself is
                    // marked, not a copy.
                    val imageList = mutableListOf<AttachImage>()
                    // A replaced guide image is sent along marked for deletion
                    if(workPrev is Work.ImageGuide) {
                        if (workPrev.guideImage?.attachImgName != work.guideImage?.attachImgName) {
                            workPrev.guideImage?.also { image ->
                                image.action = Attach.Action.valueOf(Attach.Action.DELETE.name)
                                imageList.add(image)
                            }
                        }
                    }
                    work.guideImage?.also { imageList.add(it) }
                    param.guideImgList = imageList

                    param.picCameraOnly = if(work.takePictureOnly) "1" else "0"
                }
                is Work.ImageGuideNormal -> {
                    // These are the lists already rewritten by preProcessAttach, with DELETE
                    // entries for removed server-side items mixed in with current ones.
                    param.guideImgList = work.images
                    param.guideFileList = work.files
                    param.picCameraOnly = if(work.takePictureOnly) "1" else "0"
                }
                else -> {}
            }
            return HashMap<String, Any>().apply {
                put("requestDto", NET.createJsonBody(AppUtils.toJsonString(param)))
            }
        }
        /**
         * Images go under the part name "imgList" and files under "fileList". An ImageGuide image
         * is uploaded whenever its local file exists, whatever its action. ImageGuideNormal items
         * are uploaded only when the file exists and the action is ADD.
         */
        fun buildImageParts() : List<MultipartBody.Part>? {
            val multipartBody = mutableListOf<MultipartBody.Part>()
            when(work) {
                is Work.ImageGuide -> {
                    work.guideImage?.let { image ->
                        File(image.attachImg).also { imageFile ->
                            if(imageFile.exists()){
                                val requestFile = imageFile.asRequestBody(MultipartBody.FORM)
                                multipartBody.add(MultipartBody.Part.createFormData("imgList", imageFile.name, requestFile))
                            }
                        }
                    }
                }
                is Work.ImageGuideNormal -> {
                    work.images?.map { image ->
                        File(image.attachImg).let { imageFile ->
                            if(imageFile.exists() && image.action.name == Attach.Action.ADD.name){
                                val requestFile = imageFile.asRequestBody(MultipartBody.FORM)
                                multipartBody.add(MultipartBody.Part.createFormData("imgList", imageFile.name, requestFile))
                            }
                        }
                    }
                    work.files?.map { file ->
                        File(file.attachFile).let { attachedFile ->
                            if(attachedFile.exists() && file.action?.name == Attach.Action.ADD.name) {
                                val requestFile = attachedFile.asRequestBody(MultipartBody.FORM)
                                multipartBody.add(MultipartBody.Part.createFormData("fileList", attachedFile.name, requestFile))
                            }
                        }
                    }
                }
                else -> {}
            }
            // The method returns null rather than an empty list when there is nothing to upload.
            if(multipartBody.isEmpty()){
                return null
            }else
                return multipartBody
        }
        class RequestParam {
            @Expose
            @SerializedName("cpntId")
            @JvmField
            var cpntId: String? = null
            @Expose
            @SerializedName("cpntType")
            @JvmField
            var cpntType: String? = null
            @Expose
            @SerializedName("cpntDesc")
            @JvmField
            var cpntDesc: String? = null
            @Expose
            @SerializedName("isRequired")
            @JvmField
            var isRequired: String? = null

            @Expose
            @SerializedName("guideImgList")
            @JvmField
            var guideImgList: List<AttachImage>? = null
            @Expose
            @SerializedName("guideImg")
            @JvmField
            var guideImg: AttachImage? = null
            @Expose
            @SerializedName("guideFileList")
            @JvmField
            var guideFileList: List<AttachFile>? = null

            @Expose
            @SerializedName("isNumberOnly")
            @JvmField
            var isNumberOnly: Boolean? = null
            @Expose
            @SerializedName("minValue")
            @JvmField
            var minValue: Double? = null
            @Expose
            @SerializedName("maxValue")
            @JvmField
            var maxValue: Double? = null
            @Expose
            @SerializedName("picCameraOnly")
            @JvmField
            var picCameraOnly: String? = null

            @Expose
            @SerializedName("simpleCheckList")
            @JvmField
            var simpleCheckList: List<Check>? = null
            @Expose
            @SerializedName("checkList")
            @JvmField
            var checkList: List<Check>? = null

            /**
             * Each Check is one checklist row. The y and n ranges are filled only when
             * numberOnlyCode has the matching "YR" prefix or "NR" suffix in buildUpdateRequest.
             */
            class Check {
                @Expose
                @SerializedName("cklName")
                @JvmField
                var cklName: String? = null
                @Expose
                @SerializedName("pictureCode")
                @JvmField
                var pictureCode: String? = null
                @Expose
                @SerializedName("descriptionCode")
                @JvmField
                var descriptionCode: String? = null

                @Expose
                @SerializedName("cameraOnlyCode")
                @JvmField
                var cameraOnlyCode: String? = null
                @Expose
                @SerializedName("numberOnlyCode")
                @JvmField
                var numberOnlyCode: String? = null

                @Expose
                @SerializedName("yminValue")
                @JvmField
                var yminValue: Double? = null
                @Expose
                @SerializedName("ymaxValue")
                @JvmField
                var ymaxValue: Double? = null
                @Expose
                @SerializedName("nminValue")
                @JvmField
                var nminValue: Double? = null
                @Expose
                @SerializedName("nmaxValue")
                @JvmField
                var nmaxValue: Double? = null
            }

            @Expose
            @SerializedName("choiceList")
            @JvmField
            var choiceList: List<Choice>? = null

            /**
             * Each Choice is one option of a single or multiple choice. isEtc is copied straight
             * from the source item as a string, and choiceName and isEtc stay null when that item
             * is null.
             */
            class Choice {
                @Expose
                @SerializedName("choiceName")
                @JvmField
                var choiceName: String? = null
                @Expose
                @SerializedName("isEtc")
                @JvmField
                var isEtc: String? = null
            }
        }
    }

    /**
     * Data returned by the use case
     */
    class ResponseValue :
        UseCase.ResponseValue

}
