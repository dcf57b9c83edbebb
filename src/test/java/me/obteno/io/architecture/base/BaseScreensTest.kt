package me.obteno.io.architecture.base

import android.content.Intent
import app.binding.SignInBinding
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.signin.LoginMainFragment
import me.obteno.io.cps.R
import me.obteno.io.data.FragmentIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * An activity on IODaggerBaseActivity (AccountActivity) opened on the page AppNavigator's
 * sign-in intent names, showing its fragment on KotlinBaseFragment (LoginMainFragment) with the
 * binding's texts.
 */
@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    @Test
    fun signInPageShowsTheLoginFragment() {
        StartChain().use { chain ->
            val intent = Intent(chain.app, AccountActivity::class.java).putExtra("EXTRA_KEY_PAGE", FragmentIds.LOGIN)
            val activity = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()

            val login = activity.supportFragmentManager.fragments.filterIsInstance<LoginMainFragment>().single()
            val binding = login.viewDataBinding as SignInBinding
            assertEquals(activity.getString(R.string.sign_in_button), binding.positivePrimary.text.toString())
        }
    }
}
