package me.obteno.io.feature.leave.reminder.datechange

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.ui.base.BaseActivity

/**
 * Hosts the leave date change screen. The screen's view model reads the request from this
 * activity's intent extras (EXTRA_KEY_DATE, EXTRA_KEY_COUNT, EXTRA_KEY_ID, EXTRA_KEY_TYPE, ...).
 */
@AndroidEntryPoint
class LeaveDateChangeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LeaveDateChangeRoute()
        }
    }
}
