/*
 * This smooth scroller ends with the target item's top aligned to the list's top.
 */
package me.obteno.io.architecture.place.leader.add

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSnapScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
