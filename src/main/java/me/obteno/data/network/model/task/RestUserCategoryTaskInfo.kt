/*
 * Pairs a category id and name with its list of TaskPSID entries. Because every constructor
 * parameter has a default, Kotlin also emits a no-arg constructor that Gson can use.
 */
package me.obteno.data.network.model.task

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 카테고리별 PSID 정보
 */
data class RestUserCategoryTaskInfo(
	@SerializedName("CATEGORY_ID")
	val categoryId : String? = null,

	@SerializedName("CATEGORY_NAME")
	val categoryName : String? = null,

	@SerializedName("TASK_LIST")
	val taskList : List<UserTaskResponse.TaskPSID>? = null
) : Serializable {
	companion object {
		private const val serialVersionUID = -2094849980L
	}
}
