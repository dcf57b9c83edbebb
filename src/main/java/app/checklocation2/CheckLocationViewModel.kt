/*
 * Exposes the check-location UI state as a read-only StateFlow. The flow is seeded once, at
 * construction, from the state stored on ApprovalWorkplaceActivity, or with
 * CheckLocationUiState.empty() when nothing is stored.
 */
package app.checklocation2

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceActivity
import me.obteno.io.architecture.approvalV2.workplace.check.location.model.CheckLocationUiState
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class CheckLocationViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle
) : KotlinBaseViewModel(context) {

    /**
     * Nothing in this class writes to the flow after creation, so later changes to the activity's
     * stored state never reach the screen.
     */
    private val mutableUiState = MutableStateFlow(
        value = ApprovalWorkplaceActivity.checkLocationState ?: CheckLocationUiState.empty()
    )
    val uiState = mutableUiState.asStateFlow()

    override fun restoreState(bundle: Bundle?) {
    }

}
