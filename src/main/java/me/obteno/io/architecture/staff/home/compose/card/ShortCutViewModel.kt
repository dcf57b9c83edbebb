/*
 * Holds the selected shortcut mode for the home card in a Hilt-injected view model. It exposes the
 * mode read-only as a state flow that starts at FAVORITE.
 */
package me.obteno.io.architecture.staff.home.compose.card

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class ShortCutViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    private val mode = MutableStateFlow(ShortCutMode.FAVORITE)

    val modeFlow : StateFlow<ShortCutMode> = mode

    override fun restoreState(bundle: Bundle?) {
    }

    /**
     * Setting the mode it already holds emits nothing, because StateFlow skips equal values.
     */
    fun setSelectedMode(selectedMode : ShortCutMode){
        mode.value = selectedMode
    }
}
