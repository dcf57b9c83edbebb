package app.flags

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.place.request.step2.card.SelectedWorkplaceCard
import workplace.step2.Step2UiState

/**
 * Adapts the step-2 state and callbacks into a lazy-list item, so the selected workplace card is
 * drawn in a LazyColumn item by invoking it with the item's scope.
 */
class SelectedWorkplaceCardItem(private val step2State: Step2UiState,
                                private val onSelfInputClick: () -> Unit,
                                private val onAddressEditClick: () -> Unit,
                                private val onAddressSubmit: (String, String) -> Unit,
                                private val onCoordinatesSubmit: (Double, Double) -> Unit) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Arguments are positional, so their order must match SelectedWorkplaceCard's parameter
        // order exactly; swapping the two Boolean flags would compile silently.
        SelectedWorkplaceCard(
            Modifier.padding(bottom = 16.dp),
            step2State.isSelfInput,
            step2State.workplace,
            step2State.isAddressEditMode,
            onSelfInputClick,
            onAddressEditClick,
            onAddressSubmit,
            onCoordinatesSubmit
        )
    }
}
