/*
 * Turns a tap on the span into a call of the radius item's help icon action.
 */
package me.obteno.io.architecture.place.leader.add.adapter

import android.text.style.ClickableSpan
import android.view.View

class HelpIconSpan(private val radius: PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius) : ClickableSpan() {
    override fun onClick(widget: View) {
        radius.helpIconClickAction.invoke()
    }
}
