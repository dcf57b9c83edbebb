package dayoff.type.add

/**
 * Defaults give an empty form with isSaveEnabled false until input changes it.
 */
data class DayOffTypeAddUiState(
	val name: String = "",
	val memo: String = "",
	val isSaveEnabled: Boolean = false
)
