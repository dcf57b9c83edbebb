/*
 * An immutable list of section ids, each with an active flag.
 */
package me.obteno.io.shared.workplace

data class WorkplaceSectionSetting(
	val settings: List<Setting>
) {
	data class Setting(
		val id: String,
		val isActive: Boolean
	)
}
