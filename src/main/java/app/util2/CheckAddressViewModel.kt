package app.util2

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceActivity
import me.obteno.io.architecture.approvalV2.workplace.check.address.model.CheckAddressUiState
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class CheckAddressViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle
): KotlinBaseViewModel(context) {

    /**
     * Seeded from the state held on ApprovalWorkplaceActivity, falling back to the empty state when
     * none is set. It is read only once, at construction, so later changes to that field do not
     * reach this flow.
     */
    val mutableUiState = MutableStateFlow(
        ApprovalWorkplaceActivity.checkAddressState
            ?: CheckAddressUiState.empty()
    )

    val uiState = mutableUiState.asStateFlow()

    /**
     * Left empty, so nothing is restored from the bundle; the state comes only from the activity
     * field above.
     */
    override fun restoreState(bundle: Bundle?) {
    }

}
