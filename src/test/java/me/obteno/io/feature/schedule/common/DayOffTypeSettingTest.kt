package me.obteno.io.feature.schedule.common

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.text.DeviceInfo2
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.repository.CommonRepository
import me.obteno.data.network.repository.remote.CommonRemoteDataSource
import me.obteno.domain.usecase.common.ChangeDayOffTypeStatus
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.net.NET
import me.obteno.io.ui.reorder.ReorderActivity
import me.obteno.io.ui.reorder.model.ReorderItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import schedule.navigation.ScheduleNavigationImpl
import java.time.Duration

/**
 * The schedule settings' day-off types (ScheduleCommonActivity, opened as the leader menu's entry
 * opens it, ScheduleNavigationImpl.navigateScheduleSetting, then its day-off type entry,
 * DayOffTypeSettingViewModel): the active tab lists the client's active types with their count
 * (DayOffTypeApi, api/v2/common/get-basic-info-day-off-list), the inactive tab the others; a type's
 * switch, once confirmed, turns it off or on again (ChangeDayOffTypeStatus,
 * api/v2/common/change-day-off-status), stored with the manager as its last changer, and the type
 * moves to the other tab; the default type has no switch and the backend refuses to turn it off, and
 * a staff member may not switch a type. The top bar's add opens the add page (DayOffTypeAddScreen):
 * a type named there is stored and listed; a tapped row opens it again with its name, and a new name
 * is stored, also when the memo was changed and put back; on a type without a memo, a memo typed and
 * cleared again leaves save off; a name another type has is refused (I0001) and nothing is stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class DayOffTypeSettingTest {

    private fun signIn(chain: StartChain, email: String, password: String, phone: String): AccountActivity {
        DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, phone)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
        return account
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The compose roots of the activity and of the add page's dialog when it shows. */
    private fun roots(activity: Activity): List<RootForTest> = roots(activity.window.decorView) +
        (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { roots(it) } ?: emptyList())

    private fun nodes(activity: Activity) = roots(activity).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }.orEmpty()

    private fun texts(activity: Activity) = nodes(activity).map { text(it) }.filter { it.isNotEmpty() }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(chain: StartChain, activity: Activity, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(activity).forEach { it.measureAndLayoutForTest() }
        done()
    }

    /**
     * Taps the switch of the type named [name]: the switch (a drawn toggle without semantics) ends
     * the type's row, 20dp from the screen's edge, level with the type's name and memo.
     */
    private fun tapSwitch(activity: Activity, name: String) {
        val all = nodes(activity)
        val label = all.first { text(it) == name }
        val below = all.filter { it.positionInRoot.y > label.positionInRoot.y && text(it).isNotEmpty() }
            .minByOrNull { it.positionInRoot.y }
        val top = label.positionInRoot.y
        val memoBottom = below?.takeIf { it.positionInRoot.y - (top + label.size.height) < 4 }
            ?.let { it.positionInRoot.y + it.size.height } ?: (top + label.size.height)
        val root = roots(activity.window.decorView).first().let { it as View }
        val density = activity.resources.displayMetrics.density
        val x = root.width - 40 * density
        val y = (top + memoBottom) / 2f
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Taps the text [label] as the user does (its nearest clickable node). */
    private fun tap(activity: Activity, label: String) {
        nodes(activity).first { text(it) == label }.let { node ->
            generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [value] into the add page's field [index] (0 the name, 1 the memo). */
    private fun type(activity: Activity, index: Int, value: String) =
        nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))

    /** Whether the add page's save is enabled (its button carries no disabled mark). */
    private fun saveEnabled(activity: Activity): Boolean = nodes(activity).lastOrNull { text(it) == activity.getString(R.string.save) }
        ?.let { node -> generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        ?.let { it.config.getOrNull(SemanticsProperties.Disabled) == null } == true

    /** The backend's day-off types in their stored order. */
    private fun types(chain: StartChain): List<JsonObject> = chain.server.store().let { store ->
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        table.invoke(store, "dayOffTypes") as List<JsonObject>
    }

    /** The backend's day-off type [id]. */
    private fun stored(chain: StartChain, id: String): JsonObject = types(chain).first { it.get("dayoffTypeId").asString == id }

    private fun order(chain: StartChain): List<String> = types(chain).map { it.get("dayoffTypeId").asString }

    /** A type switched as the day-off type screen switches it (ChangeDayOffTypeStatus). */
    private fun switch(id: String, disable: Boolean): Throwable? = runBlocking {
        runCatching { ChangeDayOffTypeStatus(CommonRepository(CommonRemoteDataSource())).changeStatus(id, !disable) }.exceptionOrNull()
    }

    @Test
    fun theManagerTurnsDayOffTypesOffAndOn() {
        StartChain().use { chain ->
            // The backend sends the weekly holiday without a memo.
            synchronized(chain.server.store()) { stored(chain, "DO01").remove("memo") }
            val account = signIn(chain, "manager@example.com", "manager-pass-1", "leader-phone")
            ScheduleNavigationImpl().navigateScheduleSetting(account)
            val screen = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCommonActivity }, 30_000)
            assertTrue(screen is ScheduleCommonActivity)

            // The day-off type entry: the client's types, on and off.
            val entry = screen.getString(R.string.schedule_setting_day_off_type)
            assertTrue("${texts(screen)}", settle(chain, screen) { texts(screen).contains(entry) })
            tap(screen, entry)
            val active = screen.getString(R.string.dayOffTypeActiveTab)
            val inactive = screen.getString(R.string.dayOffTypeInActiveTab)
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).containsAll(listOf("$active 2", "Weekly holiday", "Substitute holiday"))
            })
            assertTrue("${texts(screen)}", "Company holiday" !in texts(screen))

            // The tab row's reorder opens the reorder screen with the tab's types; the order it
            // answers is stored (ReorderDayOffTypes, api/v2/common/reorder-day-off-types) and listed.
            tap(screen, screen.getString(R.string.reorderTitle))
            assertTrue(settle(chain, screen) { shadowOf(screen).peekNextStartedActivity() != null })
            val request = shadowOf(screen).nextStartedActivity
            assertEquals(ReorderActivity::class.java.name, request.component?.className)
            assertEquals(screen.getString(R.string.dayOffTypeReorderTitle), request.getStringExtra("TITLE"))
            @Suppress("UNCHECKED_CAST")
            val items = request.getSerializableExtra("EXTRA_KEY_DATA") as ArrayList<ReorderItem>
            assertEquals(listOf("DO01", "DO02"), items.map { it.id })
            val reorder = Robolectric.buildActivity(ReorderActivity::class.java, request).setup().get()
            reorder.finishWithResult(ArrayList(items.reversed()))
            shadowOf(screen).receiveResult(request, shadowOf(reorder).resultCode, shadowOf(reorder).resultIntent)
            assertTrue(settle(chain, screen) { order(chain) == listOf("DO02", "DO01", "DO03") })
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).indexOf("Substitute holiday") in 0 until texts(screen).indexOf("Weekly holiday")
            })

            // The substitute holiday's switch asks first; confirmed, it turns the type off, stored
            // with the manager as its changer, and the type leaves the active tab.
            tapSwitch(screen, "Substitute holiday")
            val off = screen.getString(R.string.dayOffTypeInActiveConfirm)
            assertTrue("${texts(screen)}", settle(chain, screen) { texts(screen).contains(off) })
            assertEquals("0", stored(chain, "DO02").get("isDisable").asString)
            tap(screen, screen.getString(R.string.confirm))
            assertTrue(settle(chain, screen) { stored(chain, "DO02").get("isDisable").asString == "1" })
            assertEquals("U0002", stored(chain, "DO02").getAsJsonObject("modUserInfo").get("userId").asString)
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).contains("$active 1") && "Substitute holiday" !in texts(screen) && off !in texts(screen)
            })

            // The inactive tab lists the two types turned off; the company holiday's switch turns it
            // on again, and it leaves the inactive tab.
            tap(screen, inactive)
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).containsAll(listOf("$inactive 2", "Substitute holiday", "Company holiday"))
            })
            assertTrue("${texts(screen)}", "Weekly holiday" !in texts(screen))
            tapSwitch(screen, "Company holiday")
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).contains(screen.getString(R.string.dayOffTypeActiveConfirm))
            })
            tap(screen, screen.getString(R.string.confirm))
            assertTrue(settle(chain, screen) { stored(chain, "DO03").get("isDisable").asString == "0" })
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).containsAll(listOf("$inactive 1", "Substitute holiday")) && "Company holiday" !in texts(screen)
            })
            assertEquals("1", stored(chain, "DO02").get("isDisable").asString)

            // The default type can't be turned off, nor an unknown type switched.
            assertTrue(switch("DO01", true) != null)
            assertEquals("0", stored(chain, "DO01").get("isDisable").asString)
            assertTrue(switch("DO99", true) != null)

            // The top bar's add (its icon, right of the title) opens the empty add page; the type
            // named there is stored, turned on, and listed on the active tab.
            tap(screen, active)
            nodes(screen).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it).isEmpty() }
                .filter { it.positionInRoot.y < 48 * screen.resources.displayMetrics.density }
                .maxBy { it.positionInRoot.x }.config[SemanticsActions.OnClick].action!!.invoke()
            val save = screen.getString(R.string.save)
            // The add page's save asks first (saveConfirmMessage); confirmed, it saves.
            fun saveConfirmed() {
                tap(screen, save)
                assertTrue("${texts(screen)}", settle(chain, screen) { texts(screen).contains(screen.getString(R.string.saveConfirmMessage)) })
                tap(screen, screen.getString(R.string.saveConfirmButton))
            }
            assertTrue("${texts(screen)}", settle(chain, screen) { texts(screen).contains(save) })
            type(screen, 0, "Rest day")
            type(screen, 1, "After a night shift")
            settle(chain, screen) { true }
            saveConfirmed()
            assertTrue(settle(chain, screen) { types(chain).any { it.get("dayoffTypeName").asString == "Rest day" } })
            val added = types(chain).last()
            assertEquals(listOf("Rest day", "After a night shift", "0"), listOf("dayoffTypeName", "memo", "isDisable").map { added.get(it).asString })
            assertTrue("${texts(screen)}", settle(chain, screen) { save !in texts(screen) && texts(screen).contains("Rest day") })

            // Its row opens the page with its name; the new name is stored in its place, also when
            // the memo is changed and put back on the way.
            tap(screen, "Rest day")
            assertTrue("${texts(screen)}", settle(chain, screen) { texts(screen).contains(save) &&
                nodes(screen).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "Rest day"
            })
            type(screen, 0, "Night rest day")
            settle(chain, screen) { true }
            type(screen, 1, "Until noon")
            settle(chain, screen) { true }
            type(screen, 1, "After a night shift")
            assertTrue(settle(chain, screen) { saveEnabled(screen) })
            saveConfirmed()
            val id = added.get("dayoffTypeId").asString
            assertTrue(settle(chain, screen) { stored(chain, id).get("dayoffTypeName").asString == "Night rest day" })
            assertTrue("${texts(screen)}", settle(chain, screen) { texts(screen).contains("Night rest day") && save !in texts(screen) })

            // The weekly holiday's page (no memo stored): a memo typed and cleared again leaves
            // nothing to save; the back key closes the page.
            tap(screen, "Weekly holiday")
            assertTrue("${texts(screen)}", settle(chain, screen) { texts(screen).contains(save) &&
                nodes(screen).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "Weekly holiday"
            })
            type(screen, 1, "Paid")
            assertTrue(settle(chain, screen) { saveEnabled(screen) })
            type(screen, 1, "")
            assertTrue(settle(chain, screen) { !saveEnabled(screen) })
            ShadowDialog.getLatestDialog()!!.onBackPressed()
            assertTrue("${texts(screen)}", settle(chain, screen) { save !in texts(screen) })

            // A name another type has is refused, and no type is added.
            val count = types(chain).size
            tap(screen, "Night rest day")
            assertTrue(settle(chain, screen) { texts(screen).contains(save) })
            type(screen, 0, "Weekly holiday")
            settle(chain, screen) { true }
            saveConfirmed()
            assertTrue(settle(chain, screen) {
                ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastText)?.text?.toString() == screen.getString(R.string.errorI0001)
            })
            assertEquals(count, types(chain).size)
            assertEquals("Night rest day", stored(chain, id).get("dayoffTypeName").asString)

            // A staff member may not switch a type.
            signIn(chain, "staff@example.com", "staff-pass-1", "staff-phone")
            assertTrue(switch("DO02", false) != null)
            assertEquals("1", stored(chain, "DO02").get("isDisable").asString)
        }
    }
}
