/*
 * Gson-mapped image metadata in which every field is nullable. It is Serializable with a fixed
 * serialVersionUID instead of a computed one.
 */
package me.obteno.io.shared.workplace

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WorkplaceRepImg : Serializable {
	@SerializedName("imgId")
	@JvmField
	var imgId: String? = null

	@SerializedName("imgName")
	@JvmField
	var imgName: String? = null

	@SerializedName("imgPath")
	@JvmField
	var imgPath: String? = null

	@SerializedName("regDt")
	@JvmField
	var regDt: String? = null

	companion object {
		private const val serialVersionUID = -102L
	}
}
