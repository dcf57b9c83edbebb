/*
 * Holds one preset profile image URL and whether it is selected.
 */
package app.profile3

data class PresetModel(
  val presetUrl: String,
  val isSelected: Boolean
)
