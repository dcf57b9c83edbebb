package me.obteno.io

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start command (README):
 *
 *     mvn -B -pl mvn/app surefire:test -Dtest=StartApp [-Dstart.account=staff@example.com -Dstart.password=staff-pass-1]
 *
 * Starts the backend replacement, the Application (IOApp, from the manifest) and the launcher
 * activity, and prints each screen it reaches. Without an account it stops on the sign-in screen;
 * with one (an account of stubs/backend/seed.json) it signs in there, goes on to the main screen
 * and then opens its Menu tab, printing the rows the account's menu holds. The screen is a tall
 * one, so that the whole menu is drawn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class StartApp {

    @Test
    fun start() {
        val account = System.getProperty("start.account").orEmpty()
        val password = System.getProperty("start.password").orEmpty()
        StartChain().use { chain ->
            val last = chain.launch(stopAt = { it is AccountActivity })
            val main = if (last is AccountActivity && account.isNotEmpty()) chain.signIn(last, account, password) else last
            if (main is MainActivity) {
                // The staff's and the leader's bottom bars, whichever the account gets.
                val tabs = bottomBar(main.window.decorView)!!
                tabs.selectedItemId = tabs.menu.getItem(tabs.menu.size() - 1).itemId
                // Both menus end with the help centre's row.
                chain.waitFor { main.getString(R.string.menu_help_center) in chain.texts(main.window.decorView) }
                chain.waitFor(2_000) { false }
                chain.screen(main)
            }
            println("reached: ${chain.screens.lastOrNull()}")
        }
    }

    private fun bottomBar(view: View): BottomNavigationView? = view as? BottomNavigationView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { bottomBar(group.getChildAt(it)) } }
}
