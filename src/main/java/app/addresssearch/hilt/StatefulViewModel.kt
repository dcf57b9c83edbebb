/*
 * A Hilt-injected view model built on KotlinBaseViewModel with the application context; it keeps
 * no saved state, so restoreState ignores whatever bundle it gets, including null.
 */
package app.addresssearch.hilt

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class StatefulViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {
    override fun restoreState(bundle: Bundle?) {
        // Nothing to restore.
    }
}
