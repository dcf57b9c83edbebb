package me.obteno.io.architecture.common.dialog

import android.os.Bundle
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

/**
 * View model without state or logic of its own.
 */
class AppViewModel : KotlinBaseViewModel(IOApp.getAppContext()) {

    /**
     * Nothing to restore or release, as the model holds no state.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
    }

    override fun onRelease() {
    }
}
