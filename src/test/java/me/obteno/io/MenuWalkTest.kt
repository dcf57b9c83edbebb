package me.obteno.io

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.leader.menu.LeaderMenuFragment
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.architecture.staff.menu.StaffMenuFragment
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.cps.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast

/**
 * Both menus walked from the start, as a user walks them: signed in, the Menu tab, and every row
 * it shows tapped in turn. A row starts a screen (an activity, a dialog over the menu, another tab,
 * or its own sub-rows, which are walked next; a page outside the app is left alone), and the
 * screen opens without an error: no exception, no toast, no alert dialog, and no call the backend
 * has no handler for. The rows are the ones the seed's company and user turn on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp", shadows = [PunchTest.ShadowLocationServices::class])
class MenuWalkTest {

    @Test
    fun everyStaffMenuRowOpensItsScreen() = walk(
        "staff@example.com", "staff-pass-1",
        listOf(
            R.string.menu_attendance_history, R.string.menu_schedule, R.string.menu_leave, R.string.menu_over_time_work,
            R.string.menu_journey_plan, R.string.menu_document, R.string.menu_todo, R.string.menu_c2_e, R.string.menu_lgr,
            R.string.menu_board, R.string.menu_chat_bot, R.string.menu_chat, R.string.menu_sales, R.string.menu_price,
            R.string.menu_inventory, R.string.menu_shelf_share, R.string.menu_tam, R.string.menu_expense,
            R.string.menu_chat_with_manager, R.string.menu_help_center,
        )
    )

    /** The schedule management, member and client setting rows fold out their sub-rows, which are walked after them. */
    @Test
    fun everyLeaderMenuRowOpensItsScreen() = walk(
        "manager@example.com", "manager-pass-1",
        listOf(
            R.string.menu_attendance_management, R.string.menu_schedule_management, R.string.menu_schedule,
            R.string.menu_schedule_setting, R.string.menu_leave, R.string.menu_over_time_work, R.string.menu_document,
            R.string.menu_todo, R.string.menu_c2_e, R.string.menu_lgr, R.string.menu_board, R.string.menu_chat_bot,
            R.string.menu_chat, R.string.menu_sales, R.string.menu_shelf_share, R.string.menu_tam_management,
            R.string.menu_expense, R.string.menu_approval, R.string.menu_member, R.string.menu_member_management,
            R.string.menu_resigned_member, R.string.menu_workplace_management, R.string.menu_group,
            R.string.menu_client_setting, R.string.menu_client_information, R.string.menu_work_policy,
            R.string.menu_operator, R.string.menu_security, R.string.menu_payment, R.string.menu_chat_with_manager, R.string.menu_help_center,
        )
    )

    private fun walk(email: String, password: String, expected: List<Int>) = StartChain().use { chain ->
        atTheStore(chain)
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val main = chain.signIn(account, email, password) as MainActivity
        val tabs = views(main.window.decorView).filterIsInstance<BottomNavigationView>().single()
        val menuTab = tabs.menu.getItem(tabs.menu.size() - 1).itemId
        tabs.selectedItemId = menuTab
        val menuFragment = { fragments(main.supportFragmentManager).singleOrNull { it is StaffMenuFragment || it is LeaderMenuFragment } }
        chain.waitFor { menuFragment()?.view != null }
        val menu = { menuFragment()!!.requireView() }
        chain.waitFor { main.getString(R.string.menu_help_center) in rows(menu()) }
        chain.waitFor(2_000) { false }
        val problems = mutableListOf<String>()
        unanswered(chain, 0).takeIf { it.isNotEmpty() }?.let { problems += "the menu: no handler for $it" }
        val walked = mutableListOf<String>()
        while (true) {
            val row = rows(menu()).firstOrNull { it !in walked } ?: break
            walked += row
            problems += try {
                tap(chain, main, tabs, menuTab, menu, row)
            } catch (e: Throwable) {
                listOf("${e.javaClass.simpleName}: ${e.message}").also { e.printStackTrace() }
            }.map { "$row: $it" }
        }
        println("menu rows of $email: $walked")
        // Sub-rows are walked as soon as they are drawn, so the order walked may differ from the menu's.
        assertEquals(expected.map { main.getString(it) }.sorted() to emptyList<String>(), walked.sorted() to problems)
    }

    /** Taps the row and checks what it starts; returns what went wrong. */
    private fun tap(chain: StartChain, main: MainActivity, tabs: BottomNavigationView, menuTab: Int, menu: () -> View, row: String): List<String> {
        ShadowToast.reset()
        val calls = chain.server.unanswered().size
        val dialogsBefore = ShadowDialog.getShownDialogs().toSet()
        val fragmentsBefore = fragments(main.supportFragmentManager).toSet()
        val rowsBefore = rows(menu())
        clickable(menu(), row).config[SemanticsActions.OnClick].action!!.invoke()
        var started: Intent? = null
        val dialog = { fragments(main.supportFragmentManager).filterIsInstance<DialogFragment>().firstOrNull { it !in fragmentsBefore } }
        chain.waitFor(5_000) {
            started = started ?: shadowOf(chain.app).nextStartedActivity
            started != null || dialog() != null || tabs.selectedItemId != menuTab || rows(menu()) != rowsBefore
        }
        val problems = mutableListOf<String>()
        val intent = started
        val shown = dialog()
        when {
            intent?.component?.packageName == chain.app.packageName -> {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent!!.component!!.className) as Class<out Activity>
                val controller = Robolectric.buildActivity(type, intent).setup()
                chain.waitFor(3_000) { false }
                problems += errors(chain, calls, dialogsBefore)
                chain.screen(controller.get())
                generateSequence { shadowOf(chain.app).nextStartedActivity }.forEach { println("  it starts ${it.component?.className ?: it}") }
                runCatching { controller.pause().stop().destroy() }
            }
            intent != null -> println("$row leaves the app: $intent")
            shown != null -> {
                chain.waitFor(3_000) { false }
                if (shown.dialog?.isShowing != true) problems += "${shown.javaClass.simpleName} not showing"
                problems += errors(chain, calls, dialogsBefore)
                println("$row shows ${shown.javaClass.simpleName}")
                shown.dismissAllowingStateLoss()
            }
            tabs.selectedItemId != menuTab -> {
                chain.waitFor(3_000) { false }
                problems += errors(chain, calls, dialogsBefore)
                println("$row shows the tab ${main.resources.getResourceEntryName(tabs.selectedItemId)}")
                tabs.selectedItemId = menuTab
            }
            rows(menu()) != rowsBefore -> println("$row opens ${rows(menu()) - rowsBefore.toSet()}")
            else -> problems += "starts nothing"
        }
        chain.idle()
        return problems
    }

    /** A toast, an alert dialog shown since [dialogsBefore], and the calls without a handler since the [calls]th. */
    private fun errors(chain: StartChain, calls: Int, dialogsBefore: Set<Dialog>): List<String> {
        val toasts = if (ShadowToast.shownToastCount() == 0) emptyList() else listOf("toast: " + (ShadowToast.getTextOfLatestToast()
            ?: ShadowToast.getLatestToast().view?.let { views(it) }.orEmpty().filterIsInstance<TextView>().joinToString { it.text }))
        val alerts = ShadowDialog.getShownDialogs().filter { it !in dialogsBefore && it.isShowing && (it is android.app.AlertDialog || it is androidx.appcompat.app.AlertDialog) }
            .map { "alert: ${it.findViewById<TextView>(android.R.id.message)?.text}" }
        val missing = unanswered(chain, calls).takeIf { it.isNotEmpty() }?.let { listOf("no handler for $it") }.orEmpty()
        return toasts + alerts + missing
    }

    /** The calls without a handler since the [from]th. */
    private fun unanswered(chain: StartChain, from: Int): List<String> = chain.server.unanswered().drop(from)

    /** The phone at the seed store, with its Wi-Fi in reach and location allowed (the field sales screens find the store). */
    private fun atTheStore(chain: StartChain) {
        shadowOf(chain.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val wifi = shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        wifi.setStartScanSucceeds(false)
        wifi.setScanResults(listOf(ShadowScanResult.newInstance("store", "02:00:00:00:10:01", "", -50, 2412)))
        chain.placePhone(37.4979, 127.0276)
    }

    // ---------------------------------------------------------------------------------------------

    /** Every menu entry's title (MenuModel's objects and its entries with sub-entries). */
    private val titles: Set<Int> by lazy {
        MenuModel::class.java.declaredClasses.mapNotNull { type ->
            (runCatching { type.getField("INSTANCE").get(null) }.getOrNull() ?: runCatching { type.getConstructor().newInstance() }.getOrNull()) as? MenuModel
        }.map { it.title }.toSet()
    }

    /** The labels of the menu's rows, top to bottom. */
    private fun rows(menu: View): List<String> {
        val labels = titles.map { menu.context.getString(it) }.toSet()
        return nodes(menu).flatMap { label(it) }.filter { it in labels }
    }

    private fun clickable(menu: View, text: String): SemanticsNode =
        generateSequence(nodes(menu).first { text in label(it) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun label(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun nodes(view: View): List<SemanticsNode> =
        views(view).filterIsInstance<RootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun views(view: View): List<View> =
        listOf(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList())

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }
}
