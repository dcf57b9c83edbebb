/*
 * Creates one component under a to-do work or a to-do template and returns the new component's id
 * from the server. `RequestValues.workFunction` decides which repository method receives the
 * request, and it also decides which parent-id field is filled. `buildRequestMap` turns the `Work`
 * subtype into a flat `RequestParam` serialized under `"requestDto"`. `buildImageParts` gathers
 * local guide images and files as multipart parts. Both branches handle the callback identically.
 */
package me.obteno.io.architecture.data.todo.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.work.Work
import me.obteno.io.architecture.work.WorkFunction
import me.obteno.io.architecture.work.numberOnlyCode
import me.obteno.io.architecture.work.photoOnlyCode
import me.obteno.io.architecture.work.yNCheckCode
import me.obteno.io.net.NET
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.common.file.AttachImage
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import javax.inject.Inject

class AddWorkComponent @Inject
constructor(repository: TodoRepository) : UseCase<AddWorkComponent.RequestValues, AddWorkComponent.ResponseValue>() {

    private val repository: TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(requestValues: RequestValues) {
        when(requestValues.workFunction) {
            WorkFunction.TODO_WORK -> {
                repository.submitTodoWorkplace(requestValues.buildRequestMap(), requestValues.buildImageParts(), object : CommonDataSource.RequestDataCallback {
                    override fun onSuccess(data: Any?) {
                        (data as? String)?.apply {
                            val responseValue = ResponseValue(this)
                            useCaseCallback.onSuccess(responseValue)
                        } ?: run {
                            useCaseCallback.onError("componentId is null")
                        }
                    }

                    override fun onError(status: String) {
                        useCaseCallback.onError(status)
                    }
                })
            }
            WorkFunction.TODO_TEMPLATE -> {
                repository.saveTodoWorks(requestValues.buildRequestMap(), requestValues.buildImageParts(), object : CommonDataSource.RequestDataCallback {
                    override fun onSuccess(data: Any?) {
                        (data as? String)?.apply {
                            val responseValue = ResponseValue(this)
                            useCaseCallback.onSuccess(responseValue)
                        } ?: run {
                            useCaseCallback.onError("componentId is null")
                        }
                    }

                    override fun onError(status: String) {
                        useCaseCallback.onError(status)
                    }
                })
            }
        }
    }

    class RequestValues(
            val workFunction: WorkFunction,
            private val parentId: String,
            private val work: Work,
            private val prevComponentId: String?) : UseCase.RequestValues {

        fun buildRequestMap(): HashMap<String, Any?> {
            val param = RequestParam()
            when (workFunction) {
                WorkFunction.TODO_WORK -> param.workId = parentId
                WorkFunction.TODO_TEMPLATE -> param.tmplId = parentId
            }

            param.prevCpntId = prevComponentId
            // The component type sent is the simple name of the runtime class of `work.type`.
            // Renaming that class changes the value the server receives.
            param.cpntType = work.type.javaClass.simpleName
            param.cpntDesc = work.desc
            // Boolean flags are sent as the strings `"1"`/`"0"`, except `isNumberOnly`, which
            // stays a JSON boolean.
            param.isRequired = if (work.essential) "1" else "0"

            if (work is Work.Text) {
                param.isNumberOnly = work.isNumberOnly
                // `minValue`/`maxValue` are sent only for number-only text, so a free-text
                // component never carries a range.
                if (work.isNumberOnly) {
                    param.minValue = work.min
                    param.maxValue = work.max
                }
            } else if (work is Work.SimpleCheckList) {
                // A simple checklist item carries only its label. All code and range fields of
                // `Check` stay null.
                param.simpleCheckList = work.checkItems?.map { label ->
                    RequestParam.Check().also {
                        it.cklName = label
                    }
                }
            } else if (work is Work.Checklist) {
                param.checkList = work.checkItems?.map { chk ->
                    RequestParam.Check().also {
                        it.cklName = chk.desc
                        // The four codes come from the `yNCheckCode`, `photoOnlyCode` and
                        // `numberOnlyCode` extension functions. The argument `0` fills the picture
                        // code and `1` fills the description code.
                        it.pictureCode = chk.yNCheckCode(0)
                        it.descriptionCode = chk.yNCheckCode(1)
                        it.cameraOnlyCode = chk.photoOnlyCode()
                        it.numberOnlyCode = chk.numberOnlyCode()
                        // The yes-range is copied only when `numberOnlyCode` starts with `"YR"`. A
                        // null code skips both range blocks.
                        it.numberOnlyCode?.let { code ->
                            if (code.startsWith("YR")) {
                                it.yminValue = chk.yesMin
                                it.ymaxValue = chk.yesMax
                            }
                        }
                        // The no-range is checked independently with `endsWith("NR")`. A code
                        // matching both tests gets both ranges, and one matching neither sends no
                        // range.
                        it.numberOnlyCode?.let { code ->
                            if (code.endsWith("NR")) {
                                it.nminValue = chk.noMin
                                it.nmaxValue = chk.noMax
                            }
                        }
                    }
                }
            } else if (work is Work.ChoiceSingle) {
                // A null entry in `selectItems` still produces a `Choice`, but with null
                // `choiceName` and `isEtc`.
                param.choiceList = work.selectItems?.map { item ->
                    RequestParam.Choice().also {
                        it.choiceName = item?.choiceName
                        it.isEtc = item?.isEtc
                    }
                }
            } else if (work is Work.ChoiceMulti) {
                // Multiple-choice items are mapped exactly like single-choice items. Only the
                // component type tells the server they differ.
                param.choiceList = work.selectItems?.map { item ->
                    RequestParam.Choice().also {
                        it.choiceName = item?.choiceName
                        it.isEtc = item?.isEtc
                    }
                }
            } else if (work is Work.Image) {
                // A plain image component sends only the camera-only flag. No guide list is set,
                // and `buildImageParts` adds no parts for it.
                param.picCameraOnly = if (work.picCameraOnly) "1" else "0"
            } else if (work is Work.ImageGuide) {
                // The single guide image is wrapped in a one-element list, so the server always
                // receives guide images through `guideImgList`.
                param.guideImgList = work.guideImage?.let { img -> listOf(img) }
                param.picCameraOnly = if (work.takePictureOnly) "1" else "0"
            } else if (work is Work.ImageGuideNormal) {
                // Guide images and files are sent twice: as JSON metadata here and as multipart
                // parts from `buildImageParts`.
                param.guideImgList = work.images
                param.guideFileList = work.files
                param.picCameraOnly = if (work.takePictureOnly) "1" else "0"
            }

            val map = hashMapOf<String, Any?>()
            // The JSON part key here is `"requestDto"`, unlike `"request"` in `AddTodoReport`.
            // Each must match what its repository call expects.
            map["requestDto"] = NET.createJsonBody(AppUtils.toJsonString(param))

            return map
        }

        /**
         * Parts are built only for `ImageGuide` and `ImageGuideNormal`, and paths with no existing
         * file are skipped. The trailing `takeIf` turns an empty list into null, so a request with
         * nothing to upload passes null rather than an empty list.
         */
        fun buildImageParts() = mutableListOf<MultipartBody.Part>().also { parts ->
            when (work) {
                is Work.ImageGuide -> {
                    // Only the guide image's local path `attachImg` is read. A null `guideImage`
                    // adds no part.
                    work.guideImage?.run {
                        File(this.attachImg).takeIf { it.exists() }?.let { file ->
                            val body = file.asRequestBody(MultipartBody.FORM)
                            // Unlike `AddTodoReport`, the file name is sent as is, without URL
                            // encoding.
                            parts.add(MultipartBody.Part.createFormData("imgList",
                                    file.name, body))
                            }
                    }
                }
                is Work.ImageGuideNormal -> {
                    work.images?.forEach { img ->
                        File(img.attachImg).takeIf { it.exists() }?.let { file ->
                            val body = file.asRequestBody(MultipartBody.FORM)
                            parts.add(MultipartBody.Part.createFormData("imgList", file.name, body))
                        }
                    }
                    // Attached documents use the part name `"fileList"`, kept separate from images
                    // under `"imgList"`.
                    work.files?.forEach { f ->
                        val file = File(f.attachFile)
                        if (file.exists()) {
                            val body = file.asRequestBody(MultipartBody.FORM)
                            parts.add(MultipartBody.Part.createFormData("fileList", file.name, body))
                        }
                    }
                }
                else -> {}
            }
        }.takeIf { it.isNotEmpty() }

        /**
         * The flat payload for every component type. Only the fields relevant to the given `Work`
         * subtype are assigned; the rest keep their null defaults.
         */
        class RequestParam {
            @Expose
            @SerializedName("cpntType")
            @JvmField
            var cpntType: String? = null

            @Expose
            @SerializedName("prevCpntId")
            @JvmField
            var prevCpntId: String? = null

            @Expose
            @SerializedName("cpntDesc")
            @JvmField
            var cpntDesc: String? = null

            @Expose
            @SerializedName("isRequired")
            @JvmField
            var isRequired: String? = null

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
            @SerializedName("workId")
            @JvmField
            var workId: String? = null

            @Expose
            @SerializedName("tmplId")
            @JvmField
            var tmplId: String? = null

            @Expose
            @SerializedName("simpleCheckList")
            @JvmField
            var simpleCheckList: List<Check>? = null

            @Expose
            @SerializedName("checkList")
            @JvmField
            var checkList: List<Check>? = null

            @Expose
            @SerializedName("choiceList")
            @JvmField
            var choiceList: List<Choice>? = null

            @Expose
            @SerializedName("picCameraOnly")
            @JvmField
            var picCameraOnly: String? = null

            @Expose
            @SerializedName("guideImg")
            @JvmField
            var guideImg: AttachImage? = null

            @Expose
            @SerializedName("guideImgList")
            @JvmField
            var guideImgList: List<AttachImage>? = null

            @Expose
            @SerializedName("guideFileList")
            @JvmField
            var guideFileList: List<AttachFile>? = null

            /**
             * One checklist row. The `y*`/`n*` range fields are filled only for `Work.Checklist`,
             * and only when `numberOnlyCode` matches the `"YR"`/`"NR"` tests.
             */
            class Check {

                @Expose
                @SerializedName("cklName")
                @JvmField
                var cklName: String? = null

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

            }

            /**
             * `isEtc` is typed `String` and copied from the source item without conversion.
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

    // Carries the component id the server returned as a `String`.
    class ResponseValue(val componentId: String) : UseCase.ResponseValue
}
