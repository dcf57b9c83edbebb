/*
 * Simpler card model over the same WorkplaceLegacy record. Every display value is read from the
 * record on each access, and a body click passes that record to the optional onClickBody callback.
 */
package me.obteno.io.architecture.widget.common

import me.obteno.io.shared.workplace.WorkplaceLegacy

class WorkplaceCardWidget constructor(val workplace : WorkplaceLegacy)  : WorkplaceWidget() {

    override var code: String? = workplace.WORKPLACE_CODE

    override var name: String? = workplace.WORKPLACE_NAME

    val address : String get() {
        if(!workplace.WORKPLACE_ADDR_DETAIL.isNullOrEmpty())
            return "${workplace.WORKPLACE_ADDR} ${workplace.WORKPLACE_ADDR_DETAIL}"
        else
            return workplace.WORKPLACE_ADDR!!
    }
    /**
     * A null code stays null, and "A12" becomes "(A12)".
     */
    val codeWithBracket : String? get() = workplace.WORKPLACE_CODE?.let { "($it)" }
    val photo : String? get() = workplace.REP_IMG_INFO?.ATTACH_IMG
    val retailer : String? get() = workplace.RETAILER_NAME
    val retailerLogo : String? get() = workplace.RETAILER_LOGO

    var onClickBody : ((workplace : WorkplaceLegacy) -> Unit)?= null

    fun onClickBody() {
        onClickBody?.invoke(workplace)
    }
}
