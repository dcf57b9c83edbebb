/*
 * Shows the delete-account screen and connects it to its view model. The toolbar back button goes
 * back through the host activity, each NetworkState event from viewModel.first shows or hides the
 * activity's loading indicator, and any navigation event shows DeleteAccountSuccessFragment. The
 * companion holds the static handlers these listeners call.
 */
package me.obteno.io.architecture.setting

import android.view.View
import app.binding.DeleteAccountBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.FragmentIds

@AndroidEntryPoint(KotlinBaseFragment::class)
class SettingDeleteAccountFragment : Hilt_SettingDeleteAccountFragment<DeleteAccountBinding, SettingDeleteAccountViewModel>(SettingDeleteAccountViewModel::class.java) {

    override fun getFragmentId(): Int {
        return FragmentIds.SETTING_DELETE_ACCOUNT
    }

    override fun setupToolbar() {
        // The binding is cast to DeleteAccountBinding to reach its toolBar.
        with(viewDataBinding as DeleteAccountBinding) {
            toolBar.setBackClickListener { onBackClicked(this@SettingDeleteAccountFragment, it) }
        }
    }

    override fun setupLayout() {
        // State events are read through EventObserver, and each one is passed to handleState.
        viewModel.first.observe(this, EventObserver {
            handleState(this, it)
        })
    }

    override fun setupNavigation() {
        viewModel.navigationEvents.observe(this) {
            handleNavigation(this, it)
        }
    }

    override fun setupAdapter() {

    }

    companion object Factory {

        fun newInstance(): SettingDeleteAccountFragment {
            return SettingDeleteAccountFragment()
        }

        @JvmStatic
        fun onBackClicked(fragment: SettingDeleteAccountFragment, view: View?) {
            // Back clicks are handed to the host activity, so the screen leaves the way a system
            // back press would.
            fragment.baseActivity.onBackPressed()
        }

        @JvmStatic
        fun handleState(fragment: SettingDeleteAccountFragment, state: NetworkState): Unit {
            when (state) {
                // The state is compared by equality with a newly made running() value; any other
                // state, including finished, hides the loading indicator.
                NetworkState.FACTORY.running() -> fragment.baseActivity.showLoading()
                else -> fragment.baseActivity.hideLoading()
            }
        }

        @JvmStatic
        fun handleNavigation(fragment: SettingDeleteAccountFragment, navigation: Any?) {
            // The navigation payload is ignored: every navigation event shows a new success
            // fragment, passing false to showFragment.
            fragment.baseActivity.showFragment(DeleteAccountSuccessFragment.newInstance(), false)
        }


    }
}
