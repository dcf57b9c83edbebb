package me.obteno.io.architecture.data.todo.usecase

import app.datetime.DateTimeUtils
import app.text.AppUtils

import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable

import javax.inject.Inject

import kotlin.jvm.JvmField

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.todo.leader.util.ComponentWorkConverter
import me.obteno.io.architecture.todo.leader.util.TodoForm
import me.obteno.io.architecture.todo.leader.util.TodoFormState
import me.obteno.io.architecture.todo.leader.util.TodoScheduleViewModel
import me.obteno.io.architecture.work.Work
import me.obteno.io.architecture.work.numberOnlyCode
import me.obteno.io.architecture.work.photoOnlyCode
import me.obteno.io.architecture.work.yNCheckCode
import me.obteno.io.data.G.TODO.ASSIGN_TARGET_TYPE
import me.obteno.io.data.G.TODO.REPEAT_TYPE
import me.obteno.io.data.G.TODO.TARGET_TYPE
import me.obteno.io.net.NET
import me.obteno.io.shared.common.file.Attach
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.common.file.AttachImage

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@Suppress("unused")
class CreateTodoTemplate @Inject constructor(repository: TodoRepository) : UseCase<CreateTodoTemplate.RequestValues, CreateTodoTemplate.ResponseValue>() {
    /**
     * Assigned once in the init block from the constructor argument. Preconditions.checkNotNull
     * throws NullPointerException there if the argument is null, so the use case cannot be built
     * without a repository.
     */
    private val repository: TodoRepository

    /**
     * A null values argument returns at once and calls neither useCaseCallback method. Otherwise
     * the request map is built before the file parts, and both come from the form models as they
     * stand at this moment.
     */
    override fun executeUseCase(values: RequestValues?) {
        if (values == null) return

        val map = values.buildRequestMap()
        val parts = values.buildAttachmentParts()

        // The anonymous callback maps the repository result onto useCaseCallback. A String result
        // becomes a ResponseValue holding that string as tmplId. Any other result type, including
        // null, is reported through onError instead.
        repository.submitTodoTemplates(map, parts, object : CommonDataSource.RequestDataCallback {
            override fun onSuccess(result: Any?) {
                if (result is String) {
                    val responseValue = ResponseValue(result)
                    useCaseCallback.onSuccess(responseValue)
                } else {
                    useCaseCallback.onError("")
                }
            }

            override fun onError(status: String) {
                // Error statuses from the repository are passed through unchanged.
                useCaseCallback.onError(status)
            }
        })
    }

    /**
     * Carries the string returned by a successful submission.
     */
    class ResponseValue(val tmplId: String) : UseCase.ResponseValue

