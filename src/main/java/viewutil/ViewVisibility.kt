package viewutil

import android.view.View

/**
 * Visibility helpers for views that show or hide as a whole (a hidden view takes no space).
 */
fun View.hidden() {
    visibility = View.GONE
}

fun View.shown() {
    visibility = View.VISIBLE
}
