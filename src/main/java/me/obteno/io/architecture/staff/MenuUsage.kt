package me.obteno.io.architecture.staff

import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import prefs.PreferenceStore
/**
 * Menu usage tracking - recent history and usage counts.
 *
 * Pure data utility backed by preference storage; no staff-coordination state.
 */
object MenuUsage {

    /** Records a menu click: adds to recent and increments favorite usage. */
    fun recordUsage(menuModel: MenuModel) {
        // Recent history is updated before the count.
        addRecent(menuModel)
        incrementFavorite(menuModel)
    }

    /** Records a menu click to count as ranking favorites. */
    fun incrementFavorite(model: MenuModel) {
        // Keys are simple class names, so every instance of one model class shares a single count.
        val className = model.javaClass.simpleName
        val favorites = PreferenceStore.getInstance()
            .getObject("DB_KEY_STAFF_FAVORITE_MENU", HashMap::class.java) as? HashMap<String, Double>
            ?: hashMapOf()
        // Counts are stored as Double. A first click stores 1.0, and a third click makes it 3.0.
        favorites[className] = ((favorites[className]) ?: 0.0) + 1
        PreferenceStore.getInstance().putObject("DB_KEY_STAFF_FAVORITE_MENU", favorites)
    }

    /** Adds a menu item to the front of the recently-used list. */
    fun addRecent(model: MenuModel) {
        val className = model.javaClass.simpleName
        @Suppress("UNCHECKED_CAST")
        val recentMenus = (PreferenceStore.getInstance().getObject(
            "DB_KEY_STAFF_RECENT_MENU", List::class.java
        ) as? List<String>
            ?: emptyList()).toMutableList()
        // Removing the entry first moves a repeated item to the front without a duplicate. The
        // list has no size limit.
        if (recentMenus.contains(className)) recentMenus.remove(className)
        recentMenus.add(0, className)
        PreferenceStore.getInstance().putObject("DB_KEY_STAFF_RECENT_MENU", recentMenus)
    }
}
