/*
 * Pairs a photo field's title and listener with a reassignable, nullable path.
 */
package app.input3

import app.callbacks.ActionListener

/**
 * essential is a fixed, non-null String.
 */
data class PhotoValue(
        val onStatusChangeListener: ActionListener,
        val title: String,
        var path: String?,
        val essential: String,
)
