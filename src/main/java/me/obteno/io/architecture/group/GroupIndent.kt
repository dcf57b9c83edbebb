package me.obteno.io.architecture.group

import me.obteno.io.IOApp

/**
 * The indent of a row in the group trees (list, edit, move): a group below the top one starts at
 * the base offset and moves in one indent width a level.
 */
object GroupIndent {

    private fun px(dp: Int): Int =
        (dp * IOApp.getLocalizedContext().resources.displayMetrics.density + 0.5f).toInt()

    /** One level's indent. */
    fun indentWidthPx(): Int = px(16)

    /** The indent of the first level under the top group. */
    fun baseOffsetPx(): Int = px(20)
}
