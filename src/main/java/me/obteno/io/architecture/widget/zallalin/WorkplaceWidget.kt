/*
 * Labels one workplace row with its number, name, code and address.
 */
package me.obteno.io.architecture.widget.zallalin

import android.text.TextUtils
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.shared.workplace.WifiData

class WorkplaceWidget (
    val no: Int,
    val item: WifiData
) : Widget() {
    val noLabel: String get() = no.toString()

    /**
     * With an empty code only the name is shown, and it must not be null. Otherwise the label
     * reads "name(code)".
     */
    val workplaceNameLabel: String get() = if (TextUtils.isEmpty(item.WORKPLACE_CODE)) {
        item.WORKPLACE_NAME!!
    } else {
        item.WORKPLACE_NAME + "(" + item.WORKPLACE_CODE + ")"
    }

    val addressLabel: String get() = item.WORKPLACE_ADDR

}
