/*
 * Supplies the application context to KotlinBaseViewModel through Hilt injection and restores no
 * state, since restoreState leaves any saved Bundle unused.
 */
package viewmodel

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class ContextViewModel @Inject constructor(
	@ApplicationContext context: Context
) : KotlinBaseViewModel(context) {
	override fun restoreState(savedStateHandle: Bundle?) {
	}
}
