/*
 * Shows a countdown on the screen and then logs the user out. setupLayout shows the first value
 * and starts a background thread. Once a second, that thread decrements the shared countdown field
 * and posts each value to the UI thread for showCountdownText. When the counter reaches zero, the
 * thread calls onCountdownFinished, which runs logout, and then stops itself; onDestroyView
 * interrupts the thread to end the loop early. logout clears login data and reopens the account
 * screen on the Home page, first releasing the chat push registration when chat is enabled.
 */
package me.obteno.io.architecture.setting

import android.os.Bundle
import app.binding.SettingItemBinding2 as ActivitySettingBinding
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.push.SendbirdPushHelper
import com.sendbird.uikit.SendbirdUIKit
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.IOApp
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.util.AnalysisLegacy
import me.obteno.io.util.FuncSet
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class DeleteAccountSuccessFragment : Hilt_DeleteAccountSuccessFragment<ActivitySettingBinding, DeleteAccountSuccessViewModel>(DeleteAccountSuccessViewModel::class.java) {
    companion object {
        fun newInstance(): DeleteAccountSuccessFragment {
            return DeleteAccountSuccessFragment()
        }
    }

    override fun getFragmentId(): Int {
        return FragmentIds.Settings
    }

    override fun setupAdapter() {

    }

    override fun setupToolbar() {

    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun setupLayout() {
        // Shows 3 and leaves countdown at 2 before the thread starts, so the thread's first tick
        // after one second shows 2. A Thread can be started only once, so this works once per
        // fragment instance.
        showCountdownText(countdown--)
        countdownThread.start()
    }

    override fun setupNavigation() {
        viewModel.closeEvent.observe(this) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        baseActivity.setStatusBarColor(IOApp.themeColor09)
        baseActivity.setLightStatusBar()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Interrupting breaks the one-second sleep with InterruptedException, which run catches
        // and then returns, so the countdown stops along with the view.
        countdownThread.interrupt()
        super.onDestroyView()
    }

    /**
     * Shared between setupLayout on the UI thread and countdownThread; it runs from 3 down to 0,
     * one step per shown value.
     */
    var countdown: Int = 3

    /**
     * The counter is decremented and checked on this thread only; the UI thread receives a copy
     * of each value to display.
     */
    private val countdownThread = object : Thread() {
        override fun run() {
            try {
                while (!isInterrupted) {
                    sleep(1000);
                    if (countdown > 0) {
                        // Post-decrement: value keeps the number to show while the field moves on,
                        // e.g. countdown 2 gives value 2 and leaves the field at 1.
                        val value = countdown--
                        baseActivity.runOnUiThread {
                            // A tick posted just before onDestroyView can run after the view is
                            // gone; the null check skips it then.
                            if (view != null) showCountdownText(value)
                        }
                    } else if (!isInterrupted) {
                        // Starting at 3, 2 and 1 are shown at one-second steps; on the third tick
                        // logout runs on this background thread, not the UI thread.
                        // 0번이 되면
                        onCountdownFinished()
                        // Sets the interrupt flag, so the while condition ends the loop after this
                        // pass.
                        interrupt()
                    }
                }
            } catch (e: InterruptedException) {

            }
        }
    }

    private fun showCountdownText(count: Int) {
        val text = getString(R.string.settings_delete_text1, count)
        val caption = getString(R.string.settings_delete_text2, count)
        // Both strings are formatted with the same count; the result of AppUtils.colorSubstring
        // with themeColor01 becomes the label text.
        viewDataBinding.valueText.text = AppUtils.colorSubstring(text, caption, IOApp.themeColor01)
    }

    fun logout() {
        AnalysisLegacy.logFirebaseEvent("MenuLogout")

        // Every branch ends with the same two steps: clear login data, then open the account
        // screen on FragmentIds.Home.
        if (FuncSet.useChat()) {
            // 푸시 토큰 해제 후 로그인 정보를 지운다.
            SendbirdPushHelper.unregisterPushHandler(true,
                object : SendbirdPushHelper.OnPushRequestCompleteHandler {
                    // A failure to unregister still logs the user out locally.
                    override fun onError(e: SendbirdException) {
                        Account.clearLoginData()
                        AppNavigator.openAccountWithPage(activity, FragmentIds.Home)
                    }

                    override fun onComplete(removeSucceeded: Boolean, token: String?) {
                        // Login data is cleared only after the disconnect callback fires, whether
                        // or not the token removal succeeded.
                        SendbirdUIKit.disconnect {
                            Account.clearLoginData()
                            AppNavigator.openAccountWithPage(activity, FragmentIds.Home)
                        }
                    }

                })
        } else {
            Account.clearLoginData()
            AppNavigator.openAccountWithPage(activity, FragmentIds.Home)
        }
    }

    private fun onCountdownFinished() {
        logout()
    }
}
