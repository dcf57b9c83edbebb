package me.obteno.io.feature.setting.client_setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.app.ActivityOptionsCompat
import app.setting.navigation.ClientSettingNavigationImpl
import backend.AccountRecords
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.data.Account
import me.obteno.io.net.NET
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.shared.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PreferenceStore
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The manager's company settings (ClientSettingActivity, opened as ClientSettingNavigationImpl
 * opens it): the week start saved on the company information and read back from the client
 * configuration at the next sign-in, the time zone page of the seed's one-zone company and of a company
 * in a country of several zones (a zone picked and saved, read back at the next sign-in), an
 * operator added, and the security page's summary of the company's restrictions.
 */
@RunWith(RobolectricTestRunner::class)
class ClientSettingTest {

    /** Takes the intent the navigation launches, as the calling screen's launcher would. */
    private class Launches : ActivityResultLauncher<Intent>() {
        val intents = mutableListOf<Intent>()
        override fun launch(input: Intent, options: ActivityOptionsCompat?) {
            intents += input
        }
        override fun unregister() = Unit
        override val contract: ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The compose nodes of the activity and of the dialog shown over it. */
    private fun allNodes(activity: Activity): List<SemanticsNode> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        return (roots(activity.window.decorView) + (dialog?.let { roots(it) } ?: emptyList()))
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(activity: Activity): List<String> =
        allNodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    private fun clickable(activity: Activity, text: String): SemanticsNode? = allNodes(activity)
        .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        ?.let { node -> generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }

    /**
     * Like StartChain.waitFor, with the looper's clock moving on so that screen transitions end, and
     * a layout pass of the started screens' Compose roots, as a frame's draw would make (a lazy list
     * composes its rows then).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(chain: StartChain, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        screens.forEach { screen -> roots(screen.window.decorView).forEach { it.measureAndLayoutForTest() } }
        done()
    }

    private val screens = mutableListOf<Activity>()

    /** The controllers of the started screens, to send one to the background and back. */
    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    /** The screen more than five seconds in the background (stopped), then in front again. */
    private fun backgroundAndBack(chain: StartChain, screen: Activity) {
        controllers.getValue(screen).pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        controllers.getValue(screen).restart().resume()
        settle(chain) { true }
    }

