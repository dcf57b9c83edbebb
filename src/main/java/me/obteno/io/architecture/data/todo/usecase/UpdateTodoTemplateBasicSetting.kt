package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import javax.inject.Inject

import kotlin.jvm.JvmField

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.todo.leader.util.TodoForm
import me.obteno.io.data.G.TODO.ASSIGN_TARGET_TYPE
import me.obteno.io.data.G.TODO.TARGET_TYPE
import me.obteno.io.net.NET

import okhttp3.RequestBody

import app.text.AppUtils

class UpdateTodoTemplateBasicSetting @Inject constructor(repository : TodoRepository)
    : UseCase<UpdateTodoTemplateBasicSetting.RequestValues, UpdateTodoTemplateBasicSetting.ResponseValue>() {
    private val repository: TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    /**
     * A null request skips the repository call, so no callback fires.
     */
    override fun executeUseCase(values: RequestValues?) {
        values?.let { requestValues ->
            repository.submitTodoTemplate(requestValues.buildRequestBody(), object : CommonDataSource.RequestDataCallback{
                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess(result: Any?) {
                    useCaseCallback.onSuccess(ResponseValue())
                }

            })
        }
    }

    /**
     * The template id may be null and is sent as given. The form is read only when
     * buildRequestBody runs, so any edits made before that call are included.
     */
    class RequestValues(private val _templateId: String?, private val basicSettingItem: TodoForm)
        : UseCase.RequestValues {

        fun buildRequestBody() : RequestBody {
            // Maps the form's target type to target entries. All users or all workplaces give one
            // entry with isAll "1". Some users or some workplaces give one entry with isAll "0"
            // and the chosen ids. Group-and-position always gives exactly two entries, one GROUP
            // and one POSITION. Any other target type, including null, yields an empty list.
            fun buildTargetList(): ArrayList<CreateTodoTemplate.RequestValues.RequestParam.Target> {

                val targets = ArrayList<CreateTodoTemplate.RequestValues.RequestParam.Target>()

                when(basicSettingItem.targetType.value) {
                    TARGET_TYPE.ALL_USER -> {
                        val target = CreateTodoTemplate.RequestValues.RequestParam.Target()
                        target.targetIdType = "USER"
                        target.isAll = "1"
                        targets.add(target)
                    }
                    TARGET_TYPE.SOME_USER -> {
                        // When no users were picked, the list stays null and is sent as a null
                        // userList, with isAll still "0".
                        val users = basicSettingItem.targetUsers?.map { it.UserId } as ArrayList<String>?

                        val target = CreateTodoTemplate.RequestValues.RequestParam.Target()
                        target.targetIdType = "USER"
                        target.isAll = "0"
                        target.userList = users

                        targets.add(target)
                    }
                    TARGET_TYPE.GROUP_N_POSITION -> {
                        val groups = basicSettingItem.targetGroups?.map { it.GROUP_ID } as ArrayList<String>?

                        if(!groups.isNullOrEmpty()){
                            val target = CreateTodoTemplate.RequestValues.RequestParam.Target()
                            target.targetIdType = "GROUP"
                            target.isAll = "0"
                            target.groupList = groups
                            targets.add(target)
                        }else{
                            val target = CreateTodoTemplate.RequestValues.RequestParam.Target()
                            target.targetIdType = "GROUP"
                            target.isAll = "1"
                            target.groupList = null
                            targets.add(target)
                        }

                        val positions = basicSettingItem.targetPositions?.map { it.id } as ArrayList<String>?

                        if(!positions.isNullOrEmpty()) {
                            val target = CreateTodoTemplate.RequestValues.RequestParam.Target()
                            target.targetIdType = "POSITION"
                            target.isAll = "0"
                            target.positionList = positions
                            targets.add(target)
                        } else{
                            val target = CreateTodoTemplate.RequestValues.RequestParam.Target()
                            target.targetIdType = "POSITION"
                            target.isAll = "1"
                            target.positionList = null
                            targets.add(target)
                        }
                    }
                    TARGET_TYPE.ALL_WORKPLACE -> {
                        val target = CreateTodoTemplate.RequestValues.RequestParam.Target()
                        target.targetIdType = "WORKPLACE"
                        target.isAll = "1"
                        targets.add(target)
                    }
                    TARGET_TYPE.SOME_WORKPLACE -> {
                        // Ids come from WORKPLACE_ID on each chosen workplace. When none are
                        // chosen, the list stays null while isAll is still "0".
                        val workplaceIds = basicSettingItem.targetWorkplaces?.map { it.WORKPLACE_ID } as ArrayList<String>?

                        val target = CreateTodoTemplate.RequestValues.RequestParam.Target()
                        target.targetIdType = "WORKPLACE"
                        target.isAll = "0"
                        target.workplaceList = workplaceIds
                        targets.add(target)
                    }
                    else -> {}
                }

                return targets
            }

            // Confirmers are sent only when the confirm flag is exactly "1". Any other value,
            // including null, sends null.
            fun buildConfirmerList() : ArrayList<String>? {

                return if(basicSettingItem.confirm.value == "1") {

                    (basicSettingItem.confirmers?.map { it.UserId } as ArrayList)
                } else
                    null
            }

            // Only a WORKPLACE assign target type produces a value: "ALL" when the writer type is
            // WORKPLACE_ALL_USER, otherwise "GROUP_N_POSITION". Any other assign type sends null.
            fun buildWorkplaceWriterType(): String? {
                return if(basicSettingItem.assignTargetType.value == ASSIGN_TARGET_TYPE.WORKPLACE){
                    if(basicSettingItem.workplaceWriterType.value == TARGET_TYPE.WORKPLACE_ALL_USER)
                        "ALL"
                    else
                        "GROUP_N_POSITION"
                }else
                    null
            }

            // Uses the same conditions as buildWorkplaceWriterType, so the type and the list
            // agree. "ALL" gets GROUP and POSITION entries, both with isAll "1".
            // "GROUP_N_POSITION" gets a GROUP entry with the chosen ids and a POSITION entry that
            // falls back to isAll "1" when no positions are chosen. A non-workplace assignment
            // returns an empty list, not null.
            fun buildWorkplaceWriterTargets(): ArrayList<CreateTodoTemplate.RequestValues.RequestParam.WorkplaceWorkerTarget> {

                val workplaceWriterTargets = ArrayList<CreateTodoTemplate.RequestValues.RequestParam.WorkplaceWorkerTarget>()

                if(basicSettingItem.assignTargetType.value == ASSIGN_TARGET_TYPE.WORKPLACE){
                    if(basicSettingItem.workplaceWriterType.value == TARGET_TYPE.WORKPLACE_ALL_USER){
                        val target = CreateTodoTemplate.RequestValues.RequestParam.WorkplaceWorkerTarget()
                        target.targetIdType = "GROUP"
                        target.isAll = "1"
                        workplaceWriterTargets.add(target)

                        val target2 = CreateTodoTemplate.RequestValues.RequestParam.WorkplaceWorkerTarget()
                        target2.targetIdType = "POSITION"
                        target2.isAll = "1"
                        workplaceWriterTargets.add(target2)

                    }else{

                        // Unlike the target groups above, an empty writer group selection is still
                        // sent with isAll "0" and a null or empty groupList.
                        val groups = basicSettingItem.writerGroups?.map { it.GROUP_ID } as ArrayList<String>?

                        val target = CreateTodoTemplate.RequestValues.RequestParam.WorkplaceWorkerTarget()
                        target.targetIdType = "GROUP"
                        target.isAll = "0"
                        target.groupList = groups
                        workplaceWriterTargets.add(target)

                        val positions = basicSettingItem.writerPositions?.map { it.id } as ArrayList<String>?

                        if(!positions.isNullOrEmpty()) {
                            val target2 = CreateTodoTemplate.RequestValues.RequestParam.WorkplaceWorkerTarget()
                            target2.targetIdType = "POSITION"
                            target2.isAll = "0"
                            target2.positionList = positions
                            workplaceWriterTargets.add(target2)
                        } else{
                            val target2 = CreateTodoTemplate.RequestValues.RequestParam.WorkplaceWorkerTarget()
                            target2.targetIdType = "POSITION"
                            target2.isAll = "1"
                            workplaceWriterTargets.add(target2)
                        }
                    }
                }
                return  workplaceWriterTargets
            }

            val param = RequestParam()
            param.tmplId = _templateId
            // The target type is sent as its name string. A null form value leaves it null.
            param.targetType = (basicSettingItem.targetType.value as TARGET_TYPE?)?.name
            param.targetList = buildTargetList()
            // Each flag maps "1" to "TRUE" and anything else, including null, to "FALSE". The
            // work-end push value is passed through unchanged as a string.
            param.isConfirm = if(basicSettingItem.confirm.value == "1") "TRUE"
            else "FALSE"
            param.confirmerList = buildConfirmerList()
            param.isMultiWrite = if(basicSettingItem.multiWrite.value == "1") "TRUE"
            else "FALSE"
            param.isWorkEndPushUse = (basicSettingItem.workEndPush.value as String?)
            param.workplaceWriterType = buildWorkplaceWriterType()
            param.workplaceWriterList = buildWorkplaceWriterTargets()

            // The body is the JSON of RequestParam, with every key fixed by its @SerializedName.
            return NET.createJsonBody(AppUtils.toJsonString(param))
        }

        class RequestParam : Serializable {
            @SerializedName("tmplId")
            @Expose
            @JvmField
            var tmplId: String? = null
            @SerializedName("targetType")
            @Expose
            @JvmField
            var targetType: String? = null
            @SerializedName("targetList")
            @Expose
            @JvmField
            var targetList: List<CreateTodoTemplate.RequestValues.RequestParam.Target>? = null
            @SerializedName("isConfirm")
            @Expose
            @JvmField
            var isConfirm: String? = null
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
            @SerializedName("workplaceWriterType")
            @Expose
            @JvmField
            var workplaceWriterType: String? = null
            @SerializedName("workplaceWriterList")
            @Expose
            @JvmField
            var workplaceWriterList: List<CreateTodoTemplate.RequestValues.RequestParam.WorkplaceWorkerTarget>? = null
        }
    }

    class ResponseValue : UseCase.ResponseValue
}
