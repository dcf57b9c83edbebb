/*
 * Hosts the attendance approval flow by setting AttendanceApprovalNavHost as Compose content, with
 * the injected legacy navigation, a lazily built map view and a start destination parsed from the
 * launching intent. Parsing requires a serializable request type, a request id and a date string,
 * and picks the detail destination by type.
 */
package me.obteno.io.feature.approval.attendance

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.ui.base.BaseActivity
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation

@AndroidEntryPoint(BaseActivity::class)
class AttendanceApprovalActivity : Hilt_AttendanceApprovalActivity() {

    @Inject lateinit var legacyNavigation: LegacyFeatureNavigation
    /**
     * The map view is built on first access, when the content first composes, and is then reused.
     */
    private val mapView: View by lazy {
        legacyNavigation.getIOMapViewV2<IOMapViewV2>(
            this
        )
    }

    private fun parseRequest(intent: Intent): AttendanceApprovalDestination {
        // On API 33 and up the typed getter is used. On older versions a value of another type
        // casts to null. Both paths therefore throw on a missing or mismatched type.
        val type: AttendanceTraceModificationRequestType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra("EXTRA_KEY_TYPE", AttendanceTraceModificationRequestType::class.java)
                    ?: throw IllegalArgumentException("type is null")
            else (intent.getSerializableExtra("EXTRA_KEY_TYPE") as? AttendanceTraceModificationRequestType)
                ?: throw IllegalArgumentException("type is null")

        // -1 doubles as the absent marker, so a missing id and an explicit -1 both fail the check
        // below.
        val requestId = intent.getIntExtra("EXTRA_KEY_ID", -1)
        val isHistoryMode = intent.getBooleanExtra("EXTRA_KEY_IS_HISTORY_MODE", false)
        // The date is required for every type, though only the punch-out creation destination uses
        // it.
        val schDate = intent.getStringExtra("EXTRA_KEY_DATE") ?: throw IllegalArgumentException("schDate is null")

        if (requestId == -1) throw IllegalArgumentException("invalid requestId")
        return when (type) {
            AttendanceTraceModificationRequestType.PUNCH_IN_MOD,
            AttendanceTraceModificationRequestType.PUNCH_OUT_MOD,
            AttendanceTraceModificationRequestType.AWAY_START_MOD,
            AttendanceTraceModificationRequestType.AWAY_BACK_TO_WORK_MOD,
            AttendanceTraceModificationRequestType.MOVE_DEPARTURE_MOD,
            AttendanceTraceModificationRequestType.MOVE_ARRIVAL_MOD ->
                AttendanceApprovalDestination.AttendanceRequestDetail(requestId, isHistoryMode)
            AttendanceTraceModificationRequestType.PUNCH_OUT_CREATION ->
                AttendanceApprovalDestination.PunchOutCreationRequestDetail(requestId, isHistoryMode, schDate)
        }
    }

    /**
     * parseRequest is called inside the content lambda, so it runs again whenever that lambda
     * recomposes. A malformed intent throws from composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AttendanceApprovalNavHost(
                mapView = mapView,
                legacyNavigation = legacyNavigation,
                destination = parseRequest(intent)
            )
        }
    }
}
