// Replaces Sendbird UIKit's OnItemClickListener (com.sendbird.uikit.interfaces), which the Maven
// registry does not serve: hears a tap on one item of a list component.
package com.sendbird.uikit.interfaces

import android.view.View

fun interface OnItemClickListener<T> {
    fun onItemClick(view: View, position: Int, data: T)
}
