package config

import android.content.res.Resources

/**
 * The system bars' sizes that the places screen lays itself out by: the status bar above its
 * header (getValue) and the navigation bar below its bottom sheet (getBottomInset), in pixels, as
 * the system resources give them (0 where the system has none).
 */
object LayoutConfig {

    @JvmStatic
    fun getValue(): Int = systemDimension("status_bar_height")

    @JvmStatic
    fun getBottomInset(): Int = systemDimension("navigation_bar_height")

    private fun systemDimension(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
