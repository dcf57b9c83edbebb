/*
 * Collects boolean results from a flow and writes each successful value into the view model's
 * sections state as the expanded flag of the matching expandable section. Errors change nothing.
 */
package me.obteno.io.feature.workplace.detail

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.result.ApiResult
import app.sections.ExpandableItem
import app.sections.SectionsState

class SectionExpansionCollector(
    val model: WorkplaceDetailViewModel,
    val section: ExpandableItem
) : FlowCollector<ApiResult<Boolean>> {
    override suspend fun emit(value: ApiResult<Boolean>) {
        when (value) {
            is ApiResult.Error -> Unit
            is ApiResult.Success -> {
                val expanded: Boolean = value.data
                // The update lambda may run more than once if the state changes at the same time,
                // so it stays free of side effects. Any state other than Loaded is returned
                // unchanged.
                model.sectionsState.update { current ->
                    if (current is SectionsState.Loaded) {
                        current.copy(
                            sections = current.sections.map { section2 ->
                                if (section2?.id == section.id && section2 is ExpandableItem)
                                    // Only an entry with the same id that is also an
                                    // ExpandableItem is replaced. Null entries and other types
                                    // pass through, so Success(true) expands just the one matching
                                    // section.
                                    section2.setExpanded(expanded)
                                else section2
                            }.toPersistentList()
                        )
                    } else current
                }
            }
        }
    }
}
