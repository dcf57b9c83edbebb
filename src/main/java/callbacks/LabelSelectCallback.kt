package callbacks

import me.obteno.io.architecture.data.Label

/**
 * Told the labels of a label select dialog once they are confirmed (and, with a report id, saved);
 * the chosen one has state SELECTED.
 */
fun interface LabelSelectCallback {
    fun onSelected(labels: ArrayList<Label>?)
}