    private fun tap(chain: StartChain, activity: Activity, text: String) {
        assertTrue("\"$text\" in ${texts(activity)}", settle(chain) { clickable(activity, text) != null })
        clickable(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(chain) { true }
    }

    /** The latest toast's text: a plain toast's, or the text view of the app's own (IOToast's view). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { viewTexts(it) }?.firstOrNull()
        ?: ShadowToast.getTextOfLatestToast()?.toString()

    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A zone as the pages show it: its offset now, then its id. */
    private fun label(zone: String) = "(${ZonedDateTime.now(ZoneId.of(zone)).offset.id}) $zone"

    private fun enabled(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Disabled) == null

    /** The client configuration record of the backend (package-private: read by reflection). */
    private fun client(chain: StartChain): JsonObject = chain.server.store().let { store ->
        store.javaClass.getDeclaredField("client").apply { isAccessible = true }.get(store) as JsonObject
    }

    private fun open(chain: StartChain, host: AccountActivity, destination: Boolean): Activity {
        val launches = Launches()
        if (destination) {
            ClientSettingNavigationImpl().navigateClientInformation(host, launches)
        } else {
            ClientSettingNavigationImpl().navigateClientOperator(host, launches)
        }
        val controller = Robolectric.buildActivity(ClientSettingActivity::class.java, launches.intents.single()).setup()
        val activity = controller.get()
        screens += activity
        controllers[activity] = controller
        chain.idle()
        return activity
    }

    @Test
    fun weekStartAndTimeZoneAreSavedAndTheNextStartReadsThem() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            val app = chain.app
            var info = open(chain, account, true)
            // The seed's company starts its week on Tuesday (SCH_WEEK_START_DAY 1), in Korea's one zone.
            assertTrue(settle(chain) { texts(info).contains(app.getString(R.string.tuesday)) })
            assertTrue(texts(info).contains("(+09:00) Asia/Seoul"))
            // More than five seconds in the background, the page comes back with the company shown.
            backgroundAndBack(chain, info)
            assertTrue(texts(info).toString(), texts(info).containsAll(listOf(app.getString(R.string.tuesday), "(+09:00) Asia/Seoul")))

            tap(chain, info, app.getString(R.string.seta_week_start_day))
            assertTrue(settle(chain) { texts(info).contains(app.getString(R.string.sunday)) })
            // The day already set gives nothing to save.
            assertFalse(enabled(clickable(info, app.getString(R.string.save))!!))
            tap(chain, info, app.getString(R.string.monday))
            assertTrue(enabled(clickable(info, app.getString(R.string.save))!!))
            tap(chain, info, app.getString(R.string.save))
            tap(chain, info, app.getString(R.string.saveConfirmPopupRightButton))
            assertTrue(settle(chain) { toast() == app.getString(R.string.saveSuccessMessage) })
            assertEquals(0, client(chain).get("SCH_WEEK_START_DAY").asInt)

            // The time zone page of a company in a one-zone country shows that zone and nothing to save.
            info.finish()
            info = open(chain, account, true)
            tap(chain, info, app.getString(R.string.seta_time_zone))
            val weekStart = app.getString(R.string.seta_week_start_day)
            assertTrue(settle(chain) { !texts(info).contains(weekStart) && texts(info).contains("(+09:00) Asia/Seoul") })
            assertTrue(clickable(info, app.getString(R.string.save)) == null)
            info.finish()

            // This test's company moves to a country of several zones (the United States of the
            // country list): its page lists them with the company's zone picked, and another is saved.
            val eastern = label("America/New_York")
            val central = label("America/Chicago")
            synchronized(chain.server.store()) {
                client(chain).addProperty("COUNTRY_CODE", "US")
                client(chain).addProperty("TIMEZONE", "America/New_York")
            }
            info = open(chain, account, true)
            assertTrue(settle(chain) { texts(info).contains(eastern) })
            tap(chain, info, app.getString(R.string.seta_time_zone))
            assertTrue(settle(chain) { texts(info).containsAll(listOf(app.getString(R.string.seta_time_zone_choose), eastern, central, label("America/Los_Angeles"))) })
            // The company's own zone gives nothing to save.
            assertFalse(enabled(clickable(info, app.getString(R.string.save))!!))
            tap(chain, info, central)
            assertTrue(enabled(clickable(info, app.getString(R.string.save))!!))
            tap(chain, info, app.getString(R.string.save))
            tap(chain, info, app.getString(R.string.saveConfirmButton))
            assertTrue(settle(chain) { toast() == app.getString(R.string.time_zone_update_success) })
            assertEquals("America/Chicago", client(chain).get("TIMEZONE").asString)
            assertFalse(enabled(clickable(info, app.getString(R.string.save))!!))
            info.finish()

            // The next start's client configuration holds the new week start (Monday, stored one higher)
            // and the company information it loads holds the new zone.
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            assertEquals(0, Account.getClientData().SCH_WEEK_START_DAY)
            assertEquals(1, PreferenceStore.getInstance().getInt("DB_KEY_FIRST_DAY_OF_WEEK", -1))
            info = open(chain, account, true)
            assertTrue(settle(chain) { texts(info).containsAll(listOf(app.getString(R.string.monday), central)) })
        }
    }

    @Test
    fun theSecurityPageSummarisesTheCompanysRestrictionsAndItsEditorSavesThem() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            // Screen capture is kept from leaders, document downloads from staff; the password
            // change reminder is on.
            synchronized(chain.server.store()) {
                client(chain).addProperty("SECURE_SCREEN_CAPTURE_USE_LEADER", 1)
                client(chain).addProperty("SECURE_DOCUMENT_USE_STAFF", 1)
                client(chain).addProperty("PWD_CHANGE_ENABLED", true)
                client(chain).addProperty("PWD_CHANGE_INTERVAL", 3)
            }
            val launches = Launches()
            ClientSettingNavigationImpl().navigateClientSecurity(account, launches)
            val controller = Robolectric.buildActivity(ClientSettingActivity::class.java, launches.intents.single()).setup()
            val security = controller.get()
            screens += security
            controllers[security] = controller
            val app = chain.app
            val on = app.getString(R.string.enableOptionLabel)
            val off = app.getString(R.string.disableOptionLabel)
            // The pages name what each may do: capture is off for leaders, downloads off for staff.
            val capture = app.getString(R.string.clientSecurityRestrictionSummary, off, on)
            val download = app.getString(R.string.clientSecurityRestrictionSummary, on, off)
            assertTrue(texts(security).toString(), settle(chain) { texts(security).containsAll(listOf(capture, download)) })
            val reminder = texts(security).let { it[it.indexOf(app.getString(R.string.clientSecurityPasswordChangeReminder)) + 1] }
            assertEquals(on, reminder)

