package intent

import reorderstate.CategoryInfo

/** A reorder row's gestures: its switch (Handle), a drag starting on it (Drag), passing over it (Mini). */
sealed interface ViewIntent {
    data class Handle(val item: CategoryInfo) : ViewIntent
    data class Drag(val item: CategoryInfo) : ViewIntent
    data class Mini(val item: CategoryInfo) : ViewIntent
}
