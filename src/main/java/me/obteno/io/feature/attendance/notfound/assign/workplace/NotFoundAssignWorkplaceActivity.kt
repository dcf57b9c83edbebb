/*
 * Turns the launching intent's extras into the start destination of a Compose nav host and returns
 * the outcome to the caller as an activity result. parseIntentArgs records the auth mode while it
 * builds the destination, and setResultAndFinish echoes that same value back, so parsing must
 * happen before any result is set.
 */
package me.obteno.io.feature.attendance.notfound.assign.workplace

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import app.util.format
import app.util.ServerClock
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AuthType
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.ui.base.BaseActivity

/**
 * Hilt generates the Hilt_ parent as a subclass of BaseActivity and injects the two navigation
 * fields during super.onCreate.
 */
@AndroidEntryPoint(BaseActivity::class)
class NotFoundAssignWorkplaceActivity : Hilt_NotFoundAssignWorkplaceActivity() {

    @Inject lateinit var legacyFeatureNavigation: LegacyFeatureNavigation
    @Inject lateinit var workplaceNavigation: WorkplaceNavigation

    /**
     * Stays empty until parseIntentArgs runs; whatever it holds then is what every result intent
     * carries.
     */
    private var authMode: String = ""

    /**
     * A missing auth mode throws, and AuthType.valueOf also throws if the string names no
     * constant; the other extras fall back to defaults, e.g. no schedule gives today's server date
     * and no location gives 0.0, 0.0 with accuracy 0.
     */
    private fun parseIntentArgs(): NotFoundAssignWorkplaceDestination {
        authMode = intent.getStringExtra(EXTRA_KEY_AUTH_MODE)
            ?: throw IllegalArgumentException("authTypeStr is null")

        return NotFoundAssignWorkplaceDestination.Select(
            authType = AuthType.valueOf(authMode),
            schDate = intent.getStringExtra(EXTRA_KEY_SCHEDULE)
                ?: ServerClock.now().format(DateTimePrintFormat.Server_yyyyMMdd),
            latitude = intent.getDoubleExtra(EXTRA_KEY_LATITUDE, 0.0),
            longitude = intent.getDoubleExtra(EXTRA_KEY_LONGITUDE, 0.0),
            accuracy = intent.getFloatExtra(EXTRA_KEY_ACCURACY, 0f),
            isQR = intent.getBooleanExtra(EXTRA_KEY_IS_QR_AUTH, false)
        )
    }

    /**
     * Passed to the nav host as a callback; the result intent always carries the auth mode under
     * the same key it was read from.
     */
    private fun setResultAndFinish(resultCode: Int) {
        val resultIntent = Intent()
        resultIntent.putExtra(EXTRA_KEY_AUTH_MODE, authMode)
        setResult(resultCode, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NotFoundAssignWorkplaceNavHost(
                legacyFeatureNavigation = legacyFeatureNavigation,
                workplaceNavigation = workplaceNavigation,
                startDestination = parseIntentArgs(),
                setResultAndFinish = ::setResultAndFinish
            )
        }
    }

    companion object {
        /** The user punches at a temporary workplace instead (the card's checkInZallaLin, for the echoed auth mode). */
        const val RESULT_CHECK_IN_ZALLA_LIN = android.app.Activity.RESULT_FIRST_USER
        const val EXTRA_KEY_AUTH_MODE = "EXTRA_KEY_AUTH_MODE"
        const val EXTRA_KEY_SCHEDULE = "EXTRA_KEY_SCHEDULE"
        const val EXTRA_KEY_LATITUDE = "EXTRA_KEY_LATITUDE"
        const val EXTRA_KEY_LONGITUDE = "EXTRA_KEY_LONGITUDE"
        const val EXTRA_KEY_ACCURACY = "EXTRA_KEY_ACCURACY"
        const val EXTRA_KEY_IS_QR_AUTH = "EXTRA_KEY_IS_QR_AUTH"
    }
}
