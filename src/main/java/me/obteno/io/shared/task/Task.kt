package me.obteno.io.shared.task

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.domain.ext.me.obteno.io.shared.task.DocumentTaskData
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.journeyplan.JPData
import me.obteno.io.shared.journeyplan.JPMapData
import me.obteno.io.shared.otw.OTW
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.todo.TodoTask

data class Task (
    @SerializedName(value = "IS_FM_SALES_TASK_TARGET", alternate = ["isQuaveTraTaskTarget"]) val isQuaveTraTaskTarget : String? = null,
    @SerializedName(value = "IS_FM_PRICE_TASK_TARGET", alternate = ["isFmPriceTaskTarget"]) val isFmPriceTaskTarget : String? = null,
    @SerializedName(value = "IS_FM_INVENTORY_TASK_TARGET", alternate = ["isFmInventoryTaskTarget"]) val isFmInventoryTaskTarget: String? = null,
    @SerializedName(value = "IS_FM_DISPLAY_TASK_TARGET", alternate = ["isFmDisplayTaskTarget"]) val isFmDisplayTaskTarget: String? = null,
    @SerializedName("DOCUMENT_TASK_LIST") val documentTaskList : List<DocumentTaskData>? = null,
    @SerializedName("PSI_TASK_LIST") val psidTaskList : List<PSIDTaskData>? = null,
    @SerializedName("C2E_TASK_LIST") val c2eTaskList : List<C2ETaskData>? = null,
    @SerializedName("LGR_TASK_LIST") val lgrTaskList : List<LGRTaskData>? = null,
    @SerializedName("TD_TASK_LIST") var tdTaskList: List<TodoTask>? = null,
    @SerializedName("TD_TASK_RE_REQ_LIST") var tdTaskReReqList: List<TodoTask>? = null,
    @SerializedName("ATT_SCH_INFO") val attSchInfo : AttendanceData? = null,
    @SerializedName("OTW_SCHEDULE") val otwSchedule: OTW? = null,
    @SerializedName("OTW_REQUEST") var otwRequest: List<OTW_REQUEST>? = null,
    @SerializedName("IS_JP_TASK_TARGET") var isJpTaskTarget: String? = null,
    @SerializedName("JP_SCH_LIST") var jpSchList: List<JPData>? = null,
    @SerializedName(value="TASK_MEMO") var taskMemo : String? = null,
    @SerializedName(value="PSI_TASK_MEMO") var psiTaskMemo : String? = null,
    @SerializedName(value="C2E_TASK_MEMO") var c2eTaskMemo : String? = null,
    @SerializedName(value="DOCUMENT_TASK_MEMO") var documentTaskMemo : String? = null,
    @SerializedName(value="LGR_TASK_MEMO") var lgrTaskMemo : String? = null,
    @SerializedName(value="TD_TASK_MEMO") var tdTaskMemo : String? = null
) : Serializable{

    // Body properties like this one sit outside the primary constructor, so equals, hashCode,
    // toString and copy ignore them, and copy resets them to defaults.
    var jpMapData:JPMapData? = null
    // Counters start at 0 and nothing in this class updates them.
    var psidTotalCount:Int  = 0
    var lgrTotalCount:Int  = 0
    var c2eDoneCount:Int  = 0
    var c2eTotalCount:Int  = 0
    var psidDoneCount:Int  = 0
    var lgrDoneCount:Int  = 0
    var taskTotalCount:Int  = 0
    var taskDoneCount:Int  = 0
    var todoDoneCount:Int  = 0
    var todoTotalCount:Int  = 0
    var journeyPlanDoneCount:Int  = 0
    var journeyPlanTotalCount:Int  = 0
    companion object {
        /**
         * Used by Java serialization; changing it makes previously serialized instances fail to
         * deserialize.
         */
        private const  val serialVersionUID : Long = -36
    }
}
