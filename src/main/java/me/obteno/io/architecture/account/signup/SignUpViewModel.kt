/*
 * Holds sign-up screen state and can restore the server URL. resetServer writes the backup URL, or
 * a fixed default when no backup is stored, into preferences. It then removes the backup key,
 * resets IORestClient and clears serverResetEvent. navigation is a one-shot signal that
 * clearNavigation empties.
 */
package me.obteno.io.architecture.account.signup

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import prefs.PreferenceStore
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.IORestClient

@HiltViewModel
class SignUpViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    private val serverResetEvent = SingleLiveEvent<Unit>()
    val serverReset: LiveData<Unit> = serverResetEvent

    private val navigationEvent = SingleLiveEvent<Unit>()
    val navigation: LiveData<Unit> = navigationEvent

    /**
     * Unlike the sign-in version, this overwrites the stored URL whatever it currently holds.
     */
    private fun restoreDefaultServerUrl() {
        // An absent or empty backup value falls back to the default
        // server.
        val backupUrl = PreferenceStore.getInstance().getString("DB_KEY_APP_SERVER_URL_BACKUP") ?: ""
        if (backupUrl.isNotEmpty()) {
            PreferenceStore.getInstance().putString("DB_KEY_APP_SERVER_URL", backupUrl)
        } else {
            PreferenceStore.getInstance().putString("DB_KEY_APP_SERVER_URL", "https://app-server.example")
        }

        PreferenceStore.getInstance().remove("DB_KEY_APP_SERVER_URL_BACKUP")
        IORestClient.reset()
    }

    /**
     * Nothing in this view model is restored from saved state.
     */
    override fun restoreState(state: Bundle?) {}

    fun resetServer() {
        restoreDefaultServerUrl()

        serverResetEvent.clear()
    }

    fun clearNavigation() {
        navigationEvent.clear()
    }
}
