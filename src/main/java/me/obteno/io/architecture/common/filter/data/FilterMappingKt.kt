/*
 * Converts a FilterGroup into a FilterModel with one FilterEntry per active BaseFilter, carrying
 * its id, label, query map and selected values.
 */
package me.obteno.io.architecture.common.filter.data

import filtermodel.FilterEntry
import filtermodel.FilterModel
import filtermodel.FilterValue

fun FilterGroup.toFilterModel(): FilterModel = FilterModel(toFilterEntries())

private fun FilterGroup.toFilterEntries(): List<FilterEntry> =
    getFilters().filterIsInstance<BaseFilter>().filter { it.isActive() }
        .map { filter ->
            val options = filter.items.filterIsInstance<FilterOption>()
            var selected: List<FilterValue> = options.filter { it.isChecked() }
                .map { FilterValue(it.getId(), it.getName().toString()) }
            // Without checked items, fall back to the single selected item
            if (selected.isEmpty() && filter.selectedIndex >= 0) {
                // A negative selectedIndex skips this step and leaves selected empty.
                selected = listOf(
                    FilterValue(options[filter.selectedIndex].getId(), options[filter.selectedIndex].getName().toString())
                )
            }
            FilterEntry(
                filter.filterId,
                filter.label,
                filter.toQueryMap(),
                selected
            )
        }
