package me.obteno.io

import me.obteno.io.architecture.account.AccountActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README):
 *
 *     mvn -B -pl mvn/app surefire:test -Dtest=StartApp [-Dstart.account=staff@example.com -Dstart.password=staff-pass-1]
 *
 * Starts the backend replacement, the Application (IOApp, from the manifest) and the launcher
 * activity, and prints each screen it reaches. Without an account it stops on the sign-in screen;
 * with one (an account of stubs/backend/seed.json) it signs in there and goes on to the main
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val account = System.getProperty("start.account").orEmpty()
        val password = System.getProperty("start.password").orEmpty()
        StartChain().use { chain ->
            val last = chain.launch(stopAt = { it is AccountActivity })
            if (last is AccountActivity && account.isNotEmpty()) {
                chain.signIn(last, account, password)
            }
            println("reached: ${chain.screens.lastOrNull()}")
        }
    }
}
