/*
 * Implements ScheduleNavigation by building explicit Intents for the schedule calendar, excel and
 * common activities and starting them. Every method except navigateWorkPolicyAssign returns
 * without doing anything when ClientConfig.isUseSch is false. Arguments travel as Bundle or Intent
 * extras under fixed string keys. Methods given an ActivityResultLauncher start through it, so the
 * caller gets a result.
 */
package schedule.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.feature.schedule.ScheduleCalendarActivity
import me.obteno.io.feature.schedule.ScheduleExcelActivity
import me.obteno.io.feature.schedule.common.ScheduleCommonActivity
import me.obteno.io.feature.schedule.common.ScheduleCommonDestination
import me.obteno.io.shared.schedule.work_policy.WorkPolicy
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

class ScheduleNavigationImpl : ScheduleNavigation {
    override fun navigateScheduleCalendarActivity(
        context: Context,
        policy: WorkPolicy?
    ) {
        // When isUseSch is false the call does nothing and builds no Intent.
        if (ClientConfig.isUseSch.not()) return
        val intent = Intent(context, ScheduleCalendarActivity::class.java)
        val bundle = Bundle()
        // With a null policy the bundle stays empty and no EXTRA_KEY_WORK_POLICY key is set.
        policy?.let { bundle.putSerializable("EXTRA_KEY_WORK_POLICY", policy) }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    override fun navigateScheduleExcelActivity(
        context: Context
    ) {
        // Delegates to the two-argument overload with colleague mode off.
        navigateScheduleExcelActivity(context, false)
    }

    override fun navigateScheduleExcelActivity(
        context: Context,
        isColleagueMode: Boolean
    ) {
        if (ClientConfig.isUseSch.not()) return
        val intent = Intent(context, ScheduleExcelActivity::class.java)
        val bundle = Bundle()
        // The flag is always written, so the receiver finds the key whether it is true or false.
        bundle.putBoolean("EXTRA_KEY_COLLEAGUE_MODE", isColleagueMode)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    override fun navigateScheduleCalendarActivity(
        context: Context,
        user: User,
        date: DateTime
    ) {
        if (ClientConfig.isUseSch.not()) return
        val intent = Intent(context, ScheduleCalendarActivity::class.java)
        val bundle = Bundle()
        // The User and the Joda DateTime go in as Serializable extras under fixed keys.
        bundle.putSerializable("EXTRA_KEY_USER_DATA", user)
        bundle.putSerializable("EXTRA_KEY_DATE", date)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    override fun navigateScheduleCalendarActivity(
        context: Context,
        user: User,
        date: DateTime,
        launcher: ActivityResultLauncher<*>
    ) {
        // Same early return as the other overloads, so the launcher is never used when isUseSch is
        // false.
        if (ClientConfig.isUseSch.not()) return
        val intent = Intent(context, ScheduleCalendarActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_KEY_USER_DATA", user)
        bundle.putSerializable("EXTRA_KEY_DATE", date)
        intent.putExtras(bundle)
        // Same extras as the overload above, but started through the launcher so the caller
        // receives a result; the caller's launcher takes an Intent.
        @Suppress("UNCHECKED_CAST")
        (launcher as ActivityResultLauncher<Intent>).launch(intent)
    }

    override fun navigateScheduleSetting(context: Context) {
        if (ClientConfig.isUseSch.not()) return
        val intent = Intent(context, ScheduleCommonActivity::class.java)
        // The destination is sent as the toString() of ScheduleCommonDestination, so both ends
        // depend on that string form.
        intent.putExtra("EXTRA_KEY_DESTINATION", ScheduleCommonDestination.Setting.toString())
        context.startActivity(intent)
    }

    override fun navigateWorkPolicyAssign(
        context: Context,
        workPolicyId: String?,
        workPolicyName: String?,
        date: String?,
        dateStart: String?,
        dateEnd: String?,
        launcher: ActivityResultLauncher<*>
    ) {
        // There is no isUseSch check here, so this launches even when the other methods would
        // return early.
        val intent = Intent(context, ScheduleCommonActivity::class.java)
        intent.putExtra("EXTRA_KEY_DESTINATION", ScheduleCommonDestination.WorkPolicyAssign.toString())
        // Each null argument is left out, so its key is absent rather than holding null.
        workPolicyId?.let { intent.putExtra("EXTRA_KEY_WORK_POLICY_ID", it) }
        workPolicyName?.let { intent.putExtra("EXTRA_KEY_WORK_POLICY_NAME", it) }
        date?.let { intent.putExtra("EXTRA_KEY_DATE", it) }
        dateStart?.let { intent.putExtra("EXTRA_KEY_DATE_START", it) }
        dateEnd?.let { intent.putExtra("EXTRA_KEY_DATE_END", it) }
        @Suppress("UNCHECKED_CAST")
        (launcher as ActivityResultLauncher<Intent>).launch(intent)
    }

    override fun navigateWorkPolicySetting(context: Context) {
        // Same early return as the other methods when isUseSch is false.
        if (ClientConfig.isUseSch.not()) return
        val intent = Intent(context, ScheduleCommonActivity::class.java)
        intent.putExtra("EXTRA_KEY_DESTINATION", ScheduleCommonDestination.WorkPolicySetting.toString())
        context.startActivity(intent)
    }

}
