package me.obteno.io.feature.attendance.request.punchout

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.feature.attendance.request.punchout.request.RequestRoute
import me.obteno.io.feature.attendance.request.punchout.select.SelectRoute
import me.obteno.io.ui.base.BaseActivity

/**
 * Hosts the punch-out request of a day left open: the select page (punch out now, result 22, or
 * ask for the day's punch-out) when the page is "SELECT", else the request page at once. A sent
 * request closes with RESULT_OK.
 */
@AndroidEntryPoint(BaseActivity::class)
class RequestPunchOutActivity : Hilt_RequestPunchOutActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val date = intent.getStringExtra(EXTRA_DATE) ?: throw IllegalArgumentException("date is null")
        val start: RequestPunchOutDestination = if (intent.getStringExtra(EXTRA_PAGE) == "SELECT") {
            RequestPunchOutDestination.Select
        } else {
            RequestPunchOutDestination.Request(date, intent.getStringExtra(EXTRA_EARLY_REASON))
        }
        val closeWithResult: (Int) -> Unit = {
            setResult(it)
            finish()
        }
        setContent {
            val navController = rememberNavController()
            NavHost(navController = navController, startDestination = start) {
                composable<RequestPunchOutDestination.Select> {
                    SelectRoute(
                        close = ::finish,
                        closeWithResult = closeWithResult,
                        navigateRequestPunchOut = { navController.navigateToRequest(date) }
                    )
                }
                composable<RequestPunchOutDestination.Request> {
                    RequestRoute(
                        onBack = { if (!navController.popBackStack()) finish() },
                        onCloseWithResult = closeWithResult
                    )
                }
            }
        }
    }

    companion object {
        const val EXTRA_PAGE = "EXTRA_KEY_PAGE"
        const val EXTRA_DATE = "EXTRA_KEY_DATE"
        const val EXTRA_EARLY_REASON = "EXTRA_KEY_EARLY_REASON"
    }
}
