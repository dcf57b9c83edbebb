package me.obteno.io.feature.leave.reminder.datechange

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import leave.datechange.state.LegacyLeaveData
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.ui.base.BaseActivity
import org.joda.time.DateTime

/**
 * Hosts the leave date change screen. The screen's view model reads the request from this
 * activity's intent extras (EXTRA_KEY_DATE, EXTRA_KEY_COUNT, EXTRA_KEY_ID, EXTRA_KEY_TYPE, ...).
 */
@AndroidEntryPoint(BaseActivity::class)
class LeaveDateChangeActivity : Hilt_LeaveDateChangeActivity() {

    @Inject
    lateinit var legacyFeatureNavigation: LegacyFeatureNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LeaveDateChangeRoute()
        }
    }

    /**
     * Opens the leave add dialog for the leave type in [leaveConfig]; the dates already chosen
     * ([beforeDates]) cannot be picked again, and the schedules picked go to [onDone].
     */
    fun showLeaveAddDialog(
        leaveConfig: LegacyLeaveData,
        beforeDates: List<ScheduleData>,
        selectAgreeDay: DateTime,
        onDone: (List<ScheduleData>) -> Unit
    ) {
        legacyFeatureNavigation.showLeaveAddDialogFragment(
            activity = this,
            unitDay = leaveConfig.unitDay,
            unitHalf = leaveConfig.unitHalf,
            unitQuarter = leaveConfig.unitQuarter,
            leaveTypeId = leaveConfig.leaveTypeId,
            leaveTypeName = leaveConfig.leaveTypeName,
            inActiveSchedules = ArrayList<Any?>(beforeDates),
            selectAgreeDay = selectAgreeDay,
            onResult = { changed ->
                onDone((changed as? List<*>)?.filterIsInstance<ScheduleData>().orEmpty())
            },
            onRefresh = {}
        )
    }
}
