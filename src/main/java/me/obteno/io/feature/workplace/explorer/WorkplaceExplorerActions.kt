package me.obteno.io.feature.workplace.explorer

import me.obteno.io.feature.workplace.explorer.model.enums.ExplorerMode

/** Shows a toast with the given string resource. */
typealias OnEmitToast = (Int) -> Unit

/** A bookmark tap on a workplace card: the workplace id and its bookmark state at the tap. */
typealias OnClickBookmarkOnWorkplaceCard = (String, Boolean) -> Unit

/** A tap on a workplace card: the workplace id. */
typealias OnClickWorkplaceCard = (String) -> Unit

/** A switch between the list and the map. */
typealias OnToggleExplorerMode = (ExplorerMode) -> Unit
