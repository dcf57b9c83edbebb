/*
 * Hilt-injected view model for the account screens that passes the application context up to
 * KotlinBaseViewModel and declares no fields of its own.
 */
package me.obteno.io.architecture.account

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class AccountViewModel @Inject constructor(@ApplicationContext context: Context): KotlinBaseViewModel(context) {
    override fun restoreState(bundle: Bundle?) {

    }
}
