/*
 * Runs the face-enrollment step of sign-up. When the view model emits a next event, the fragment
 * builds a LoginUser from the activity-scoped IOViewModel. It registers itself as the activity's
 * result handler and opens face validation for a result. onResult then either moves to the
 * sign-up-complete screen or finishes the activity. The view model's first stream shows or hides
 * the host's loading indicator.
 */
package me.obteno.io.architecture.account.signup

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.SignupHeaderBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.ui.base.ActivityResultHandler

@AndroidEntryPoint(KotlinBaseFragment::class)
class JoinFaceFragment : Hilt_JoinFaceFragment<ViewDataBinding, FaceSignUpViewModel>(FaceSignUpViewModel::class.java), ActivityResultHandler {

  /**
   * Scoped to the host activity, so values entered on earlier sign-up screens can be read here.
   */
  private val ioViewModel by activityViewModels<AccountActivity.IOViewModel>()

  override fun getFragmentId(): Int {
    return FragmentIds.JOIN_FACE
  }



  override fun setupLayout() {


    viewModel.first.observe(this, EventObserver { handleJoinState(it) })

  }

  override fun setupNavigation() {
    viewModel.faceNextEvents.observe(
        this) { this.submitJoin(it) }
  }

  override fun setupToolbar() {
    (viewDataBinding as SignupHeaderBinding).toolbar.setOnBackClickListener {
      onBackClicked(
          it
      )
    }
  }

  override fun setupAdapter() {

  }
  private fun handleJoinState(state: NetworkState) {
    // Any state other than RUNNING, including failure, hides the loader.
    if (state == NetworkState.RUNNING )
      baseActivity.showLoading()
    else
      baseActivity.hideLoading()
  }

  private fun submitJoin(unit: Unit) {
    val dto = LoginUser()

    val loginId = ioViewModel.loginId?.trim()
    dto.Email = loginId

    // displayName fills Phone and nickname fills PlainPass; each is trimmed and stays null when
    // its source is null.
    val phone = ioViewModel.displayName?.trim()
    dto.Phone = phone
    val pass = ioViewModel.nickname?.trim()
    dto.PlainPass = pass

    // The hash comes from the same trimmed value sent as PlainPass.
    dto.HashPass = Account.hashString(pass)


    dto.CompanyID = ioViewModel.account?.clientInfo?.clientId
    dto.agreeTerms = ioViewModel.termsTypes?.map { it.name }
    dto.agreeMarketings = ioViewModel.marketingTypes?.map { it.name }

    // This must come before the launch so the activity routes the result back to onResult.
    baseActivity.setActivityResultHandler(this)
    AppNavigator.openFaceValidationForResult(baseActivity, G.AUTH_MODE.JOIN, dto)
  }

  override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Results with any other request code are ignored.
    if (requestCode != 8809) {
      return
    }

    // RESULT_OK with null data does nothing, and so does any result code other than RESULT_OK or
    // 9.
    if (resultCode == Activity.RESULT_OK && data != null) {
      ioViewModel.postNavigation(
          FragmentIds.SIGN_UP_COMPLETE, false,Bundle().apply {
        this.putSerializable("EXTRA_KEY_TYPE", G.ACCOUNT.SIGN_UP_TYPE.JOIN)

      })
    } else if (resultCode == 9) {
      baseActivity.finish()
    }
  }

  private fun onBackClicked(view: View) {
    baseActivity.onBackPressed()
  }

  companion object {

    fun newInstance(): JoinFaceFragment {
      return JoinFaceFragment()
    }
  }
}
