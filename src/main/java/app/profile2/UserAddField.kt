package app.profile2

/**
 * Equality and hash use only type, so fields with the same type collide in sets regardless of
 * value.
 */
class UserAddField(val type: String?, val label: String?, var textValue: String? = null, var optionalValue: String? = null)
{
	val isPosition get() = type == "POSITION"

	var options: ArrayList<*>? = null

	/** The value the field's row shows: its text, or the optional value when it has no text. */
	val value: String? get() = if (textValue.isNullOrEmpty()) optionalValue else textValue

	fun isValueEmpty(): Boolean
	{
		// Empty only when both the text and the optional value are null or empty.
		return textValue.isNullOrEmpty() && optionalValue.isNullOrEmpty()
	}

	override fun equals(other: Any?): Boolean
	{
		if (other === this) return true
		if (other !is UserAddField) return false

		if (type != other.type) return false

		return true
	}

	override fun hashCode(): Int
	{
		return type?.hashCode() ?: 0
	}

	companion object
}
