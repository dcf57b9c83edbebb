package me.obteno.io.feature.workplace

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.binding.ApprovalV2Binding
import app.binding.LeaderMainBinding
import app.binding.StaffMainBinding
import app.image.ImagePicker
import app.text.DeviceInfo2
import com.google.gson.JsonObject
import java.io.File
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.approvalV2.ApprovalV2Activity
import me.obteno.io.architecture.approvalV2.ApprovalV2Fragment
import me.obteno.io.architecture.approvalV2.adapter.ApprovalV2Adapter
import me.obteno.io.architecture.leader.LeaderFragment
import me.obteno.io.architecture.leader.approval.ApprovalScreens.holder
import me.obteno.io.architecture.leader.approval.ApprovalScreens.open
import me.obteno.io.architecture.leader.approval.ApprovalScreens.rows
import me.obteno.io.architecture.leader.approval.LeaderApprovalFragment
import me.obteno.io.architecture.place.request.WorkplaceRequestActivity
import me.obteno.io.architecture.staff.StaffFragment
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.architecture.staff.menu.StaffMenuFragment
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.cps.R
import me.obteno.io.net.NET
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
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
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/**
 * The workplace location request: the staff menu's "modify workplace location" entry
 * (StaffMenuFragment, MenuModel.ModifyWorkplaceLocation) confirms and opens
 * WorkplaceRequestActivity. Step 1 lists the workplaces near the phone and takes one; step 2 edits
 * its address: the address check is off while the address is empty, an address the check doesn't
 * find is marked, a found one moves the pin, and the phone's position is taken as the new place;
 * step 3 takes the photo and the reason and sends the request. The backend stores it as a waiting
 * workplace approval for the store's manager, whose Approval tab's workplace list
 * (ApprovalV2Fragment) then shows it first, over the seed's two. One case on one start (one Compose screen a test class).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class WorkplaceRequestTest {

    @Test
    fun staffRequestsTheStoresNewLocationInThreeStepsAndTheManagerListsIt() {
        StartChain().use { chain ->
            // The phone stands at the store's new place, 152 Teheran-ro.
            chain.placePhone(37.5003, 127.0364)
            // The store's Wi-Fi is in range; the scan gives the last results at once (as the punch tests have it).
            shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).apply {
                setStartScanSucceeds(false)
                setScanResults(listOf(ShadowScanResult.newInstance("store-wifi", "02:00:00:00:10:01", "", -50, 2412)))
            }

            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            val main = chain.signIn(account, "staff@example.com", "staff-pass-1") as MainActivity
            val staff = main.supportFragmentManager.fragments.filterIsInstance<StaffFragment>().single()
            (staff.viewDataBinding as StaffMainBinding).bottomNav.selectedItemId = R.id.staffMenu
            assertTrue(chain.waitFor { staff.childFragmentManager.fragments.any { it is StaffMenuFragment } })
            val menu = staff.childFragmentManager.fragments.filterIsInstance<StaffMenuFragment>().single()

            // The menu's entry asks first, then opens the request.
            menu.handleMenuModelClick(MenuModel.ModifyWorkplaceLocation)
            val ask = ShadowDialog.getLatestDialog() as ConfirmDialog
            ask.confirmButton.performClick()
            val started = generateSequence { chain.nextStarted(10_000) }.first { it.component?.className == WorkplaceRequestActivity::class.java.name }
            val screen = Robolectric.buildActivity(WorkplaceRequestActivity::class.java, started).setup()
            val request = screen.get()

            // Step 1: the workplaces near the phone; the staff member's store is taken.
            waitUntil(request, "the nearby workplaces") { "Gangnam Store" in texts(request).joinToString() }
            click(request, "Gangnam Store")
            click(request, request.getString(R.string.confirmButton))

            // Step 2: the store's address is edited.
            waitUntil(request, "step 2") { request.getString(R.string.workplace_request_step2_title) in texts(request) }
            assertTrue(texts(request).toString(), "1 Teheran-ro, Gangnam-gu, Seoul" in texts(request).joinToString())
            click(request, request.getString(R.string.edit))
            val check = request.getString(R.string.checkAddressTitle)
            val hint = request.getString(R.string.addressSearchHint)
            // Without an address the check can't be made.
            type(request, hint, "1 Teheran-ro, Gangnam-gu, Seoul", "")
            waitUntil(request, "the check off") { !enabled(request, check) }
            // An address the check doesn't find is marked.
            type(request, hint, "", "77 Nowhere-gil")
            waitUntil(request, "the check on") { enabled(request, check) }
            click(request, check)
            waitUntil(request, "the address marked") { request.getString(R.string.addressSearchError) in texts(request) }
            // A found one is taken; the phone's position is the new place.
            type(request, hint, "77 Nowhere-gil", "152 Teheran-ro, Gangnam-gu, Seoul")
            click(request, check)
            waitUntil(request, "the address found") { enabled(request, check) && request.getString(R.string.addressSearchError) !in texts(request) }
            click(request, request.getString(R.string.load_current_location))
            settle(1_000)
            click(request, request.getString(R.string.confirm))

            // Step 3: the photo and the reason.
            waitUntil(request, "step 3") { request.getString(R.string.workplaceRequestStep3Title) in texts(request) }
            assertFalse(enabled(request, request.getString(R.string.workplaceRequestButton)))
            click(request, request.getString(R.string.workplaceRequestImageAttach))
            val camera = shadowOf(request).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
            val photo = ImagePicker::class.java.getDeclaredField("cameraPath").apply { isAccessible = true }.get(null) as String
            File(photo).apply { parentFile?.mkdirs() }.writeBytes(byteArrayOf(1, 2, 3, 4))
            shadowOf(request).receiveResult(camera.intent, Activity.RESULT_OK, null)
            type(request, request.getString(R.string.workplaceRequestReasonHint), "", "The store moved up the road")
            // Sending shows the progress popup, whose spinner keeps the looper busy under
            // Robolectric: the looper runs task by task until the screen closes, which then ends.
            val send = request.getString(R.string.workplaceRequestButton)
            waitUntil(request, "a clickable \"$send\"") { clickable(request, send) != null }
            clickable(request, send)!!.config[SemanticsActions.OnClick].action!!.invoke()
            pump({ "the request sent; toast ${ShadowToast.getLatestToast()?.view?.let { v -> viewTexts(v) }}; requests ${approvals(chain).map { it.get("APPROVAL_ID") }}" }) { request.isFinishing }
            screen.pause().stop().destroy()

            // The backend keeps it for the store's manager, with the new address and the phone's place.
            val stored = approvals(chain).single { it.get("REQUEST_USER_ID").asString == "U0001" && it.get("REQUEST_REASON").asString == "The store moved up the road" }
            assertEquals("WORKPLACE", stored.get("TYPE").asString)
            assertEquals("W0001", stored.get("WORKPLACE_ID").asString)
            assertEquals("U0002", stored.get("APPROVER_ID").asString)
            assertEquals("WAIT", stored.get("STATE").asString)
            assertEquals("152 Teheran-ro, Gangnam-gu, Seoul", stored.get("ADDRESS").asString)
            assertEquals(37.5003, stored.get("LAT").asDouble, 1e-6)
            assertEquals(127.0364, stored.get("LNG").asDouble, 1e-6)

            // The manager, signed in on their own phone, opens the Approval tab's workplace list
            // (three waiting requests, the new one first): every row shows its requester and the
            // store, the third too, with the store's address before and after.
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "manager-phone")
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            // The app is started afresh: what the staff member's screens started (the camera) is past.
            while (shadowOf(chain.app).nextStartedActivity != null) continue
            val managerMain = chain.launch(stopAt = { it is MainActivity }) as MainActivity
            val leader = managerMain.supportFragmentManager.fragments.filterIsInstance<LeaderFragment>().single()
            (leader.viewDataBinding as LeaderMainBinding).bottomNav.selectedItemId = R.id.leaderApprovalTab
            chain.idle()
            val tab = leader.childFragmentManager.findFragmentByTag("1") as LeaderApprovalFragment
            val title = managerMain.getString(R.string.workplaceLocation)
            assertTrue("rows: ${rows(tab.requireView()).map { it.first }}", chain.waitFor { rows(tab.requireView()).any { it.first == listOf(title, "3") } })
            rows(tab.requireView()).first { it.first.first() == title }.second()
            val list = open(chain, ApprovalV2Activity::class.java).supportFragmentManager.fragments.filterIsInstance<ApprovalV2Fragment>().single()
            val id = stored.get("APPROVAL_ID").asString
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.map { it.REQUEST_ID } == listOf(id, "AP0007", "AP0006") })
            val recycler = (list.viewDataBinding as ApprovalV2Binding).recyclerView
            val shown = (0..2).map { holder<ApprovalV2Adapter.ItemViewHolder>(recycler, it).binding }
            assertTrue(viewTexts(shown[0].root).toString(), "Staff Kim" in viewTexts(shown[0].root))
            assertTrue(shown.map { it.amountText.text.toString() }.toString(), shown.all { it.amountText.text.startsWith("Gangnam Store") })
            val row = list.viewModel.pagedData.value!!.first()
            assertEquals("152 Teheran-ro, Gangnam-gu, Seoul", row.USER_ADDR)
            assertEquals("1 Teheran-ro, Gangnam-gu, Seoul", row.BEFORE_ADDR)
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** The backend's requests (Store.approvals), as the approval area keeps them. */
    private fun approvals(chain: StartChain): List<JsonObject> {
        val chainStore = chain.server.store()
        val field = chainStore.javaClass.getDeclaredField("approvals").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(chainStore) { (field.get(chainStore) as List<JsonObject>).map { it.deepCopy() } }
    }

    private fun settle(millis: Long = 350) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Runs the main looper one task at a time, the clock moving on only while it is idle, until [done]. */
    private fun pump(what: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        val looper = shadowOf(Looper.getMainLooper())
        while (!done()) {
            assertTrue("waited for ${what()}", System.currentTimeMillis() < end)
            if (!looper.isIdle) {
                looper.runOneTask()
            } else {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10))
                Thread.sleep(2)
            }
        }
    }

    private fun waitUntil(activity: Activity, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${texts(activity)}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Taps the clickable element holding the text and lets the design system's tap debounce pass. */
    private fun click(activity: Activity, text: String) {
        waitUntil(activity, "a clickable \"$text\"") { clickable(activity, text) != null }
        clickable(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Whether the element holding the text can be tapped. */
    private fun enabled(activity: Activity, text: String): Boolean = clickable(activity, text) != null

    private fun clickable(activity: Activity, text: String): SemanticsNode? {
        var n: SemanticsNode? = nodes(activity).lastOrNull { node -> label(node).any { text in it } } ?: return null
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n?.takeIf { it.config[SemanticsActions.OnClick].action != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
    }

    /** Types into the text field that shows the hint or the current text. */
    private fun type(activity: Activity, hint: String, now: String, text: String) {
        waitUntil(activity, "the field \"$hint\"") { field(activity, hint, now) != null }
        field(activity, hint, now)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    private fun field(activity: Activity, hint: String, now: String): SemanticsNode? =
        nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }.firstOrNull { node ->
            val shown = all(node).flatMap { label(it) } + (node.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")
            shown.any { it == hint } || (now.isNotEmpty() && shown.any { it == now })
        }

    private fun viewTexts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun label(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun texts(activity: Activity): List<String> = nodes(activity).flatMap { label(it) }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val windows = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        return windows.flatMap { roots(it) }.onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
