/*
 * Turns a maternity record into header visuals: an icon, a background drawable and a localized
 * status text, each chosen by whether the status equals "PRE".
 */
package me.obteno.io.architecture.widget.maternity

import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.cps.R

class MaternityHeaderWidget (
    val item: MaternityInfo
): Widget() {

    val icon : Int
        get() {
            // The match is exact and case-sensitive, so only "PRE" gives the pre icon; any other
            // value, including null or "pre", falls to the post icon.
            return if (item.MATERNITY_STATUS == "PRE") {
                R.drawable.MATERNITY_ICON_PRE
            } else {
                R.drawable.MATERNITY_ICON_POST
            }
        }

    val itemBackground : Int
        get() {
            return if (item.MATERNITY_STATUS == "PRE") {
                R.drawable.MATERNITY_BG_PRE
            } else {
                R.drawable.MATERNITY_BG_POST
            }
        }

    val statusLabel : String
        get() {
            return if (item.MATERNITY_STATUS == "PRE") {
                // The string is looked up on every read rather than cached.
                IOApp.getLocalizedContext().getString (R.string.MATERNITY_PRE_STATUS)
            } else {
                IOApp.getLocalizedContext().getString (R.string.MATERNITY_POST_STATUS)
            }
        }
}
