package app.checkpicture

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceActivity
import me.obteno.io.architecture.approvalV2.workplace.check.picture.model.CheckPictureUiState
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

/**
 * State of the picture check step, as the location check's view model: read once, when the view
 * model is created, from the activity's shared checkPictureState (set by navigateToPictureCheck),
 * else the empty state.
 */
@HiltViewModel
class CheckPictureViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle
) : KotlinBaseViewModel(context) {

    private val mutableUiState = MutableStateFlow(
        value = ApprovalWorkplaceActivity.checkPictureState ?: CheckPictureUiState.empty()
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * Nothing is restored here; the state comes only from the initializer above.
     */
    override fun restoreState(bundle: Bundle?) {
    }
}
