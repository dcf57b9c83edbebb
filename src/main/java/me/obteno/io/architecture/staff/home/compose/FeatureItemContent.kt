/*
 * Renders one feature card per lazy list index. It looks up the feature in the current list and
 * passes the task load status as the card's failed state.
 */
package me.obteno.io.architecture.staff.home.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import me.obteno.io.architecture.leader.home.FeatureUiModel
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.compose.card.FeatureCard

class FeatureItemContent(
    private val featureListState: State<List<FeatureUiModel>>,
    private val taskCardUiState: State<StaffViewModel.LoadStatus>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        val featureListValue = featureListState.value
        // Throws if index is outside the current list, so the item count must come from this same
        // list.
        val featureCard = featureListValue[index]
        val onFeatureClick = remember(featureCard) {
            {
                // Only Default features navigate; a click on any other variant does nothing.
                when (featureCard) {
                    is FeatureUiModel.Default ->
                        featureCard.goToFeature()

                    else -> {}
                }
            }
        }
        FeatureCard(
            item = featureCard,
            onClick = onFeatureClick,
            failed = taskCardUiState.value
        )
    }
}
