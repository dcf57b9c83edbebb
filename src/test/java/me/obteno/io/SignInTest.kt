package me.obteno.io

import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.net.NET
import me.obteno.io.shared.user.LoginUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceStore

/** Issue 3: sign-in through the app's account code against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun signInStoresTheProfile() {
        StartChain().use { chain ->
            // The screen the sign-in code runs on; its start points the app at the replacement.
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            // The signed-in user as the next start reads it (Account.getLoginUser).
            val stored = PreferenceStore.getInstance().getObject("DB_KEY_LOGIN_USER", LoginUser::class.java)
            assertEquals(
                listOf("U0001", "Staff Kim", "G0002", "Store Team"),
                listOf(stored.UserId, stored.Name, stored.GroupID, stored.Group)
            )
        }
    }
}
