/*
 * Hosts the schedule screens in a Compose navigation host whose start screen comes from the
 * launching intent's extras. Hilt injects the legacy navigation object before the content is
 * built. Lazy properties read each extra through companion helper functions the first time
 * onCreate's content uses them. The destination string picks the start screen. The work policy and
 * date extras are passed only to the assign screen.
 */
package me.obteno.io.feature.schedule.common

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import me.obteno.io.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation

/**
 * Hilt's generated base class supplies the injection; the annotation names BaseActivity as the
 * superclass it ultimately extends.
 */
@AndroidEntryPoint(BaseActivity::class)
class ScheduleCommonActivity : Hilt_ScheduleCommonActivity() {

    /**
     * Filled in during super.onCreate, so it must not be read before that call; it is handed
     * unchanged to the nav host.
     */
    @Inject
    lateinit var legacyFeatureNavigation: LegacyFeatureNavigation

    /**
     * A missing extra becomes an empty string, which matches no destination and reaches the
     * throwing else branch.
     */
    private val destination: String by lazy { extractDestination() }
    /**
     * Because these are lazy, the five optional extras are read only when the assign branch
     * evaluates them; absent keys stay null.
     */
    private val workPolicyId: String? by lazy { extractWorkPolicyId() }
    private val workPolicyName: String? by lazy { extractWorkPolicyName() }
    private val date: String? by lazy { extractDate() }
    private val dateStart: String? by lazy { extractDateStart() }
    private val dateEnd: String? by lazy { extractDateEnd() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ScheduleCommonNavHost(
                // The start destination is chosen by the name passed in the intent extras
                startDestination = when (destination) {
                    // A match needs the extra to equal this toString() result exactly; any other
                    // value, including an empty one, ends in IllegalArgumentException.
                    ScheduleCommonDestination.Setting.toString() -> ScheduleCommonDestination.Setting
                    ScheduleCommonDestination.WorkPolicySetting.toString() -> ScheduleCommonDestination.WorkPolicySetting
                    ScheduleCommonDestination.WorkPolicyAssign.toString() -> ScheduleCommonDestination.WorkPolicyAssign(
                        currentWorkPolicyId = workPolicyId,
                        currentWorkPolicyName = workPolicyName,
                        wsPolicyEffectiveStartDate = date,
                        selectedStartDate = dateStart,
                        selectedEndDate = dateEnd
                    )
                    else -> throw IllegalArgumentException("Invalid start destination")
                },
                legacyFeatureNavigation = legacyFeatureNavigation
            )
        }
    }

    companion object {
        /**
         * Callers must store extras under these exact keys for the extract helpers to find them.
         */
        private const val EXTRA_KEY_DESTINATION = "EXTRA_KEY_DESTINATION"
        private const val EXTRA_KEY_WORK_POLICY_ID = "EXTRA_KEY_WORK_POLICY_ID"
        private const val EXTRA_KEY_WORK_POLICY_NAME = "EXTRA_KEY_WORK_POLICY_NAME"
        private const val EXTRA_KEY_DATE = "EXTRA_KEY_DATE"
        private const val EXTRA_KEY_DATE_START = "EXTRA_KEY_DATE_START"
        private const val EXTRA_KEY_DATE_END = "EXTRA_KEY_DATE_END"

        private fun Activity.extractDestination(): String {
            return intent.extras?.getString(EXTRA_KEY_DESTINATION) ?: ""
        }

        /**
         * Returns null both when the intent has no extras and when this key is absent.
         */
        private fun Activity.extractWorkPolicyId(): String? {
            return intent.extras?.getString(EXTRA_KEY_WORK_POLICY_ID)
        }

        private fun Activity.extractWorkPolicyName(): String? {
            return intent.extras?.getString(EXTRA_KEY_WORK_POLICY_NAME)
        }

        private fun Activity.extractDate(): String? {
            return intent.extras?.getString(EXTRA_KEY_DATE)
        }

        private fun Activity.extractDateStart(): String? {
            return intent.extras?.getString(EXTRA_KEY_DATE_START)
        }

        private fun Activity.extractDateEnd(): String? {
            return intent.extras?.getString(EXTRA_KEY_DATE_END)
        }
    }
}