            // The capture row's editor: staff lose screen capture too, and the save keeps both groups' choices.
            tap(chain, security, app.getString(R.string.clientSecurityCaptureRestriction))
            val shown = { text: String -> allNodes(security).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }
            val press = { node: SemanticsNode ->
                generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
            }
            assertTrue(texts(security).toString(), settle(chain) { shown(off).size == 2 })
            press(shown(off)[1])
            // Saved once the confirmation dialog's own save button is pressed.
            assertTrue(settle(chain) { enabled(clickable(security, app.getString(R.string.saveConfirmButton))!!) })
            tap(chain, security, app.getString(R.string.saveConfirmButton))
            assertTrue(settle(chain) { shown(app.getString(R.string.saveConfirmButton)).size == 2 })
            press(shown(app.getString(R.string.saveConfirmButton)).last())
            assertTrue(settle(chain) { client(chain).get("SECURE_SCREEN_CAPTURE_USE_STAFF")?.asInt == 1 })
            assertEquals(1, client(chain).get("SECURE_SCREEN_CAPTURE_USE_LEADER").asInt)
            // Back on the page, capture is off for both.
            security.onBackPressedDispatcher.onBackPressed()
            val both = app.getString(R.string.clientSecurityRestrictionSummary, off, off)
            assertTrue(settle(chain) { both in texts(security) })

            // The reminder's editor: its interval field, cleared, takes the number typed next; the
            // unsaved number is kept through more than five seconds in the background, and saved.
            tap(chain, security, app.getString(R.string.clientSecurityPasswordChangeReminder))
            val field = { allNodes(security).lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
            val interval = { field()?.config?.getOrNull(SemanticsProperties.EditableText)?.text }
            assertTrue(texts(security).toString(), settle(chain) { interval() == "3" })
            field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
            assertTrue(settle(chain) { interval() == "" })
            field()!!.config[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString("9"))
            assertTrue(settle(chain) { interval() == "9" })
            backgroundAndBack(chain, security)
            assertEquals("9", interval())
            tap(chain, security, app.getString(R.string.saveConfirmButton))
            tap(chain, security, app.getString(R.string.saveConfirmPopupOkButton))
            assertTrue(settle(chain) { client(chain).get("PWD_CHANGE_INTERVAL")?.asInt == 9 })
            // A save that fails (the server out of reach) leaves the change to be saved again.
            assertTrue(settle(chain) { toast() == app.getString(R.string.saveSuccessMessage) })
            field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("10"))
            chain.server.close()
            tap(chain, security, app.getString(R.string.saveConfirmButton))
            tap(chain, security, app.getString(R.string.saveConfirmPopupOkButton))
            assertTrue(settle(chain) { toast() == app.getString(R.string.saveErrorMessage) })
            assertTrue(enabled(clickable(security, app.getString(R.string.saveConfirmButton))!!))
        }
    }

    @Test
    fun anOperatorAddedIsListed() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            val operators = open(chain, account, false) as ClientSettingActivity
            // The company's operator only: the other companies' operators are not listed.
            assertTrue(settle(chain) { texts(operators).contains("Manager Lee") })
            assertFalse(texts(operators).contains("Owner Bae"))

            // The add button asks for the leader picker (SearchRealTimeDialogFragment, opened and
            // used in OperatorPickerTest); here its answer is handed to the callback the page gave,
            // as the picker would hand it, so that a staff member, whom the picker doesn't list, can
            // be offered to the backend.
            var picked: ((List<User>) -> Unit)? = null
            val navigation = operators.legacyFeatureNavigation
            operators.legacyFeatureNavigation = Proxy.newProxyInstance(
                LegacyFeatureNavigation::class.java.classLoader, arrayOf(LegacyFeatureNavigation::class.java),
            ) { _, method, args ->
                if (method.name == "showOperatorSelectDialogFragment" && args.size == 3) {
                    @Suppress("UNCHECKED_CAST")
                    picked = args[1] as (List<User>) -> Unit
                    null
                } else {
                    method.invoke(navigation, *(args ?: emptyArray()))
                }
            } as LegacyFeatureNavigation
            // The add button: the one button without a text (the top bar's icons have no button role).
            val add = allNodes(operators).single { n ->
                n.config.getOrNull(SemanticsProperties.Role) == Role.Button && nodes(n).none { it.config.getOrNull(SemanticsProperties.Text) != null }
            }
            add.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(settle(chain) { picked != null })

            // A staff member (not a leader) is refused by the backend and not listed.
            picked!!(listOf(User().apply { userId = "U0001" }))
            assertTrue(settle(chain) { toast() == chain.app.getString(R.string.addOperatorsFailed) })
            assertTrue(AccountRecords.table(chain.server, "operators").none { it.get("USER_ID").asString == "U0001" })

            picked!!(listOf(User().apply { userId = "U0023" }))
            assertTrue(settle(chain) { texts(operators).contains("Leader Park") })
            assertTrue(texts(operators).contains("Manager Lee"))
        }
    }
}
