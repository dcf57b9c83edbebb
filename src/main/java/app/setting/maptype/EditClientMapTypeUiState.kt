/*
 * Holds the map-type editing screen's state: the starting and currently chosen map types, plus
 * three separate flags for save loading, success and error.
 */
package app.setting.maptype

import ui.Navigation
import me.obteno.io.feature.setting.client_setting.client_info.client_map_type.model.enums.MapUiType

data class EditClientMapTypeUiState(
	val initialMapType: MapUiType = MapUiType.NAVER,
	val selectedMapType: MapUiType = MapUiType.NAVER,

	val isSaveLoading: Boolean = false,
	val isSaveSuccess: Boolean = false,
	val isSaveError: Boolean = false
) : Navigation.LoadedUiState
