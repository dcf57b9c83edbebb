/*
 * Draws FilterPanel from the fragment's view model, its current filter and the SearchUserFilter
 * singleton, and draws nothing while that filter is null, reading it afresh at each composition.
 */
package me.obteno.io.architecture.common.dialog

import androidx.compose.runtime.Composable
import filter.ui.FilterPanel
import me.obteno.io.architecture.common.search.filter.SearchUserFilter

/** The Lambda class for `PanelContentView`. */
class FilterContentLambda(
	private val fragment: ComposeSelectDialogFragment,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		val filter = this.fragment.viewModel.filter
		if (filter != null) {
			FilterPanel(this.fragment.viewModel, filter, SearchUserFilter.getInstance())
		}
	}
}
