package me.obteno.io.architecture.users

import android.view.View
import app.attendance.DeviceHistoryFragment
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.users.detail.UserDetailActivity
import me.obteno.io.architecture.users.detail.profile.UserProfileFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.UserLegacy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import profile.ProfileBasic
import profile.ProfileEmployeeNumber
import profile.ProfileFixWorkplace
import profile.ProfileFlag
import profile.ProfilePhone
import profile.ProfileWorkplace

/**
 * A member's detail opens on its profile tab (index 0, as the member list and the profile
 * dialog open it). The manager, who may change members, opens Staff Kim's detail through
 * AppNavigator.openUserDetailAtTab: the profile tab (UserProfileFragment over UserProfileViewModel)
 * lists the member's profile as the backend answers it (sign-in e-mail, phone, employee number,
 * position), with the edit row, as Staff Kim's group is under the manager's. The basic workplace
 * picked (the workplace picker's answer, ProfileFixWorkplace) is stored by the backend and shown on
 * the workplace row; a workplace the backend doesn't know is refused with its code and the row
 * keeps the stored one. The phone row lists the member's phones, kept when a later page comes
 * empty. Without the right to change members there is no edit row.
 */
@RunWith(RobolectricTestRunner::class)
class MemberProfileTabTest {

    @Test
    fun aMembersProfileTabShowsTheBackendsProfileAndStoresTheBasicWorkplace() = StartChain().use { chain ->
        val manager = account(chain, "U0002")
        synchronized(chain.server.store()) { manager.getAsJsonObject("PERMISSION_INFO").addProperty("USER_MOD", "1") }
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))

        val kim = open(chain, account, "U0001", "Staff Kim")
        val strip = kim.binding.contentLayout
        assertEquals(0, kim.binding.pager.currentItem)
        assertTrue("the profile tab is selected", strip.getChildAt(0).isSelected)
        val tab = kim.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single()
        val model = tab.viewModel
        assertTrue("the profile's rows", chain.waitFor { rows(tab).any { it is ProfileWorkplace } })

        // The backend's profile: e-mail, phone, employee number, position; the edit row first.
        assertTrue(rows(tab).first() is ProfileFlag)
        assertEquals("staff@example.com", rows(tab).filterIsInstance<ProfileBasic>().single { it.title == kim.getString(R.string.emailLabel) }.value)
        assertEquals("Clerk", rows(tab).filterIsInstance<ProfileBasic>().single { it.title == kim.getString(R.string.positionLabel) }.value)
        assertEquals("010-0000-1001", rows(tab).filterIsInstance<ProfilePhone>().single().number)
        assertEquals("E-1001", rows(tab).filterIsInstance<ProfileEmployeeNumber>().single().value)
        assertEquals(null, workplaceRow(tab).fixWorkplaceName)

        // The basic workplace picked is stored and shown.
        model.onResult(ProfileFixWorkplace("W0001", "Gangnam Store"))
        assertTrue("stored", chain.waitFor { synchronized(chain.server.store()) { account(chain, "U0001").get("BASIC_WORKPLACE_ID")?.asString } == "W0001" })
        assertTrue(chain.waitFor { workplaceRow(tab).fixWorkplaceName == "Gangnam Store" })
        assertEquals(kim.getString(R.string.basicWorkplaceChanged), toast())

        // A workplace the backend doesn't know: refused with its code, the stored one stays.
        model.onResult(ProfileFixWorkplace("W9999", "Nowhere"))
        assertTrue(chain.waitFor { toast() == kim.getString(R.string.basicWorkplaceChangeFailed, "WORKPLACE_INFO_NOT_FOUND") })
        assertEquals("W0001", synchronized(chain.server.store()) { account(chain, "U0001").get("BASIC_WORKPLACE_ID").asString })
        assertEquals("Gangnam Store", workplaceRow(tab).fixWorkplaceName)

        // Read again, the detail names the stored workplace.
        model.reloadProfile()
        assertTrue(chain.waitFor { workplaceRow(tab).fixWorkplaceId == "W0001" && workplaceRow(tab).fixWorkplaceName == "Gangnam Store" })

        // The phone row opens the member's phones (DeviceHistoryFragment, api/v1/device-history):
        // the earlier ones last, newest first.
        model.onResult(rows(tab).filterIsInstance<ProfilePhone>().single())
        chain.idle()
        val phones = tab.childFragmentManager.fragments.filterIsInstance<DeviceHistoryFragment>().single()
        assertTrue(chain.waitFor { phones.adapter.itemCount >= 2 })
        assertEquals(listOf("Pixel 6", "Galaxy S21"), (0 until phones.adapter.itemCount).map { phones.adapter.getItemAt(it).DEVICE_MODEL }.takeLast(2))
        // Paged on (as the list's scroll asks while more pages are said to remain), an empty last
        // page keeps the phones listed rather than showing the empty view.
        val listed = phones.adapter.itemCount
        phones.adapter.page = 1
        phones.onLoadMore()
        assertTrue("the empty page", chain.waitFor { phones.adapter.page == -1 })
        assertEquals(listOf(View.VISIBLE, View.GONE, listed), listOf(phones.recyclerView.visibility, phones.emptyLayout.visibility, phones.adapter.itemCount))

        // Without the right to change members the profile has no edit row.
        synchronized(chain.server.store()) { manager.getAsJsonObject("PERMISSION_INFO").remove("USER_MOD") }
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
        val again = open(chain, account, "U0001", "Staff Kim")
        val plain = again.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single()
        assertTrue(chain.waitFor { rows(plain).any { it is ProfileWorkplace } })
        assertFalse(rows(plain).any { it is ProfileFlag })
    }

    /** The detail as AppNavigator starts it for a member, on the profile tab (index 0). */
    private fun open(chain: StartChain, account: AccountActivity, userId: String, name: String): UserDetailActivity {
        val member = UserLegacy().apply { UserId = userId; Name = name }
        AppNavigator.openUserDetailAtTab(account, StaffLegacy(member), 0)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(UserDetailActivity::class.java, started).setup().get()
            .also { detail -> assertTrue("the tabs", chain.waitFor { detail.binding.pager.adapter != null }); chain.idle() }
    }

    /** The latest toast's text: the app's own toast (IOToast) shows it in its view's toastText. */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.toastText)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()?.toString()

    private fun rows(tab: UserProfileFragment): List<Any> = tab.viewModel.itemsLive.value.orEmpty()

    private fun workplaceRow(tab: UserProfileFragment): ProfileWorkplace = rows(tab).filterIsInstance<ProfileWorkplace>().single()

    /** A signed-in account's record at the backend. */
    private fun account(chain: StartChain, userId: String): JsonObject {
        val store = chain.server.store()
        val users = store.javaClass.getDeclaredField("usersById").apply { isAccessible = true }.get(store) as Map<*, *>
        val user = users[userId]!!
        return user.javaClass.getDeclaredField("info").apply { isAccessible = true }.get(user) as JsonObject
    }
}
