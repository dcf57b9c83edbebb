/*
 * Turns a WorkplaceLegacy record into display values for a workplace card. Code, name, user-count
 * and distance labels and the tinted bottom icons are set once at construction, while address,
 * bracketed code, photo and the leading icon are re-read from the record on each access. Clicks go
 * to the two optional callbacks with the wrapped record, and do nothing while a callback is unset.
 */
package me.obteno.io.architecture.widget.common

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import app.input.Dimens
import app.text.AppUtils
import util2.isOne
import resources.R

import me.obteno.io.IOApp
import me.obteno.io.shared.workplace.WorkplaceLegacy

class WorkplaceCardV2Widget constructor(val workplace : WorkplaceLegacy) : WorkplaceWidget() {

    override var code: String? = workplace.WORKPLACE_CODE

    override var name: String? = workplace.WORKPLACE_NAME

    /**
     * A missing count or one of 0 or less shows "-"; for example, 12 shows "12" and 0 shows "-".
     */
    val userCount = workplace.USER_CNT?.toInt()?.takeIf { it > 0 }?.toString() ?: "-"
    val distance = workplace.getDistanceLabel()

    /**
     * SRC_IN with icon_tint recolours the icon in a single colour and keeps its shape.
     */
    var bottomIconUserCount: Drawable? = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.ic_user_count)?.apply {
        this.colorFilter = PorterDuffColorFilter(IOApp.getLocalizedContext().resources.getColor(R.color.icon_tint), PorterDuff.Mode.SRC_IN)
    }

    var bottomIconDistance: Drawable? = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.ic_distance)?.apply {
        this.colorFilter = PorterDuffColorFilter(IOApp.getLocalizedContext().resources.getColor(R.color.icon_tint), PorterDuff.Mode.SRC_IN)
    }

    var bottomIconSize: Int = Dimens.iconSize

    val address : String get() {
        // With a non-empty detail, the result is the base and detail joined by a space. Otherwise
        // it is the base address alone, which throws NullPointerException if that address is null.
        if(!workplace.WORKPLACE_ADDR_DETAIL.isNullOrEmpty())
            return "${workplace.WORKPLACE_ADDR} ${workplace.WORKPLACE_ADDR_DETAIL}"
        else
            return workplace.WORKPLACE_ADDR!!
    }
    val codeWithBracket : String? get() = AppUtils.wrapParentheses(workplace.WORKPLACE_CODE)
    val photo : String? get() = workplace.REP_IMG_INFO?.ATTACH_IMG

    val workplaceIconDrawable : Drawable? get() {
        // Own workplace takes priority over bookmark, so a workplace that is both shows
        // ic_workplace_mine.
        return if(workplace.IS_USER_WORKPLACE.isOne())
            ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.ic_workplace_mine)
        else if(AppUtils.isStringOne(workplace.IS_BOOKMARK))
            ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.ic_workplace_bookmark)
        else
            ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.ic_workplace)
    }

    var onClickBody : ((workplace : WorkplaceLegacy) -> Unit)? = null
    var onClickIcon : ((workplace : WorkplaceLegacy) -> Unit)? = null

    fun onClickBody() {
        onClickBody?.invoke(workplace)
    }

    fun onClickIcon() {
        onClickIcon?.invoke(workplace)
    }
}
