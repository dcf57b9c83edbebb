/*
 * Holds optional settings for a view with compound drawables. Each side's icon may be given as a
 * resource id or as a Drawable, alongside layout direction, content description, padding, icon
 * size, tint and size resources. Equality, hashing and the string form are written by hand over
 * every constructor property, so two instances built with the same values compare equal.
 */
package app.veldato

import android.graphics.drawable.Drawable

/**
 * Every property defaults to null except isRtlLayout, which defaults to false, and
 * contentDescription, which defaults to empty; the padding and icon size values are val, and the
 * rest can be changed after construction.
 */
class VeldaToViewParams(
    var drawableStartRes: Int? = null,
    var drawableEndRes: Int? = null,
    var drawableBottomRes: Int? = null,
    var drawableTopRes: Int? = null,
    var drawableStart: Drawable? = null,
    var drawableEnd: Drawable? = null,
    var drawableBottom: Drawable? = null,
    var drawableTop: Drawable? = null,
    var isRtlLayout: Boolean = false,
    var contentDescription: CharSequence = "",
    val compoundDrawablePadding: Int? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
    var compoundDrawablePaddingRes: Int? = null,
    var tintColor: Int? = null,
    var widthRes: Int? = null,
    var heightRes: Int? = null,
    var squareSizeRes: Int? = null,
) {
    /**
     * Compares all eighteen properties in declaration order and returns false at the first
     * difference; the same reference returns true at once, and any other type returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VeldaToViewParams) return false

        if (drawableStartRes != other.drawableStartRes) return false
        if (drawableEndRes != other.drawableEndRes) return false
        if (drawableBottomRes != other.drawableBottomRes) return false
        if (drawableTopRes != other.drawableTopRes) return false
        // Drawable does not override equals, so these compare by reference: two separately loaded
        // copies of one image make the params unequal.
        if (drawableStart != other.drawableStart) return false
        if (drawableEnd != other.drawableEnd) return false
        if (drawableBottom != other.drawableBottom) return false
        if (drawableTop != other.drawableTop) return false
        if (isRtlLayout != other.isRtlLayout) return false
        if (contentDescription != other.contentDescription) return false
        if (compoundDrawablePadding != other.compoundDrawablePadding) return false
        if (iconWidth != other.iconWidth) return false
        if (iconHeight != other.iconHeight) return false
        if (compoundDrawablePaddingRes != other.compoundDrawablePaddingRes) return false
        if (tintColor != other.tintColor) return false
        if (widthRes != other.widthRes) return false
        if (heightRes != other.heightRes) return false
        if (squareSizeRes != other.squareSizeRes) return false

        return true
    }

    /**
     * Folds the same eighteen properties as equals with the multiply-by-31 scheme, so equal
     * objects get equal hashes; each null adds 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (drawableStartRes?.hashCode() ?: 0)
        result = 31 * result + (drawableEndRes?.hashCode() ?: 0)
        result = 31 * result + (drawableBottomRes?.hashCode() ?: 0)
        result = 31 * result + (drawableTopRes?.hashCode() ?: 0)
        result = 31 * result + (drawableStart?.hashCode() ?: 0)
        result = 31 * result + (drawableEnd?.hashCode() ?: 0)
        result = 31 * result + (drawableBottom?.hashCode() ?: 0)
        result = 31 * result + (drawableTop?.hashCode() ?: 0)
        // The flag adds 1 for true and 0 for false; if everything before it is null and
        // isRtlLayout is true, result becomes 31*0+1 = 1 here.
        result = 31 * result + (if (isRtlLayout) 1 else 0)
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + (compoundDrawablePadding?.hashCode() ?: 0)
        result = 31 * result + (iconWidth?.hashCode() ?: 0)
        result = 31 * result + (iconHeight?.hashCode() ?: 0)
        result = 31 * result + (compoundDrawablePaddingRes?.hashCode() ?: 0)
        result = 31 * result + (tintColor?.hashCode() ?: 0)
        result = 31 * result + (widthRes?.hashCode() ?: 0)
        result = 31 * result + (heightRes?.hashCode() ?: 0)
        result = 31 * result + (squareSizeRes?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property by name; Drawables print their default object string, and
     * contentDescription prints its text.
     */
    override fun toString(): String {
        return "VeldaToViewParams(" +
            "drawableStartRes=$drawableStartRes, " +
            "drawableEndRes=$drawableEndRes, " +
            "drawableBottomRes=$drawableBottomRes, " +
            "drawableTopRes=$drawableTopRes, " +
            "drawableStart=$drawableStart, " +
            "drawableEnd=$drawableEnd, " +
            "drawableBottom=$drawableBottom, " +
            "drawableTop=$drawableTop, " +
            "isRtlLayout=$isRtlLayout, " +
            "contentDescription=$contentDescription, " +
            "compoundDrawablePadding=$compoundDrawablePadding, " +
            "iconWidth=$iconWidth, " +
            "iconHeight=$iconHeight, " +
            "compoundDrawablePaddingRes=$compoundDrawablePaddingRes, " +
            "tintColor=$tintColor, " +
            "widthRes=$widthRes, " +
            "heightRes=$heightRes, " +
            "squareSizeRes=$squareSizeRes" +
            ")"
    }
}
