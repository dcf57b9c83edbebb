/*
 * Shows the logged-in user's profile image and last face-update time in a dialog, and lets the
 * user open face validation in ADD_FACE mode. setupNavigation loads the user from Account and
 * fills the view; on each view-model event it registers this fragment as the result listener and
 * then opens face validation. When a result with request code 8809 arrives, onResult reloads the
 * user, redraws the view and hands the new profile image URL to onProfileImageChanged.
 */
package me.obteno.io.architecture.setting

import android.content.Intent
import bindings.RectProfileBinding
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.DateTimeUtils
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.ui.base.ActivityResultHandler
import app.resources2.StringIds
import unnamed.AppLogger
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class SettingAddFaceDialogFragment @Inject constructor() : Hilt_SettingAddFaceDialogFragment<RectProfileBinding, SettingAddFaceViewModel>(SettingAddFaceViewModel::class.java), ActivityResultHandler {
    companion object {}

    override fun getFragmentId(): Int {
        return FragmentIds.AddFace
    }

    /**
     * Must be set before updateProfileView runs; setupNavigation and onResult both load it from
     * Account first.
     */
    lateinit var loginUser : LoginUser
    /**
     * Optional callback; while it is null, a profile change is not reported to anyone.
     */
    var onProfileImageChanged: ((url:String) -> Unit)? = null

    fun getSettingAddFaceViewModel(): SettingAddFaceViewModel {
        return viewModel as SettingAddFaceViewModel
    }

    override fun onResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        AppLogger.logTaggedInfo("####", "]onActivityResult F $requestCode / $resultCode / ${resultData != null}")

        // Other request codes are only logged.
        if (requestCode == 8809) {
            // refresh user profile
            loginUser = Account.getLoginUser()
            updateProfileView()
            onProfileImageChanged?.invoke(loginUser.ProfileImage)
        }
    }

    override fun setupAdapter() {

    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setTitleText(getString(R.string.settings_title_auth))
        viewDataBinding.toolBar.setOnBackClickListener {
            dismiss()
        }
    }

    override fun setupLayout() {
    }

    fun updateProfileView() {
        viewDataBinding.profileView.setImage(loginUser.ProfileImage, "0")
        // The face update time is converted from the ISO date-time format to the dot-separated
        // date-and-minute format.
        viewDataBinding.emailText.text = DateTimeUtils.convertDateString(loginUser.FACE_UPDATE_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE)
    }

    override fun setupNavigation() {
        loginUser = Account.getLoginUser()

        getSettingAddFaceViewModel().event.observe(this, EventObserver {
            // Attached before face validation opens, so the listener is in place when its result
            // arrives.
            baseTool.attachResultListener(this)

            AppNavigator.openFaceValidationForResult(requireActivity(), AUTH_MODE.ADD_FACE, loginUser)
        })

        updateProfileView()
    }
}
