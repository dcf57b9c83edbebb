/*
 * Lists, as one sealed type, the screen's user actions and the save-status results the map-type
 * editor handles.
 */
package app.setting.maptype

import me.obteno.io.feature.setting.client_setting.client_info.client_map_type.model.enums.MapUiType

sealed interface EditMapTypeEvent {

	data object SaveButtonClicked : EditMapTypeEvent

	data object SaveConfirmed : EditMapTypeEvent
	data object SaveCanceled : EditMapTypeEvent

	/**
	 * Carries the map type the user picked.
	 */
	data class MapTypeChanged(val newMapType: MapUiType) : EditMapTypeEvent

	/**
	 * Carries the map type to start editing from.
	 */
	data class InitializingMapType(val mapType: MapUiType) : EditMapTypeEvent

	// Save Related
	data object SaveLoading : EditMapTypeEvent
	data object SaveSuccess : EditMapTypeEvent
	data object SaveError : EditMapTypeEvent

	data object Back : EditMapTypeEvent
}
