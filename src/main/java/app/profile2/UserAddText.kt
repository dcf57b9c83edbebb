/*
 * Represents a keyed, titled text input whose live value sits in LiveData, seeded from valueText.
 */
package app.profile2

import androidx.lifecycle.MutableLiveData

class UserAddText(val key: String?, val title: String?, val valueText: String? = null)
{
	/**
	 * Edits go to valueData, while valueText keeps the initial value.
	 */
	val valueData = MutableLiveData(valueText)

	var modified = false

	/**
	 * This is true only for the keys SN_ID and EMP_ID.
	 */
	val isEmployeeNumberField: Boolean get() = key == "SN_ID" || key == "EMP_ID"

	/**
	 * Equality and hashCode use key, title and the initial valueText, not valueData, so typing in
	 * the field does not change its identity.
	 */
	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is UserAddText) return false

		if (key != other.key) return false
		if (title != other.title) return false
		if (valueText != other.valueText) return false

		return true
	}

	override fun hashCode(): Int
	{
		var result = key?.hashCode() ?: 0
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (valueText?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String = "UserAddText(id=$key, title=$title, valueText=$valueText)"

	companion object
}