    /**
     * Wraps the form models and the two draft options. Neither build method caches its result, so
     * each call reads the models again and reflects their current values.
     */
    @Suppress("unused")
    class RequestValues(
        private val titleItem: TodoFormState,
        private val basicSettingItem: TodoForm,
        private val periodItem: TodoScheduleViewModel,
        private val taskItem: ComponentWorkConverter,
        private val _isTempSave: String,
        private val _tempTmplId: String?
    ) : UseCase.RequestValues {

        /**
         * Builds the file parts in a fixed order: title images, then guide images and guide files
         * from each task, then title files. Image files use the part name "imgList" and documents
         * use "fileList". A path that does not exist on disk is skipped without an error, so an
         * entry that refers to a file already on the server adds no part.
         */
        fun buildAttachmentParts(): List<MultipartBody.Part>? {
            val list: MutableList<MultipartBody.Part> = mutableListOf()
            titleItem.images?.let { images ->
                for (imageEntity in images) {
                    val file = File(imageEntity.IMG_ORIGINAL)
                    if (file.exists()) {
                        // The body is streamed from the file with the multipart/form-data media
                        // type, and file.name becomes the part's filename.
                        val fileBody: RequestBody = file.asRequestBody(MultipartBody.FORM)
                        val part = MultipartBody.Part.createFormData("imgList", file.name, fileBody)
                        list.add(part)
                    }
                }
            }

            // Only ImageGuide and ImageGuideNormal tasks carry files. Every other work type falls
            // into the empty else branch and adds nothing.
            if (taskItem.works != null) {
                for (work in taskItem.works) {
                    when (work) {
                        is Work.ImageGuide -> {
                            // An ImageGuide has at most one guide image. If it is null, no part is
                            // added for that task.
                            work.guideImage?.let { guideImage ->
                                val file = File(guideImage.attachImg)
                                if (file.exists()) {
                                    val fileBody: RequestBody = file.asRequestBody(MultipartBody.FORM)
                                    val part = MultipartBody.Part.createFormData("imgList", file.name, fileBody)
                                    list.add(part)
                                }
                            }
                        }
                        is Work.ImageGuideNormal -> {
                            // ImageGuideNormal can carry several images and several documents. Its
                            // images go under "imgList" and its documents under "fileList",
                            // matching the part names used for title images and title files.
                            work.images?.let { images ->
                                for (imageData in images) {
                                    val file = File(imageData.attachImg)
                                    if (file.exists()) {
                                        val fileBody: RequestBody = file.asRequestBody(MultipartBody.FORM)
                                        val part = MultipartBody.Part.createFormData("imgList", file.name, fileBody)
                                        list.add(part)
                                    }
                                }
                            }
                            work.files?.let { files ->
                                for (normalFile in files) {
                                    val file = File(normalFile.attachFile)
                                    if (file.exists()) {
                                        val fileBody: RequestBody = file.asRequestBody(MultipartBody.FORM)
                                        val part = MultipartBody.Part.createFormData("fileList", file.name, fileBody)
                                        list.add(part)
                                    }
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

            titleItem.files?.let { files ->
                for (normalFile in files) {
                    val file = File(normalFile.attachFile)
                    if (file.exists()) {
                        val fileBody: RequestBody = file.asRequestBody(MultipartBody.FORM)
                        val part = MultipartBody.Part.createFormData("fileList", file.name, fileBody)
                        list.add(part)
                    }
                }
            }

            // An empty list becomes null, so when no local file exists the repository receives
            // null rather than an empty part list.
            return if (list.isEmpty()) null else list
        }

        /**
         * Collects every form section into one RequestParam and returns a map whose only key is
         * "request". The value is the JSON body made from that object by NET.createJsonBody.
         */
        fun buildRequestMap(): HashMap<String, Any?> {
            //title data
            val imagesSrc = titleItem.images?.map { imgItem ->
                AttachImage().apply {
                    // A title image that exists locally is a new upload, so only its file name and
                    // action are sent and the bytes travel as an "imgList" part. An image whose
                    // path does not exist is described instead by its id, name and stored path. In
                    // both cases the action is converted by enum name through valueOf, which
                    // throws IllegalArgumentException if Attach.Action has no constant with that
                    // name.
                    val file = File(imgItem.IMG_ORIGINAL)
                    if (file.exists()) {
                        attachImgName = file.name
                        action = Attach.Action.valueOf(imgItem.action.name)
                    } else {
                        imgId = imgItem.imageId
                        attachImgName = imgItem.imageName
                        action = Attach.Action.valueOf(imgItem.action.name)
                        attachImg = imgItem.IMG_ORIGINAL
                    }
                }
            }

            //basic setting data
            //target
            val targets = mutableListOf<RequestParam.Target>()
            // Each target type produces one or two Target entries. For example, GROUP_N_POSITION
            // with groups [g1] and no positions yields two entries: GROUP with isAll "0" and
            // groupList [g1], then POSITION with isAll "1" and a null positionList. A null target
            // type, or any type not listed here, leaves targetList empty.
            when (basicSettingItem.targetType.value) {
                TARGET_TYPE.ALL_USER -> {
                    targets.add(RequestParam.Target().apply {
                        targetIdType = "USER"
                        isAll = "1"
                    })
                }
                TARGET_TYPE.SOME_USER -> {
                    // If targetUsers is null, userList stays null even though isAll is "0".
                    val users = basicSettingItem.targetUsers?.map { it.UserId }
                    targets.add(RequestParam.Target().apply {
                        targetIdType = "USER"
                        isAll = "0"
                        userList = users
                    })
                }
                TARGET_TYPE.GROUP_N_POSITION -> {
                    val groups = basicSettingItem.targetGroups?.map { it.GROUP_ID }
                    // An empty or null group selection is sent as "all groups" (isAll "1") instead
                    // of an empty list. Positions below follow the same rule.
                    if (groups?.isNotEmpty() == true) {
                        targets.add(RequestParam.Target().apply {
                            targetIdType = "GROUP"
                            isAll = "0"
                            groupList = groups
                        })
                    } else {
                        targets.add(RequestParam.Target().apply {
                            targetIdType = "GROUP"
                            isAll = "1"
                            groupList = null
                        })
                    }

                    val positions = basicSettingItem.targetPositions?.map { it.id }
                    if (positions?.isNotEmpty() == true) {
                        targets.add(RequestParam.Target().apply {
                            targetIdType = "POSITION"
                            isAll = "0"
                            positionList = positions
                        })
                    } else {
                        targets.add(RequestParam.Target().apply {
                            targetIdType = "POSITION"
                            isAll = "1"
                            positionList = null
                        })
                    }
                }
                TARGET_TYPE.ALL_WORKPLACE -> {
                    targets.add(RequestParam.Target().apply {
                        targetIdType = "WORKPLACE"
                        isAll = "1"
                    })
                }
                TARGET_TYPE.SOME_WORKPLACE -> {
                    // As with SOME_USER, a null workplace selection leaves workplaceList null
                    // while isAll stays "0".
                    val workplaces = basicSettingItem.targetWorkplaces?.map { it.WORKPLACE_ID }
                    targets.add(RequestParam.Target().apply {
                        targetIdType = "WORKPLACE"
                        isAll = "0"
                        workplaceList = workplaces
                    })
                }
                else -> {
                }
            }

            //confirm
            val confirmers = if (this.basicSettingItem.confirm.value == "1") basicSettingItem.confirmers.map { user -> user.UserId } else null

            //assign target
            val workplaceWriterType = if (basicSettingItem.assignTargetType.value == ASSIGN_TARGET_TYPE.WORKPLACE)
                // The writer type is only set when the assign target is WORKPLACE: "ALL" for
                // WORKPLACE_ALL_USER and "GROUP_N_POSITION" for any other writer type. For every
                // other assign target it is null.
                if (basicSettingItem.workplaceWriterType.value == TARGET_TYPE.WORKPLACE_ALL_USER) "ALL" else "GROUP_N_POSITION" else null

            //workplace_worker_target
            val workplaceWorkerTargets = mutableListOf<RequestParam.WorkplaceWorkerTarget>()
            // For a WORKPLACE assign target this always adds exactly two entries, one GROUP and
            // one POSITION. WORKPLACE_ALL_USER marks both with isAll "1". Otherwise the group
            // entry keeps isAll "0" even when the group list is null or empty, while an empty
            // position list falls back to isAll "1". For any other assign target the list stays
            // empty.
            if (basicSettingItem.assignTargetType.value == ASSIGN_TARGET_TYPE.WORKPLACE) {
                if (basicSettingItem.workplaceWriterType.value == TARGET_TYPE.WORKPLACE_ALL_USER) {
                    workplaceWorkerTargets.add(RequestParam.WorkplaceWorkerTarget().apply {
                        targetIdType = "GROUP"
                        isAll = "1"
                    })
                    workplaceWorkerTargets.add(RequestParam.WorkplaceWorkerTarget().apply {
                        targetIdType = "POSITION"
                        isAll = "1"
                    })
                } else {
                    val groups = basicSettingItem.writerGroups?.map { it.GROUP_ID }
                    workplaceWorkerTargets.add(RequestParam.WorkplaceWorkerTarget().apply {
                        targetIdType = "GROUP"
                        isAll = "0"
                        groupList = groups
                    })

                    val positions = basicSettingItem.writerPositions?.map { it.id }
                    if (positions?.isNotEmpty() == true)
                        workplaceWorkerTargets.add(RequestParam.WorkplaceWorkerTarget().apply {
                            targetIdType = "POSITION"
                            isAll = "0"
                            positionList = positions
                        }) else
                        workplaceWorkerTargets.add(RequestParam.WorkplaceWorkerTarget().apply {
                            targetIdType = "POSITION"
                            isAll = "1"
                        })
                }
            }

            //period data
            val repeatType = if (this.periodItem.repeatFlag.value == "0") REPEAT_TYPE.NONE else periodItem.repeatType
            val startTimeFinal = if (periodItem.allDay.value == false) periodItem.startTime.withTime(0, 0, 0, 0) else periodItem.startTime
            // When allDay is false, the end is moved to 23:59:59 with millisecond 999. For example,
            // 09:00 becomes 23:59:59.999 on the same date.
            val endTimeFinal = if (periodItem.allDay.value == false) periodItem.endTime.withTime(23, 59, 59, 999) else periodItem.endTime

            //work(task) data
            val components = mutableListOf<RequestParam.Component>()
            // Each work item becomes exactly one Component, in the same order as the task list.
            // Fields that do not belong to a work's kind stay null.
            taskItem.works.forEach { work ->
                RequestParam.Component().apply {
                    // The type string is the simple class name of the runtime class of work.type,
                    // so renaming that class changes the value sent.
                    cpntType = work.type::class.java.simpleName
                    cpntDesc = work.desc
                    isRequired = if (work.essential) "1" else "0"

                    when (work) {
                        is Work.Text -> {
                            // Bounds are copied only for number-only text. Otherwise minValue and
                            // maxValue stay null and isNumberOnly is false.
                            isNumberOnly = work.isNumberOnly
                            if (work.isNumberOnly) {
                                minValue = work.min
                                maxValue = work.max
                            }
                        }
                        is Work.Checklist -> checkList = work.checkItems?.map { checkItem ->
                            RequestParam.Component.Check().apply {
                                cklName = checkItem.desc
                                // All four codes come from extension functions in the work
                                // package. yNCheckCode is called with 0 for the picture code and
                                // with 1 for the description code.
                                pictureCode = checkItem.yNCheckCode(0)
                                descriptionCode = checkItem.yNCheckCode(1)
                                cameraOnlyCode = checkItem.photoOnlyCode()
                                numberOnlyCode = checkItem.numberOnlyCode()
                                numberOnlyCode?.let {
                                    // The yes bounds are copied only when the number code starts
                                    // with "YR", and the no bounds only when it ends with "NR".
                                    // One code can match both checks, and a null code sets
                                    // neither.
                                    if (it.startsWith("YR")) {
                                        yminValue = checkItem.yesMin
                                        ymaxValue = checkItem.yesMax
                                    }
                                }
                                numberOnlyCode?.let {
                                    if (it.endsWith("NR")) {
                                        nminValue = checkItem.noMin
                                        nmaxValue = checkItem.noMax
                                    }
                                }
                            }
                        }
                        is Work.SimpleCheckList -> simpleCheckList = work.checkItems?.map { item ->
                            RequestParam.Component.Check().apply {
                                // A simple checklist item supplies only its name. Every other
                                // Check field stays null.
                                cklName = item
                            }
                        }
                        is Work.ChoiceSingle -> choiceList = work.selectItems?.map { item ->
                            RequestParam.Component.Choice().apply {
                                // Null choice items are not removed. They become Choice entries
                                // with both fields null.
                                choiceName = item?.choiceName
                                isEtc = item?.isEtc
                            }
                        }
                        is Work.ChoiceMulti -> choiceList = work.selectItems?.map { item ->
                            RequestParam.Component.Choice().apply {
                                choiceName = item?.choiceName
                                isEtc = item?.isEtc
                            }
                        }
                        is Work.Image -> picCameraOnly = if (work.picCameraOnly) "1" else "0"
                        is Work.ImageGuide -> {
                            // The single guide image is wrapped in a one-element list, or the list
                            // is null when there is no image.
                            guideImgList = work.guideImage?.run { listOf(this) }
                            picCameraOnly = if (work.takePictureOnly) "1" else "0"
                        }
                        is Work.ImageGuideNormal -> {
                            // Images and files are sent as the stored objects, with no per-file
                            // conversion. Their bytes, when the files exist locally, are uploaded
                            // by buildAttachmentParts.
                            guideImgList = work.images
                            guideFileList = work.files
                            picCameraOnly = if (work.takePictureOnly) "1" else "0"
                        }
                        else -> {
                        }
                    }
                }.also {
                    components.add(it)
                }
            }

            val param = RequestParam().apply {
                // The labelled this is needed because several names inside apply would otherwise
                // resolve to the RequestParam being filled. The category id is null when no
                // category is set.
                categoryId = this@RequestValues.titleItem.category?.categoryId
                title = this@RequestValues.titleItem.title.value
                // Empty or null contents are both sent as null.
                contents = if (this@RequestValues.titleItem.contents.value.isNullOrEmpty()) null else this@RequestValues.titleItem.contents.value

                // The target type is sent as its enum constant name, or null when unset.
                targetType = basicSettingItem.targetType.value?.name
                targetList = targets
                // Start and end are printed with the same ISO date-time formatter, after the
                // all-day adjustment above.
                startDt = DateTimeUtils.ISO_DATE_TIME.print(startTimeFinal)
                endDt = DateTimeUtils.ISO_DATE_TIME.print(endTimeFinal)
                // The repeat end is null when noRepeatEnd is set or when repeatEnd is missing.
                // Otherwise only its date part is printed.
                repeatEndDate = if (periodItem.noRepeatEnd) null
                else periodItem.repeatEnd?.let { DateTimeUtils.ISO_DATE.print(it) }
                // The local repeatType is used here, so the "0" flag override above applies.
                this.repeatType = repeatType.name
                // For example, a NONE repeat sends a null interval, while a weekly repeat with
                // interval 2 sends "2".
                repeatInterval = if (repeatType == REPEAT_TYPE.NONE) null
                else periodItem.repeatInterval.toString()
                // The explicit this is needed because the period model also has a repeatData
                // member.
                this.repeatData = periodItem.repeatData

                // The confirm flag is passed as is. The confirmer list was built only when that
                // flag equals "1".
                isConfirm = basicSettingItem.confirm.value
                confirmerList = confirmers
                isMultiWrite = basicSettingItem.multiWrite.value

                // The flags for confirm, multi-write and end-of-work push are copied straight from
                // the form values, as strings.
                isWorkEndPushUse = basicSettingItem.workEndPush.value

                //Option(Draft, Schedule)
                isTempSave = _isTempSave

                //schedule option
                if (basicSettingItem.targetType.value?.isUserType() == true) {
                    // Schedule options are only set for user-type targets. For other types
                    // isScheduleUse stays null, which is different from "0". A null schedule flag
                    // becomes "0", and only "1" adds the allowed-schedule block, where each null
                    // or false allowance is sent as "0".
                    isScheduleUse = periodItem.scheduleFlag.value ?: "0"
                    if (isScheduleUse == "1") {
                        allowedScheduleInfo = RequestParam.ScheduleTarget().apply {
                            allowedWork = if (periodItem.allowedWork.value == true) "1" else "0"
                            allowedTraining = if (periodItem.allowedTraining.value == true) "1" else "0"
                            allowedEtc = if (periodItem.allowedEtc.value == true) "1" else "0"
                        }
                    }
                }

                // The temporary template id is passed through unchanged and may be null.
                tempTmplId = _tempTmplId

                //request file data(image, doc, ...)
                attachImgList = imagesSrc
                // Title files are sent as stored, while title images were converted to AttachImage
                // entries above.
                attachFileList = this@RequestValues.titleItem.files

                //work data
                cpntList = components

                //workplace worker target
                this.workplaceWriterType = workplaceWriterType
                // These assignments use this. because local variables with the same names are in
                // scope.
                this.workplaceWriterList = workplaceWorkerTargets
            }

            val map = HashMap<String, Any?>()
            // The whole request travels as one JSON body under the "request" key. Files are never
            // put into this map.
            map["request"] = NET.createJsonBody(AppUtils.toJsonString(param))

            return map
        }

        @Suppress("unused", "PropertyName")
        class RequestParam : Serializable {
            @SerializedName("categoryId")
            @Expose
            @JvmField
            var categoryId: String? = null

            @SerializedName("title")
            @Expose
            @JvmField
            var title: String? = null

            @SerializedName("contents")
            @Expose
            @JvmField
            var contents: String? = null

            /**
             * Holds the name of the TARGET_TYPE constant, or null.
             */
            @SerializedName("targetType")
            @Expose
            @JvmField
            var targetType: String? = null

            /**
             * Holds the entries built from the target type. The list is empty, not null, when no
             * target type matched.
             */
            @SerializedName("targetList")
            @Expose
            @JvmField
            var targetList: List<Target>? = null

            /**
             * Holds the start time printed with DateTimeUtils.ISO_DATE_TIME, as is endDt below.
             */
            @SerializedName("startDt")
            @Expose
            @JvmField
            var startDt: String? = null

            @SerializedName("endDt")
            @Expose
            @JvmField
            var endDt: String? = null

            /**
             * Holds a date only, printed with DateTimeUtils.ISO_DATE, or null when the repeat has
             * no end.
             */
            @SerializedName("repeatEndDate")
            @Expose
            @JvmField
            var repeatEndDate: String? = null

            /**
             * Holds the name of a REPEAT_TYPE constant. It is set to NONE when the repeat flag is
             * "0".
             */
            @SerializedName("repeatType")
            @Expose
            @JvmField
            var repeatType: String? = null

            /**
             * Null whenever repeatType is NONE.
             */
            @SerializedName("repeatInterval")
            @Expose
            @JvmField
            var repeatInterval: String? = null

            @SerializedName("repeatData")
            @Expose
            @JvmField
            var repeatData: String? = null

            @SerializedName("isConfirm")
            @Expose
            @JvmField
            var isConfirm: String? = null

            /**
             * Holds user ids, and is only set when isConfirm is "1".
             */
            @SerializedName("confirmerList")
            @Expose
            @JvmField
            var confirmerList: List<String>? = null

            @SerializedName("isMultiWrite")
            @Expose
            @JvmField
            var isMultiWrite: String? = null

            @SerializedName("isWorkEndPushUse")
            @Expose
            @JvmField
            var isWorkEndPushUse: String? = null

            //Option(Temporary, Schedule)
            @SerializedName("isTempSave")
            @Expose
            @JvmField
            var isTempSave: String? = null

            /**
             * Set only for user-type targets. When it is "1", allowedScheduleInfo is also filled.
             */
            @SerializedName("isScheduleUse")
            @Expose
            @JvmField
            var isScheduleUse: String? = null

            /**
             * Copied from the request values and may be null.
             */
            @SerializedName("tempTmplId")
            @Expose
            @JvmField
            var tempTmplId: String? = null

            //file(image, doc, and so on)
            @SerializedName("attachImgList")
            @Expose
            @JvmField
            var attachImgList: List<AttachImage>? = null

            /**
             * Holds the title's document entries as stored. Their bytes, when the files exist
             * locally, travel as "fileList" parts.
             */
            @SerializedName("attachFileList")
            @Expose
            @JvmField
            var attachFileList: List<AttachFile>? = null

            //task(work, component)
            @SerializedName("cpntList")
            @Expose
            @JvmField
            var cpntList: List<Component>? = null

            //schedule option
            @SerializedName("allowedScheduleInfo")
            @Expose
            @JvmField
            var allowedScheduleInfo: ScheduleTarget? = null

            //workplace worker target
            @SerializedName("workplaceWriterType")
            @Expose
            @JvmField
            var workplaceWriterType: String? = null

            /**
             * Holds exactly two entries for a WORKPLACE assign target, and is an empty list
             * otherwise.
             */
            @SerializedName("workplaceWriterList")
            @Expose
            var workplaceWriterList: List<WorkplaceWorkerTarget>? = null

            /**
             * One selection rule for the template's targets. targetIdType is "USER", "GROUP",
             * "POSITION" or "WORKPLACE", and isAll is "1" for the whole set or "0" for the listed
             * ids.
             */
            @Suppress("unused")
            class Target {
                @SerializedName("targetIdType")
                @Expose
                @JvmField
                var targetIdType: String? = null

                @SerializedName("isAll")
                @Expose
                @JvmField
                var isAll: String? = null

                /**
                 * Only the list that matches targetIdType is set. The other three lists stay null.
                 */
                @SerializedName("userList")
                @Expose
                @JvmField
                var userList: List<String>? = null

                @SerializedName("groupList")
                @Expose
                @JvmField
                var groupList: List<String>? = null

                @SerializedName("positionList")
                @Expose
                @JvmField
                var positionList: List<String>? = null

                @SerializedName("workplaceList")
                @Expose
                @JvmField
                var workplaceList: List<String>? = null
            }

            /**
             * One task entry. The common fields are always set, and each group of fields below is
             * set only for the matching work kind.
             */
            @Suppress("unused")
            class Component {
                @SerializedName("cpntType")
                @Expose
                @JvmField
                var cpntType: String? = null

                @SerializedName("cpntDesc")
                @Expose
                @JvmField
                var cpntDesc: String? = null

                /**
                 * "1" when the work is marked essential, "0" otherwise.
                 */
                @SerializedName("isRequired")
                @Expose
                @JvmField
                var isRequired: String? = null

                // Text Only Value ( If Not, NULL )
                @SerializedName("isNumberOnly")
                @Expose
                @JvmField
                var isNumberOnly: Boolean? = null

                /**
                 * Set only when isNumberOnly is true, as is minValue below.
                 */
                @SerializedName("maxValue")
                @Expose
                @JvmField
                var maxValue: Double? = null

                @SerializedName("minValue")
                @Expose
                @JvmField
                var minValue: Double? = null

                // Simple Checklist Only Value ( If Not, NULL )
                @SerializedName("simpleCheckList")
                @Expose
                @JvmField
                var simpleCheckList: List<Check>? = null

                // Checklist Only Value ( If Not, NULL )
                @SerializedName("checkList")
                @Expose
                @JvmField
                var checkList: List<Check>? = null

                // Single/Multiple Choice Only Value ( If Not, NULL )
                @SerializedName("choiceList")
                @Expose
                @JvmField
                var choiceList: List<Choice>? = null

                // Image Only Value ( If Not, NULL )
                @SerializedName("picCameraOnly")
                @Expose
                @JvmField
                var picCameraOnly: String? = null

                /**
                 * Holds a single guide image.
                 */
                @SerializedName("guideImg")
                @Expose
                @JvmField
                var guideImg: AttachImage? = null

                /**
                 * Holds a one-element list for ImageGuide works and the full image list for
                 * ImageGuideNormal works.
                 */
                @SerializedName("guideImgList")
                @Expose
                @JvmField
                var guideImgList: List<AttachImage>? = null

                /**
                 * Set only for ImageGuideNormal works.
                 */
                @SerializedName("guideFileList")
                @Expose
                @JvmField
                var guideFileList: List<AttachFile>? = null

                /**
                 * One choice option for a single-choice or multiple-choice component.
                 */
                @Suppress("unused")
                class Choice {
                    @SerializedName("choiceName")
                    @Expose
                    @JvmField
                    var choiceName: String? = null

                    @SerializedName("isEtc")
                    @Expose
                    @JvmField
                    var isEtc: String? = null
                }

                /**
                 * Used by both checkList and simpleCheckList. Simple entries fill only cklName.
                 */
                @Suppress("unused")
                class Check {
                    @SerializedName("cklName")
                    @Expose
                    @JvmField
                    var cklName: String? = null

                    @SerializedName("pictureCode")
                    @Expose
                    @JvmField
                    var pictureCode: String? = null

                    @SerializedName("descriptionCode")
                    @Expose
                    @JvmField
                    var descriptionCode: String? = null

                    @SerializedName("cameraOnlyCode")
                    @Expose
                    @JvmField
                    var cameraOnlyCode: String? = null

                    @SerializedName("numberOnlyCode")
                    @Expose
                    @JvmField
                    var numberOnlyCode: String? = null

                    /**
                     * The y bounds are filled only when numberOnlyCode starts with "YR".
                     */
                    @SerializedName("yminValue")
                    @Expose
                    @JvmField
                    var yminValue: Double? = null

                    @SerializedName("ymaxValue")
                    @Expose
                    @JvmField
                    var ymaxValue: Double? = null

                    /**
                     * The n bounds are filled only when numberOnlyCode ends with "NR".
                     */
                    @SerializedName("nminValue")
                    @Expose
                    @JvmField
                    var nminValue: Double? = null

                    @SerializedName("nmaxValue")
                    @Expose
                    @JvmField
                    var nmaxValue: Double? = null
                }
            }

            /**
             * Each field is "1" or "0" and comes from the matching nullable Boolean, where null
             * counts as "0".
             */
            @Suppress("unused")
            class ScheduleTarget {
                @SerializedName("allowedWork")
                @Expose
                @JvmField
                var allowedWork: String? = null

                @SerializedName("allowedTraining")
                @Expose
                @JvmField
                var allowedTraining: String? = null

                @SerializedName("allowedEtc")
                @Expose
                @JvmField
                var allowedEtc: String? = null
            }

            /**
             * Same GROUP and POSITION rule as Target, applied to the people who write for a
             * workplace, without user or workplace lists.
             */
            @Suppress("unused")
            class WorkplaceWorkerTarget {
                @SerializedName("targetIdType")
                @Expose
                @JvmField
                var targetIdType: String? = null

                @SerializedName("isAll")
                @Expose
                @JvmField
                var isAll: String? = null

                @SerializedName("groupList")
                @Expose
                @JvmField
                var groupList: List<String>? = null

                @SerializedName("positionList")
                @Expose
                @JvmField
                var positionList: List<String>? = null
            }
        }
    }

    /**
     * Runs after the primary constructor, so the field is set before any method can use it.
     */
    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }
}
