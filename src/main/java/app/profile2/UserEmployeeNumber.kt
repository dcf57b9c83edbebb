/*
 * Represents a keyed employee-number input whose editable value sits in LiveData, which starts
 * from valueText.
 */
package app.profile2

import androidx.lifecycle.MutableLiveData

class UserEmployeeNumber(val key: String?, val title: String?, val valueText: String? = null)
{
	/**
	 * User edits update valueData and leave valueText unchanged.
	 */
	val valueData = MutableLiveData(valueText)
	var modified = false

	/**
	 * Comparison uses only key, title and the initial valueText, so two instances stay equal
	 * whatever their live values are.
	 */
	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is UserEmployeeNumber) return false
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

	override fun toString(): String
	{
		return "UserEmployeeNumber(id=$key, title=$title, valueText=$valueText)"
	}

	companion object
}
