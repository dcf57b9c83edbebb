package dayoff.type.add

/**
 * Defaults give an empty form with enable false until input changes it.
 */
data class DayOffTypeAddUiState(
	val name: String = "",
	val memo: String = "",
	val enable: Boolean = false
)
