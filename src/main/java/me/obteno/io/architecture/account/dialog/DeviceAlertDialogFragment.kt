/*
 * Shows a dialog that asks the user to confirm signing in on this device when the account is tied
 * to another device, then carries the chosen verification through to a sign-in request. The
 * arguments read in onCreate (email, password and device history) feed every later step, and
 * setupLayout binds the view-model events to the handlers and sets the radio state. Confirming
 * either signs in directly with a bundled image on debug or demo servers, or goes through an auth
 * dialog, a face camera or a method chooser, each ending in deviceAlertViewModel.requestSignIn. A
 * login event then updates the profile, sets the app mode and opens the main screen.
 */
package me.obteno.io.architecture.account.dialog

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.binding.DeviceAlertBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.cps.R.drawable as ResourceIds3
import app.image.ImageUtils
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.account.signup.SignUpAuthDialogFragment
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.common.camera.face.FaceCameraDialogFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.IORestClient
import me.obteno.io.net.data.DeviceHistoryData
import me.obteno.io.ui.base.ActivityResultHandler
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.AnalysisLegacy
import me.obteno.io.util.FuncSet
import app.ui.dialog.ActionListDialog
import app.ui.dialog.ActionListDialog.Action2
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.result.ApiResult
import app.text.AppUtils
import app.text.DeviceInfo2
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class DeviceAlertDialogFragment @Inject constructor() : Hilt_DeviceAlertDialogFragment<DeviceAlertBinding, SignInViewModel>(SignInViewModel::class.java), ActivityResultHandler {

    /**
     * These fields are filled once from the arguments in onCreate and read by every sign-in path.
     */
    private var email: String? = null
    private var password: String? = null
    private var deviceHistory: DeviceHistoryData? = null

    /**
     * True when the stored device is active; it limits the screen to password verification.
     */
    private var hostMode = false

    private val deviceAlertViewModel: SignInViewModel
        get() = viewModel as SignInViewModel

    override fun getFragmentId(): Int {
        return FragmentIds.DEVICE_ALERT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each value is read only if its key is present, so a missing key leaves the field null
        // and fails the check below.
        if (arguments?.containsKey("EXTRA_KEY_EMAIL") == true) {
            email = arguments?.getString("EXTRA_KEY_EMAIL")
        }
        if (arguments?.containsKey("EXTRA_KEY_PASS") == true) {
            password = arguments?.getString("EXTRA_KEY_PASS")
        }
        if (arguments?.containsKey("EXTRA_KEY_DATA") == true) {
            // hostMode is derived from IS_ACTIVE through AppUtils.isOne; when the history is null,
            // the elvis operator keeps it false.
            deviceHistory = arguments?.getSerializable("EXTRA_KEY_DATA") as DeviceHistoryData?
            hostMode = deviceHistory?.run { AppUtils.isOne(this.IS_ACTIVE) } ?: false
        }

        // All three values are required: an empty email, an empty password or missing history
        // shows an invalid-data toast and closes the dialog.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || deviceHistory == null) {
            IOToast.makeFromResource(context, R.string.msg_invalid_data).show()
            dismiss()
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnCloseClickListener(this::onCloseClick)
    }

    override fun setupLayout() {
        val period = getString(R.string.device_alert_notice_head) + " " + getString(R.string.device_alert_notice_tail)
        viewDataBinding.text.text = period
        // The handlers are bound as follows: progress re-checks the confirm button, submitState
        // closes the dialog, navigateBack and retry switch the radio to face or password, error
        // starts the confirm flow and textInput finishes the login.
        deviceAlertViewModel.progress.observe(this, EventObserver(this::onInputChanged))
        deviceAlertViewModel.submitState.observe(this, EventObserver(this::onCancel))
        deviceAlertViewModel.navigateBack.observe(this, EventObserver(this::selectFaceAuth))
        deviceAlertViewModel.retry.observe(this, EventObserver(this::selectPasswordAuth))
        deviceAlertViewModel.error.observe(this, EventObserver(this::onNextClick))
        deviceAlertViewModel.textInput.observe(this, EventObserver(this::onLogin))

        // Falls back to a fixed string when the stored model is null or empty.
        val deviceModel = if (deviceHistory?.DEVICE_MODEL.isNullOrEmpty()) getString(R.string.device_model_fallback) else deviceHistory?.DEVICE_MODEL

        viewDataBinding.otherUser.text = deviceModel
        viewDataBinding.thisUser.text = DeviceInfo2.getDeviceName()

        // Sets the initial enabled state before the host branch may change the radios.
        updateConfirmButton()

        // In host mode the face option and its container are hidden and password verification is
        // forced, so the button needs text in the field before it turns on.
        if (hostMode) {
            viewDataBinding.userContainer.visibility = View.VISIBLE
            viewDataBinding.radioFaceAuth.visibility = View.GONE
            viewDataBinding.radioBoardContainer.visibility = View.GONE

            // The header text is the host user name, followed by " / " and the group name when
            // that is non-empty; for example, a name and a group give "name / group".
            var text = deviceHistory?.run { this.HOST_USER_NAME }
            if (!TextUtils.isEmpty(deviceHistory?.run { this.HOST_GROUP_NAME })) {
                text = text + " / " + deviceHistory?.run { this.HOST_GROUP_NAME }
            }
            viewDataBinding.workPlace.text = text
            ImageUtils.loadCircleImage(context, deviceHistory?.run { this.HOST_USER_IMG }, viewDataBinding.profileImg)

            viewDataBinding.radioFaceAuth.isChecked = false
            viewDataBinding.radioPasswordAuth.isChecked = true
            viewDataBinding.passwordInput.visibility = View.VISIBLE
            updateConfirmButton()
        } else {
            viewDataBinding.userContainer.visibility = View.GONE
            viewDataBinding.radioFaceAuth.visibility = View.VISIBLE
            viewDataBinding.radioBoardContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Because && binds tighter than ||, the button is on when face is checked, or when password is
     * checked and the field has at least one character; for example, password checked with an
     * empty field gives false.
     */
    private fun updateConfirmButton() {
        viewDataBinding.confirm.isEnabled = viewDataBinding.radioFaceAuth.isChecked || viewDataBinding.radioPasswordAuth.isChecked && viewDataBinding.passwordInput.length() > 0
    }

    private fun selectFaceAuth(value: Unit) {
        viewDataBinding.radioFaceAuth.isChecked = true
        viewDataBinding.radioPasswordAuth.isChecked = false
        viewDataBinding.passwordInput.visibility = View.GONE
        updateConfirmButton()
    }

    private fun selectPasswordAuth(value: Unit) {
        viewDataBinding.radioFaceAuth.isChecked = false
        viewDataBinding.radioPasswordAuth.isChecked = true
        viewDataBinding.passwordInput.visibility = View.VISIBLE
        updateConfirmButton()
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Unlike updateConfirmButton, this ignores the radios and looks only at the password length.
     */
    private fun onInputChanged(value: Unit) {
        viewDataBinding.confirm.isEnabled = viewDataBinding.passwordInput.length() > 0
    }

    private fun onCancel(value: Unit) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun showAuthTypeChooser() {
        val actions = ArrayList<Action2>()
        actions.add(Action2("FACE", getString(R.string.auth_with_face), true))
        actions.add(Action2("RESET_PW", getString(R.string.reset_password)))
        ActionListDialog(context, this::onAuthTypeSelected).setItems(actions).setTitleText(getString(R.string.select_auth_method)).show()
    }

    /**
     * Runs when the error event fires; outside the demo branch, IS_FACE_RESET decides between
     * going straight to the auth dialog and offering the method chooser.
     */
    private fun onNextClick(value: Unit) {
        val baseUrl = IORestClient.getBaseUrl()
        // Demo servers and debug builds send a bundled image instead of a face capture
        if (IOApp.debugMode || "https://demo.first-vendor.example" == baseUrl || "https://demo.second-vendor.example" == baseUrl) {
            val path = AppUtils.getCacheDirPath(context) + ImageUtils.newTempFileName()
            ImageUtils.saveBitmap(BitmapFactory.decodeResource(resources, R.drawable.demo_face_image), path)
            // The face radio sends certType "1" and anything else sends "2"; the final false
            // differs from submitAuth, which passes true.
            val certType = if (viewDataBinding.radioFaceAuth.isChecked) "1" else "2"

            deviceAlertViewModel.requestSignIn(email, password, certType, viewDataBinding.passwordInput.text.toString(), path, false)
            return
        }

        if (AppUtils.isStringOne(deviceHistory?.run { this.IS_FACE_RESET })) {
            showAuthDialog(this::submitFaceAuth)
        } else {
            showAuthTypeChooser()
        }
    }

    /**
     * The callback runs only when SignUpAuthDialogFragment invokes its completion lambda, so each
     * submit helper waits for that dialog.
     */
    private fun showAuthDialog(callback: () -> Unit) {
        AppUtils.showFragmentIfAbsent(childFragmentManager, SignUpAuthDialogFragment.newInstance(
            deviceHistory?.run { this.email },
            deviceHistory?.run { this.USER_ID },
            G.ACCOUNT.CERT_TYPE.OTHER_DEVICE,
            IOApp.getLocale().toString()
        ) { callback.invoke() })
    }

    private fun submitFaceAuth() {
        submitAuth()
    }

    private fun submitPasswordReset() {
        submitAuth()
    }

    /**
     * The profile update has to finish before mode, analytics and navigation run, which is why
     * they sit in its completion callback.
     */
    private fun onLogin(value: Unit) {
        val activity = this.requireActivity() as IODaggerBaseActivity
        Account.updateProfile(activity) { handleLoginResult(activity) }
    }

    private fun handleLoginResult(activity: IODaggerBaseActivity) {
        if (Account.isManagement())
            Account.setAppModeLeader()
        else
            Account.setAppModeStaff()

        AnalysisLegacy.logLogin()

        if (FuncSet.useTodo() && !Account.loginUser.UserId.isNullOrEmpty()) {
            Account.updateAiServiceToken(activity, Account.loginUser.UserId) { goToMain() }
        } else {
            goToMain()
        }
    }

    private fun goToMain() {
        AppNavigator.startMainActivity(context)
    }

    /**
     * The camera gets the client and face ids from the device history; its first callback leads to
     * the auth dialog, and its second reports the API result and a string.
     */
    private fun showFaceCameraDialog() {
        AppUtils.showFragmentIfAbsent(childFragmentManager, FaceCameraDialogFragment.newInstance(
            deviceHistory?.run { this.CLIENT_ID },
            deviceHistory?.run { this.FACE_ID },
            null,
            null,
            {onFaceVerified()},
            { a, s -> onAuthFace(a, s) }
        ))
    }

    private fun onFaceVerified() {
        showAuthDialog(this::submitVerifiedFace)
    }
    private fun submitVerifiedFace() {
        submitAuth()
    }

    /**
     * An error reopens the camera, so verification repeats until it succeeds or the user leaves;
     * on success, s goes into the same argument slot that the other paths fill with an image file
     * path.
     */
    private fun onAuthFace(a: ApiResult<Any?>, s: String?) {
        when (a) {
            is ApiResult.Error -> {
                showFaceCameraDialog()
            }
            is ApiResult.Success<*> -> {
                // An empty s is treated like invalid data: the dialog shows a toast and closes.
                if (TextUtils.isEmpty(s)) {
                    IOToast.makeFromResource(context, R.string.msg_invalid_data).show()
                    dismiss()
                    return
                }
                val certType = if (viewDataBinding.radioFaceAuth.isChecked) "1" else "2"
                if (s != null) {
                    deviceAlertViewModel.requestSignIn(email, password, certType, viewDataBinding.passwordInput.text.toString(), s, false)
                }
            }
        }
    }

    /**
     * Writes a bundled drawable to a new temp file in the cache directory and signs in with it,
     * passing true as the last flag; the face-reset, verified-face and password-reset paths all
     * share it.
     */
    private fun submitAuth() {
        val path = AppUtils.getCacheDirPath(context) + ImageUtils.newTempFileName()
        ImageUtils.saveBitmap(BitmapFactory.decodeResource(resources, ResourceIds3.resourceIdFirst), path)
        val certType = if (viewDataBinding.radioFaceAuth.isChecked) "1" else "2"

        deviceAlertViewModel.requestSignIn(email, password, certType, viewDataBinding.passwordInput.text.toString(), path, true)
    }

    override fun setupAdapter() {

    }

    override fun setupNavigation() {

    }

    /**
     * The hints match the ids built in showAuthTypeChooser; any other hint does nothing.
     */
    private fun onAuthTypeSelected(action: Action2) {
        when (action.hint) {
            "FACE" -> {
                showFaceCameraDialog()
            }
            "RESET_PW" -> {
                showAuthDialog(this::submitPasswordReset)
            }
        }
    }

    companion object {

        /**
         * A null bundle leaves arguments unset, so onCreate finds no values and dismisses the
         * dialog.
         */
        fun newInstance(args: Bundle?): DeviceAlertDialogFragment {
            return DeviceAlertDialogFragment().apply { if (args != null) arguments = args }
        }
    }
}
