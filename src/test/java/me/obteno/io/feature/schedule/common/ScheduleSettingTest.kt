package me.obteno.io.feature.schedule.common

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.text.DeviceInfo2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The manager's schedule settings (ScheduleCommonActivity, opened as the leader menu's schedule
 * setting entry opens it, ScheduleNavigationImpl.navigateScheduleSetting): the template setting
 * lists the templates of the manager's group from the backend (ScheduleApi); a work template
 * without its working hours keeps Save off; an "etc" template added with its name is stored for
 * the group and listed; a second one under a name the group already uses is refused with the
 * duplicated-name popup and not stored. A leave template's type picker offers the leave types a
 * leader may set.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the template list composes the rows it shows, and the added one comes last.
@Config(qualifiers = "w400dp-h1600dp")
class ScheduleSettingTest {

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The compose nodes of the activity and of a dialog shown over it. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        return (roots(activity.window.decorView) + (dialog?.let { roots(it) } ?: emptyList()))
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(activity: Activity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    private fun clickable(activity: Activity, text: String): SemanticsNode? = nodes(activity)
        .lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        ?.let { node -> generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(chain: StartChain, activity: Activity, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { d -> roots(d).forEach { it.measureAndLayoutForTest() } }
        done()
    }

    private fun tap(chain: StartChain, activity: Activity, text: String) {
        // Found and enabled (a button waits for the form's state to allow it).
        assertTrue("\"$text\" in ${texts(activity)}", settle(chain, activity) {
            clickable(activity, text)?.config?.getOrNull(SemanticsProperties.Disabled) == null && clickable(activity, text) != null
        })
        clickable(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(chain, activity) { true }
    }

    /** Types into the form's (only) text field. */
    private fun type(chain: StartChain, activity: Activity, text: String) {
        val field = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(chain, activity) { true }
    }

    /** The backend's templates (ScheduleApi's table) named [name]. */
    private fun stored(chain: StartChain, name: String): List<JsonObject> =
        chain.server.store().let { store ->
            val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            (table.invoke(store, "scheduleTemplates") as List<JsonObject>).filter { it.get("TMPL_NAME")?.asString == name }
        }

    private fun allStored(chain: StartChain): List<String> =
        chain.server.store().let { store ->
            val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            (table.invoke(store, "scheduleTemplates") as List<JsonObject>).map { it.toString() }
        }

    @Test
    fun aTemplateAddedInTheSettingsIsStoredAndListed() {
        StartChain().use { chain ->
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "leader-phone")
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            ScheduleNavigationImpl().navigateScheduleSetting(account)
            val screen = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCommonActivity }, 30_000)
            assertTrue(screen is ScheduleCommonActivity)

            // The template setting: the templates of the manager's group (Head Office).
            tap(chain, screen, screen.getString(R.string.schedule_setting_template))
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).containsAll(listOf("Head Office", "Day shift", "Office hours", "Day off"))
            })
            assertFalse(texts(screen).contains("Late shift")) // a template of the store team only

            // A work template with no working hours can't be saved: its Save stays off.
            tap(chain, screen, screen.getString(R.string.sch_tmpl_add_title))
            assertTrue(settle(chain, screen) { texts(screen).contains(screen.getString(R.string.work_time)) })
            type(chain, screen, "Stocktaking")
            assertTrue(settle(chain, screen) {
                clickable(screen, screen.getString(R.string.save))?.config?.getOrNull(SemanticsProperties.Disabled) != null
            })
            assertTrue(stored(chain, "Stocktaking").isEmpty())

            // An "etc" template with its name is stored for the group and listed.
            tap(chain, screen, screen.getString(R.string.schedule_type_etc))
            tap(chain, screen, screen.getString(R.string.save))
            assertTrue("${texts(screen)} ${ShadowToast.getTextOfLatestToast()} ${allStored(chain)}", settle(chain, screen) {
                stored(chain, "Stocktaking").size == 1 && texts(screen).contains("Stocktaking")
                    && !texts(screen).contains(screen.getString(R.string.sch_tmpl_name))
            })
            val saved = stored(chain, "Stocktaking").single()
            assertEquals("9", saved.get("SCH_TYPE").asString)
            assertEquals(JsonArray().apply { add("G0001") }, saved.getAsJsonArray("GROUP_LIST"))

            // A second template under a name the group uses is refused with the duplicated-name popup.
            tap(chain, screen, screen.getString(R.string.sch_tmpl_add_title))
            assertTrue(settle(chain, screen) { texts(screen).contains(screen.getString(R.string.sch_tmpl_name)) })
            tap(chain, screen, screen.getString(R.string.schedule_type_etc))
            type(chain, screen, "Office hours")
            tap(chain, screen, screen.getString(R.string.save))
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).contains(screen.getString(R.string.name_duplicated_title))
            })
            assertEquals(1, stored(chain, "Office hours").size)

            // A leave template's type picker (api/v2/common/get-leave-list) offers the leave types a
            // leader may set (LEADER_MODIFY), not the others; the type picked shows in the form.
            tap(chain, screen, screen.getString(R.string.confirm))
            tap(chain, screen, screen.getString(R.string.schedule_type_leave))
            tap(chain, screen, screen.getString(R.string.sch_tmpl_select))
            assertTrue("${texts(screen)}", settle(chain, screen) { texts(screen).contains("Annual leave") })
            assertFalse(texts(screen).contains("Sick leave"))
            tap(chain, screen, "Annual leave")
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).contains("Annual leave") && !texts(screen).contains(screen.getString(R.string.sch_tmpl_select))
            })
        }
    }
}
