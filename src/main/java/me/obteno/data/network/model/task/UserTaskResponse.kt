/*
 * Models a user's task response, which holds one memo and one list, schedule or target flag per
 * task kind. Gson reads each value from its JSON key and leaves it null when the key is absent.
 * Several lists, along with the attendance and OTW schedule fields, have private setters, so only
 * deserialization fills them and Kotlin code just reads them. The nested TaskPSID entries are the
 * same type held in the category lists of RestUserCategoryTaskInfo.
 */
package me.obteno.data.network.model.task

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.data.network.model.attendance.RestAttendanceInfo
import me.obteno.data.network.model.journeyplan.RestJpSchInfo
import me.obteno.data.network.model.otw.RequestOtwResponse
import me.obteno.data.network.model.otw.UserScheduleOtw
import me.obteno.data.network.model.todo.TdWorkUserTaskDto

class UserTaskResponse : Serializable {

	@SerializedName("TASK_MEMO")
	var taskMemo : String? = null

	@Deprecated("")
	@SerializedName(value = "TASK_LIST", alternate = ["taskList"])
	var taskList : List<TaskPSID>? = null
		private set

	@SerializedName("PSI_TASK_LIST")
	var psidTaskList : List<RestUserCategoryTaskInfo>? = null
		private set

	@SerializedName("JP_SCH_LIST")
	var jpSchList : List<RestJpSchInfo>? = null

	@SerializedName("IS_JP_TASK_TARGET")
	var isJpTaskTarget : String? = null

	@SerializedName("ATT_SCH_INFO")
	var attSchInfo : RestAttendanceInfo? = null
		private set

	@SerializedName("LGR_TASK_LIST")
	var lgrTaskList : List<RestLgrGroupUserTaskInfo>? = null // LGR 업무 목록
		private set

	@SerializedName("LGR_TASK_MEMO")
	var lgrTaskMemo : String? = null // LGR 업무 메모

	@SerializedName("TD_TASK_LIST")
	var tdTaskList : List<TdWorkUserTaskDto.Info>? = null
		private set

	@SerializedName("TD_TASK_RE_REQ_LIST")
	var tdTaskReReqList : List<TdWorkUserTaskDto.Info>? = null

	@SerializedName("TD_TASK_MEMO")
	var tdTaskMemo : String? = null

	@SerializedName("PSI_TASK_MEMO")
	var psiTaskMemo : String? = null // PSI 업무 메모

	@SerializedName("DOCUMENT_TASK_LIST")
	var documentTaskList : List<RestDocumentTaskInfo>? = null // DOCUMENT 업무 목록
		private set

	@SerializedName("DOCUMENT_TASK_MEMO")
	var documentTaskMemo : String? = null // DOCUMENT 업무 메모

	@SerializedName("C2E_TASK_LIST")
	var c2eTaskList : List<RestC2eTaskInfo>? = null // C2E 업무 목록
		private set

	@SerializedName("C2E_TASK_MEMO")
	var c2eTaskMemo : String? = null // C2E 업무 메모

	/**
	 * An empty alternate array means only "OTW_SCHEDULE" is recognised.
	 */
	@SerializedName(value = "OTW_SCHEDULE", alternate = [])
	var otwSchedule : UserScheduleOtw? = null
		private set

	@SerializedName("OTW_REQUEST")
	var otwRequest : List<RequestOtwResponse.Info>? = null

	/**
	 * The alternate accepts the camel-case key spelled like the property, so this flag and the
	 * three below map from either key style.
	 */
	@SerializedName("IS_FM_SALES_TASK_TARGET", alternate = ["isQuaveTraTaskTarget"])
	var isQuaveTraTaskTarget : String? = null
		private set

	@SerializedName("IS_FM_PRICE_TASK_TARGET", alternate = ["isFmPriceTaskTarget"])
	var isFmPriceTaskTarget : String? = null
		private set

	@SerializedName("IS_FM_DISPLAY_TASK_TARGET", alternate = ["isFmDisplayTaskTarget"])
	var isFmDisplayTaskTarget : String? = null
		private set

	@SerializedName("IS_FM_INVENTORY_TASK_TARGET", alternate = ["isFmInventoryTaskTarget"])
	var isFmInventoryTaskTarget : String? = null
		private set

	/**
	 * Each field accepts both key spellings, and serialization writes the camel-case one.
	 * All-default parameters give Gson a no-arg constructor.
	 */
	data class TaskPSID(
		@SerializedName(value = "taskType", alternate = ["TASK_TYPE"])
		val taskType : String? = null,
		@SerializedName(value = "state", alternate = ["STATE"])
		val state : String? = null,
	) : Serializable

	companion object {
		private const val serialVersionUID = -45L
	}
}
