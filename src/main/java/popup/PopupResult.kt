package popup

/** The answer a popup of the punch-out request screen hands back to its view model. */
sealed interface PopupResult
