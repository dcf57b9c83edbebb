/*
 * Shows the screen for a workplace that was not found, driven by one-shot events from its view
 * model. setupNavigation connects each event to a handler. The result event opens a location-check
 * dialog, the location-check event finishes the activity with the fragment's arguments as result
 * extras, and the input event shows the input fragment with the same arguments. Auth mode and the
 * QR flag are read lazily from the arguments, so a missing value fails only when first used.
 */
package me.obteno.io.architecture.zallalin.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ZallaLinNotFoundBinding
import app.text.AppUtils
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.zallalin.dialog.ZallaLinAuthDialog
import me.obteno.io.architecture.zallalin.main.check.WorkplaceNotFoundCheckLocationDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.AUTH_MODE

@AndroidEntryPoint(KotlinBaseFragment::class)
class ZallaLinNotFoundFragment :
    Hilt_ZallaLinNotFoundFragment<ZallaLinNotFoundBinding, ZallaLinNotFoundViewModel>(ZallaLinNotFoundViewModel::class.java) {

    companion object {
        /**
         * The extras bundle becomes the arguments as is. It must carry EXTRA_KEY_AUTH_MODE, or
         * authMode throws on first use.
         */
        fun newInstance(extras: Bundle?): ZallaLinNotFoundFragment =
            ZallaLinNotFoundFragment().also {
                it.arguments = extras
            }
    }

    private val authMode: AUTH_MODE by lazy {
        arguments?.getSerializable("EXTRA_KEY_AUTH_MODE") as AUTH_MODE?
            ?: throw IllegalArgumentException("AUTH_MODE\ub294 \ud544\uc218\uac12\uc784")
    }

    val isQrAuth by lazy {
        // Bundle.getBoolean returns false when the key is absent, so this throws only when there
        // are no arguments at all. A missing key just yields false.
        arguments?.getBoolean("EXTRA_KEY_IS_QR_AUTH")
            ?: throw IllegalArgumentException("isQRAuth\ub294 \ud544\uc218\uac12\uc784")
    }

    override fun getFragmentId(): Int = FragmentIds.zallaLinNotFound

    override fun setupNavigation() {
        // The pairing crosses the names: resultEvent opens the check dialog, and
        // checkLocationEvent returns the result.
        viewModel.resultEvent.observe(this, ::showCheckLocationDialog)
        viewModel.checkLocationEvent.observe(this, ::returnResult)
        viewModel.navigateToInput.observe(this, ::navigateToInput)
    }

    private fun navigateToInput(unit: Unit) {
        // The same arguments are passed on, so auth mode and the QR flag carry over to the input
        // screen.
        baseActivity.showFragment(ZallaLinInputFragment.newInstance(arguments), false)
    }

    override fun setupToolbar() {
        (viewDataBinding as ZallaLinNotFoundBinding).toolBar.setOnBackClickListener {
            onBackClicked(it)
        }

        (viewDataBinding as ZallaLinNotFoundBinding).toolBar.setRightClickListener {
            showNotFoundDialog(it)
        }
    }

    private fun showNotFoundDialog(view: View?) {
        // A new dialog is built on each tap from the lazily read QR flag and auth mode.
        ZallaLinAuthDialog(baseActivity, isQrAuth, authMode).show()
    }

    private fun onBackClicked(view: View?) {
        baseActivity.onBackPressed()
    }

    override fun setupLayout() {
    }

    override fun setupAdapter() {
    }

    private fun returnResult(unit: Unit) {
        val intent = Intent()
        this.arguments?.let {
            intent.putExtras(it)
        }

        // Every argument extra, auth mode included, goes back to the caller in the result intent.
        baseActivity.finishWithResult(18, intent)
    }

    private fun showCheckLocationDialog(unit: Unit) {
        val dialog =
            WorkplaceNotFoundCheckLocationDialogFragment.newInstance(authMode)
        // The dialog is hosted by childFragmentManager, so it belongs to this fragment rather than
        // the activity.
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }
}
