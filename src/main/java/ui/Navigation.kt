package ui

/** Screen states of the setting screens. */
object Navigation {
    /** Marks the state a screen shows once its data has loaded. */
    interface LoadedUiState

    /** Marks the one-shot events (navigation, toasts, dialogs) a screen's reducer emits. */
    interface NavigationTarget
}
