/*
 * Holds one template-based task entry that Gson reads from upper-snake-case JSON keys. Every value
 * is a nullable String, so a missing key leaves its property null.
 */
package me.obteno.data.network.model.task

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class RestLgrTmplUserTaskInfo : Serializable {
	@SerializedName("LGRG_ID")
	var lgrgId : String? = null
		/**
		 * The private setter still lets Gson fill this from JSON by field reflection, while Kotlin
		 * callers can only read it.
		 */
		private set

	@SerializedName("STATE")
	var state : String? = null

	@SerializedName("WORKPLACE_ID")
	var workplaceId : String? = null

	@SerializedName("WORKPLACE_NAME")
	var workplaceName : String? = null

	@SerializedName("WORKPLACE_CODE")
	var workplaceCode : String? = null

	@SerializedName("CLIENT_ID")
	var clientId : String? = null
		private set

	@SerializedName("TMPL_ID")
	var tmplId : String? = null

	@SerializedName("TMPL_TITLE")
	var tmplTitle : String? = null

	@SerializedName("TMPL_COLOR")
	var tmplColor : String? = null

	@SerializedName("TMPL_ICON")
	var tmplIcon : String? = null

	@SerializedName("TMPL_CONTENTS")
	var tmplContents : String? = null

	@SerializedName("REPORT_WRITE_TYPE")
	var reportWriteType : String? = null

	@SerializedName("TASK_DATE")
	var taskDate : String? = null

	@SerializedName("PLACE_TO_SUBMIT")
	var placeToSubmit : String? = null

	@SerializedName("COMPLETE_LGR_REPORT_ID")
	var completeLgrReportId : String? = null

	companion object {
		/**
		 * A fixed version id keeps earlier serialized instances readable while the fields stay
		 * compatible.
		 */
		private const val serialVersionUID = -22950L
	}
}
