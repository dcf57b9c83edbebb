package me.obteno.io.activity.main

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.domain.ext.me.obteno.io.shared.account.PasswordPolicy
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import org.joda.time.LocalDate

/**
 * The main screen's model (bound to its layout as viewModel).
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : KotlinBaseViewModel(context) {

    override fun restoreState(args: Bundle?) = Unit

    /**
     * True when the policy forces a password change and its expiry date (PWD_EXPIRED_DATE, a date
     * that starts "yyyy-MM-dd") is today or earlier. A missing policy or date never expires.
     */
    fun isPasswordExpired(policy: PasswordPolicy?): Boolean {
        if (policy?.policy?.forceChange != true) return false
        val expiredDate = policy.expiredDate?.takeIf { it.length >= 10 } ?: return false
        val expiry = try {
            LocalDate.parse(expiredDate.substring(0, 10))
        } catch (e: IllegalArgumentException) {
            return false
        }
        return !expiry.isAfter(LocalDate.now())
    }
}
