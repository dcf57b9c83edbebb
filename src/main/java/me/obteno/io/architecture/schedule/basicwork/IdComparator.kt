package me.obteno.io.architecture.schedule.basicwork

import settings.SettingItem

// Orders setting items by the id of their content.
class IdComparator : Comparator<SettingItem> {
    /**
     * Items with null ids sort first, since compareValues treats null as smallest.
     */
    override fun compare(a: SettingItem, b: SettingItem): Int =
        compareValues(a.content().id, b.content().id)
}
