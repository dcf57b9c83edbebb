/*
 * Drives the account-reset screen: it shows loading while ResetValidAccountViewModel checks
 * accounts, answers that view model's events with dialogs, and routes the user to face or password
 * reset. One event opens the auth-option list, one an account picker, one a no-account message,
 * and one goes straight to password reset. Before navigating, the checkState value and the
 * selected account are copied into the activity-scoped AccountActivity.IOViewModel so the next
 * screen can read them. The face path reopens the camera dialog after each error until a success
 * or a skip.
 */
package me.obteno.io.architecture.account.reset

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import app.binding.ResetValidAccountBinding
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import app.result.ApiResult
import app.resources2.StringIds
import app.text.AppUtils
import app.ui.dialog.ActionListDialog
import app.ui.dialog.SingleChoiceDialog
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.camera.face.FaceCameraDialogFragment
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ACCOUNT.AUTH_TYPE
import me.obteno.io.data.G.ACCOUNT.CERT_TYPE
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class ResetValidAccountFragment :
    Hilt_ResetValidAccountFragment<ResetValidAccountBinding, ResetValidAccountViewModel>(ResetValidAccountViewModel::class.java) {

    override fun getFragmentId(): Int {
        return FragmentIds.resetValidAccount
    }

    companion object ResetValidAccountFactory {
        fun create(): ResetValidAccountFragment = ResetValidAccountFragment()
    }


    override fun setupAdapter() {
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setOnBackClickListener(::onBackClicked);
    }

    /**
     * Scoped to the host activity rather than this fragment, so values written here stay in the
     * shared instance after ioViewModel.navigate moves to another screen.
     */
    private val ioViewModel by activityViewModels<AccountActivity.IOViewModel>()
    override fun setupLayout() {
        viewModel.first.observe(this, EventObserver { state -> handleAccountStateChange(state) })
    }

    private fun handleAccountStateChange(state: NetworkState) {
        // Any state other than running, success or error alike, hides the loading indicator.
        if (state == NetworkState.running()) {
            baseActivity.showLoading()
        } else {
            baseActivity.hideLoading()
        }
    }

    override fun setupNavigation() {
        // A reset-password event lets the user choose between face and password reset.
        viewModel.resetPasswordEvents.observe(viewLifecycleOwner) { _: Unit? ->
            showAuthOptions(Unit)
        }

        viewModel.multipleAccountsEvents.observe(viewLifecycleOwner, ::showAccountChoices)
        viewModel.retryEvents.observe(viewLifecycleOwner, ::showNoAccountDialog)
        // A face-reset event skips the option list and goes straight to password reset.
        viewModel.faceResetEvents.observe(viewLifecycleOwner, ::onResetPasswordRequested)
    }

    private fun onResetPasswordRequested(result: Unit) {
        changeToEmailAuth()
    }

    fun showAuthOptions(result: Unit) {
        val actions = ArrayList<ActionListDialog.Action2>()
        // The hint strings "FACE" and "RESET_PW" are the keys matched in onAuthOptionSelected, so
        // renaming one means changing both places.
        actions.add(ActionListDialog.Action2("FACE", getString(R.string.faceAuthLabel), true))
        actions.add(ActionListDialog.Action2("RESET_PW", getString(R.string.resetPasswordLabel)))
        val dialog = ActionListDialog(context, ::onAuthOptionSelected)
            .setItems(actions).setTitleText(getString(R.string.authOptionsTitle))
        dialog.show()
    }

    private fun onAuthOptionSelected(action: ActionListDialog.Action2) {
        when (action.hint) {
            "FACE" -> {
                // Copied before the camera opens, so both values are already set when
                // startFaceAuth navigates after a successful capture.
                ioViewModel.resetTarget = viewModel.checkState.value
                ioViewModel.account = viewModel.selectedAccount
                showFaceCameraDialog(::startFaceAuth)
            }
            "RESET_PW" -> {
                changeToEmailAuth()
            }
            else -> {}
        }

    }



    private fun startFaceAuth() {
        // ioViewModel.faceImage has already been set by the camera callback when this runs.
        ioViewModel.navigate(FragmentIds.faceAuth, Bundle().apply { putSerializable("EXTRA_KEY_TYPE", AUTH_TYPE.FACE) });
    }

    private fun showAccountChoices(allItems: List<RegisteredAccount>?) {
        val options = ArrayList<SingleChoiceDialog.Option2>()
        // The !! throws on a null list, and accounts without clientInfo are left out, so three
        // accounts with one lacking clientInfo give a two-option dialog.
        allItems!!.forEach { account ->
            val info = account.clientInfo
            info?.let {
                // The account travels as the option value so onAccountChosen can recover it.
                val item = SingleChoiceDialog.Option2(info.clientId, info.clientName, account)
                options.add(item)
            }
        }
        SingleChoiceDialog(requireContext(), ::onAccountChosen)
            .setOptions(options)
            .setMessage(getString(R.string.selectAccountMessage))
            .setTitle(getString(R.string.selectAccountTitle))
            .show()
    }

    private fun onAccountChosen(option: SingleChoiceDialog.Option2) {
        val account = option.value
        // The cast holds because every option built in showAccountChoices carries a
        // RegisteredAccount; selectAccount then posts either the face-reset or the reset-password
        // event.
        viewModel.selectAccount(account as RegisteredAccount)
    }

    private fun showNoAccountDialog(result: Unit) {
        InfoDialog(requireContext(), "", getString(R.string.noAccountMessage)).setSubGravity(Gravity.START).show()
    }

    private fun showFaceCameraDialog(function: () -> Unit) {
        // companyId and faceId are null when no account has been selected.
        val dialog = FaceCameraDialogFragment.newInstance(
            companyId = viewModel.selectedAccount?.clientInfo?.clientId,
            faceId = viewModel.selectedAccount?.faceId,
            onClose = ::doNothing,
            onSkip = {
                changeToEmailAuth()
            },
            onAuthFace = { ioResult, faceImage ->
                when (ioResult) {
                    // A failed attempt reopens the camera
                    is ApiResult.Error -> {
                        // The same callback is passed on, so a success after any number of failed
                        // attempts still runs it.
                        showFaceCameraDialog(function)
                    }
                    is ApiResult.Success<*> -> {
                        // Stored before the callback runs so the face-auth screen can read the
                        // captured image from the shared view model.
                        ioViewModel.faceImage = faceImage
                        function()
                    }
                }
            }
        )
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    private fun changeToEmailAuth() {
        ioViewModel.resetTarget = viewModel.checkState.value
        ioViewModel.account = viewModel.selectedAccount
        // The password path passes CERT_TYPE.RESET_PW under the same EXTRA_KEY_TYPE key the face
        // path uses for AUTH_TYPE.FACE.
        ioViewModel.navigate(FragmentIds.resetPassword, Bundle().apply { putSerializable("EXTRA_KEY_TYPE", CERT_TYPE.RESET_PW) })
    }

    private fun onBackClicked(view: View) {
        baseActivity.onBackPressed()
    }

    /**
     * Passed as onClose, so closing the camera dialog triggers no navigation.
     */
    private fun doNothing() {}
}
