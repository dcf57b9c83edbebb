/*
 * A Hilt view model with no state of its own: it hands the application context to
 * KotlinBaseViewModel, and restoreState ignores the bundle, so nothing is restored.
 */
package me.obteno.io.architecture.users.detail.workhistory.record

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@StabilityInferred(parameters = 0)
@HiltViewModel
class WorkHistoryRecordViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {
    override fun restoreState(bundle: Bundle?) {
    }
}
