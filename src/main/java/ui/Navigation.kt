package ui

/** Screen states of the setting screens. */
object Navigation {
    /** Marks the state a screen shows once its data has loaded. */
    interface LoadedUiState

    /** Marks the state a screen shows, whether or not its data has loaded. */
    interface UiState

    /** Marks the one-shot effects (navigation, toasts, dialogs) a screen's reducer emits. */
    interface NavigationTarget
}
