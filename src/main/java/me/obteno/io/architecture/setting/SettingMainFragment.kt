/*
 * Drives the settings menu: each one-shot event from SettingMainViewModel either opens a dialog,
 * pushes a sub-screen or signs the user out. setupNavigation subscribes to six events, and each
 * handler turns one event into one navigation step. Dialogs are shown on childFragmentManager,
 * while the app info and delete account screens go through baseActivity.showFragment. Logout
 * depends on FuncSet.useChat(): with chat on, it shows loading and unregisters the Sendbird push
 * handler, and LogoutCallback then does the sign-out. With chat off, it signs out at once.
 */
package me.obteno.io.architecture.setting

import android.content.Intent
import android.view.View
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.push.SendbirdPushHelper
import com.sendbird.uikit.SendbirdUIKit
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SettingToolbarBinding
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.util.AnalysisLegacy
import me.obteno.io.util.FuncSet
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class SettingMainFragment : Hilt_SettingMainFragment<SettingToolbarBinding, SettingMainViewModel>(
    SettingMainViewModel::class.java,
) {

    // Signs out whether the push request completes or fails.
    class LogoutCallback(
        val fragment: SettingMainFragment,
    ) : SendbirdPushHelper.OnPushRequestCompleteHandler {
        /**
         * Unlike onComplete, this path skips SendbirdUIKit.disconnect and calls Account.signOut
         * straight away.
         */
        override fun onError(e: SendbirdException) {
            fragment.baseActivity.let { Account.signOut(it) }
        }

        override fun onComplete(isActive: Boolean, token: String?) {
            // The sign-out runs inside the SendbirdUIKit.disconnect callback, so it waits for that call to
            // finish after the push token request completes.
            SendbirdUIKit.disconnect {
                fragment.baseActivity.let { Account.signOut(it) }
            }
        }
    }

    override fun getFragmentId(): Int = FragmentIds.settingMain

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun setupAdapter() {
    }

    override fun setupLayout() {
    }

    override fun setupNavigation() {
        // Each observer is bound to viewLifecycleOwner, so LiveData drops it when the view is
        // destroyed, and a recreated view subscribes again when setupNavigation runs.
        viewModel.changePassEvent.observe(viewLifecycleOwner, EventObserver {
            showChangePassword(it)
        })
        viewModel.languageEvent.observe(viewLifecycleOwner, EventObserver {
            showLanguage(it)
        })
        viewModel.pushEvent.observe(viewLifecycleOwner, EventObserver {
            showPushSettings(it)
        })
        viewModel.logoutEvent.observe(viewLifecycleOwner, EventObserver {
            onLogoutClicked(it)
        })
        viewModel.deleteAccountEvent.observe(viewLifecycleOwner, EventObserver {
            showDeleteAccount(it)
        })
        viewModel.appInfoEvent.observe(viewLifecycleOwner, EventObserver {
            showAppInfo(it)
        })
    }

    /**
     * The cast expects the binding to be a SettingToolbarBinding; any other binding type throws
     * ClassCastException here.
     */
    override fun setupToolbar() {
        (viewDataBinding as SettingToolbarBinding).toolbar
            .let { view ->
                view.setTitleRes(R.string.settingMainTitle)
                // The toolbar back arrow takes the same route as the system back key, through the
                // activity.
                view.setBackClickListener { onBackClicked(it) }
            }
    }

    private fun showAppInfo(it: Unit) {
        // Pushes a full screen through the host activity instead of showing a dialog;
        // showDeleteAccount does the same.
        baseActivity.showFragment(
            SettingAppInfoFragment.newInstance(), true
        )
    }

    private fun showDeleteAccount(it: Unit) {
        baseActivity.showFragment(
            SettingDeleteAccountFragment.newInstance(), true
        )
    }

    private fun onBackClicked(view: View) {
        baseActivity.onBackPressed()
    }

    private fun showChangePassword(it: Unit) {
        AnalysisLegacy.logFirebaseEvent("MenuPass")
        // A fresh dialog is built for each event and attached to this fragment's child manager, so
        // it belongs to this fragment.
        SettingChangePassDialogFragment().let {
            it.show(childFragmentManager, it.tag)
        }
    }

    private fun showLanguage(it: Unit) {
        AnalysisLegacy.logFirebaseEvent("MenuLang")
        SettingLanguageDialogFragment().let {
            it.show(childFragmentManager, it.tag)
        }
    }

    private fun showPushSettings(it: Unit) {
        AnalysisLegacy.logFirebaseEvent("MenuPush")
        SettingPushDialogFragment().let {
            it.show(childFragmentManager, it.tag)
        }
    }

    private fun onLogoutClicked(it: Unit) {
        AnalysisLegacy.logFirebaseEvent("MenuLogout")
        // With chat on, sign-out waits for the push unregister result instead of running here.
        if (FuncSet.useChat()) {
            baseActivity.showLoading()
            // The callback holds this fragment, and either of its outcomes calls Account.signOut
            // on baseActivity.
            SendbirdPushHelper.unregisterPushHandler(true, LogoutCallback(this))
        } else {
            baseActivity.let { Account.signOut(it) }
        }
    }
}
