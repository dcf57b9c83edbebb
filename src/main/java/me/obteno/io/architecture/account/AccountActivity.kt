/*
 * Runs the account flow (start screen, login, sign-up, password reset and profile-image
 * registration) by swapping fragments whenever the shared IOViewModel posts a NavEvent. The
 * ViewModel picks the first destination in its init block; once observeViewModel subscribes, each
 * event goes through navigateTo, which builds the matching fragment and hands it to showFragment.
 * Sign-up data is kept in plain mutable fields on the ViewModel, and navigateTo and submitSignUp
 * read from them. Image picker results come back through onActivityResult and open a crop dialog.
 * Its callbacks either pass the cropped path to ProfileRegistrationFragment or reopen the picker
 * with a new crop type. In debug builds, holding down volume opens a server-switch dialog.
 */
package me.obteno.io.architecture.account

import unnamed.AppLogger
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.WindowManager.LayoutParams
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sendbird.android.push.SendbirdPushHelper
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ui.dialog.SelectionDialog
import app.text.AppUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import me.obteno.io.cps.R.layout as LayoutIds
import app.profile3.ProfileSettingMapper
import me.obteno.domain.usecase.signup.SignUp
import me.obteno.io.IOApp
import me.obteno.io.architecture.account.profile.ProfileRegistrationFragment
import me.obteno.io.architecture.account.profile.crop.ImageCropDialogFragment
import me.obteno.io.architecture.account.profile.model.Any
import me.obteno.io.architecture.account.profile.model.FaceOnly
import me.obteno.io.architecture.account.profile.model.ProfileType
import me.obteno.io.architecture.account.reset.ResetPasswordFragment
import me.obteno.io.architecture.account.reset.ResetValidAccountFragment
import me.obteno.io.architecture.account.reset.ResetValidEmailFragment
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.account.signin.LoginMainFragment
import me.obteno.io.architecture.account.signup.JoinAccountFragment
import me.obteno.io.architecture.account.signup.JoinFaceFragment
import me.obteno.io.architecture.account.signup.JoinValidNumberFragment
import me.obteno.io.architecture.account.signup.SignUpAccountFragment
import me.obteno.io.architecture.account.signup.SignUpAuthFragment
import me.obteno.io.architecture.account.signup.SignUpBasicFragment
import me.obteno.io.architecture.account.signup.SignUpFragment
import me.obteno.io.architecture.account.signup.SignUpSuccessFragment
import me.obteno.io.architecture.common.dialog.InputDialog
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ACCOUNT.AUTH_TYPE
import me.obteno.io.data.G.ACCOUNT.CERT_TYPE
import me.obteno.io.data.G.ACCOUNT.SIGN_UP_TYPE
import me.obteno.io.net.IORestClient
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.terms.MarketingType
import me.obteno.io.shared.terms.TermsType
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet
import app.image.ImagePicker
import prefs.PreferenceStore
import config.ServerConfig
import app.resources2.StringIds
import app.datetime.ServerTimeSync
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class AccountActivity : Hilt_AccountActivity() {
    /**
     * Counts volume-down presses toward the hidden server switcher. It goes back to 0 each time
     * the dialog opens.
     */
    private var debugTapCount = 0
    /**
     * Kept so a later switcher opening can check whether the previous dialog is still showing.
     */
    private var debugDialog: SelectionDialog? = null
    /**
     * Scoped to this activity. It is the single source of NavEvents and loading/error state that
     * observeViewModel subscribes to.
     */
    val viewModel: IOViewModel by viewModels()



    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate because fragment restoration runs inside super.onCreate,
        // so mApp is already set when restored fragments attach.
        mApp = IOApp.instance
        super.onCreate(savedInstanceState)

        // Outside debug mode, FLAG_SECURE keeps the account screens out of screenshots and
        // non-secure displays.
        if (!IOApp.debugMode) {
            window.addFlags(LayoutParams.FLAG_SECURE)
        }

        setContentView(LayoutIds.activityAccount)

        // The Sendbird call only runs when FuncSet.useChat() allows it. A RuntimeException from it
        // is printed and does not stop the activity from being created.
        if(FuncSet.useChat()) {
            try {
                // 콜백 핸들러를 아규먼트로 받습니다.
                SendbirdPushHelper.unregisterPushHandler(true, PushCallback())
            } catch (ex: RuntimeException) {
                ex.printStackTrace()
            }
        }

    }

    /**
     * Logs the change, then lets the base class handle it as usual.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLogger.logDebugSentry("AccountActivity :: onConfigurationChanged")
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Logs the teardown before the base class runs its own cleanup.
     */
    override fun onDestroy() {
        AppLogger.logDebugSentry("AccountActivity :: onDestroy")
        super.onDestroy()
    }





    /**
     * Left empty. The views in this activity come from the fragments that navigateTo shows.
     */
    override fun initView()
    {
    }

    override fun observeViewModel() {
        // ViewModel의 라이브 데이터를 관찰
        viewModel.errorMessage.observe(this) { IOToast.makeFromText(this, getString(it)).show() }

        // Each true shows the progress indicator and each false hides it. submitSignUp and the
        // ViewModel's exception handler are what drive these values.
        viewModel.loading.observe(this) { if (it) showProgress() else hideProgress() }

        // Every navigation event, including the start destination posted from the ViewModel's
        // init, arrives here.
        viewModel.navigationEvents.observe(this) { event ->
            // Handle navigation event based on event type and data
            navigateTo(event)
        }
    }


    /**
     * In debug mode, each volume-down event returns false without reaching super. Only ACTION_DOWN
     * adds to the count. After 30 presses the count is 30, which is not above 30. The 31st press
     * makes it 31, resets it to 0 and opens the dialog. All other keys, and all keys outside debug
     * mode, go to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        // Hidden server switcher: more than 30 volume-down presses open the server list dialog
        if (IOApp.debugMode || TextUtils.equals("cps", "dev") || TextUtils.equals("cps", "qa"))
        {
            val action: Int = event.action
            val keyCode = event.keyCode
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    if (action == KeyEvent.ACTION_DOWN) {
                        debugTapCount ++
                        if (debugTapCount > 30)
                        {
                            debugTapCount = 0
                            if (debugDialog != null && debugDialog!!.isShowing) super.dispatchKeyEvent(event)

                            // Each item's key is the value that is stored and applied, and its
                            // second argument is the label shown in the list. "ETC" and "EVENT"
                            // are control keys, not server URLs.
                            val items = ArrayList<SelectionDialog.ListItem>()
                            items.add(SelectionDialog.ListItem("https://dev.alpha.example", "DEV"))
                            items.add(SelectionDialog.ListItem("https://dev-titan.alpha.example", "DEV Titan"))
                            items.add(SelectionDialog.ListItem("https://dev-sub.beta.example", "DEV Sub"))
                            items.add(SelectionDialog.ListItem("https://qa.beta.example", "QA"))
                            items.add(SelectionDialog.ListItem("https://demo.beta.example", "Demo"))
                            items.add(SelectionDialog.ListItem("http://192.168.31.2:8080", "ALEX"))
                            items.add(SelectionDialog.ListItem("https://mobile.beta.example", "GL"))
                            items.add(SelectionDialog.ListItem("ETC", "ETC"))

                            val handleToastMode : Boolean = PreferenceStore.getInstance().getBoolean("DB_KEY_FOR_DEBUG_EVENT_TOAST", false)
                            // The label depends on the current flag: it offers to turn event
                            // toasts off when they are on, and on when they are off.
                            items.add(SelectionDialog.ListItem("EVENT", if(handleToastMode) "이벤트 토스트 끄기" else "이벤트 토스트 켜기"))

                            val currentUrl = PreferenceStore.getInstance().getString("DB_KEY_APP_SERVER_URL")
                            // This gives -1 when the stored URL is not in the list, for example a
                            // URL typed in through ETC.
                            val selectedIndex = items.indexOfFirst { it.key == currentUrl }
                            debugDialog = SelectionDialog(this@AccountActivity) { item ->
                                if(item.key == "ETC"){
                                    // The input dialog starts with a prefilled address prefix. The
                                    // text that is confirmed is stored under both the current and
                                    // backup URL keys, applied to ServerConfig, and only then is
                                    // IORestClient reset.
                                    InputDialog(this@AccountActivity, "Input URL with port number", {text->
                                        PreferenceStore.getInstance().putString("DB_KEY_APP_SERVER_URL", text)
                                        PreferenceStore.getInstance().putString("DB_KEY_APP_SERVER_URL_BACKUP", text)
                                        ServerConfig.setServerUrl(text)
                                        IORestClient.reset()
                                        IOToast.makeFromText(mContext,"Update Url : ${text}").show()
                                    }).setInitialText("http://192.168.31.").show()
                                } else if (item.key == "EVENT") {
                                    // The stored flag, the debug mode and analytics all take the
                                    // flipped value of the flag as stored at selection time; a
                                    // debug build keeps analytics on, as set at app start.
                                    val toastMode = !PreferenceStore.getInstance().getBoolean("DB_KEY_FOR_DEBUG_EVENT_TOAST", false)
                                    PreferenceStore.getInstance().putBoolean("DB_KEY_FOR_DEBUG_EVENT_TOAST",toastMode)
                                    Analysis.setDebugMode(toastMode)
                                    Analysis.setAnalyticsEnabled(toastMode || IOApp.debugMode)
                                    IOToast.makeFromResource(this, R.string.eventToastSettingChanged).show()
                                } else {
                                    // Any preset server takes the same path as ETC: both
                                    // preference keys, then ServerConfig, then the REST client
                                    // reset.
                                    PreferenceStore.getInstance().putString("DB_KEY_APP_SERVER_URL", item.key)
                                    PreferenceStore.getInstance().putString("DB_KEY_APP_SERVER_URL_BACKUP", item.key)
                                    ServerConfig.setServerUrl(item.key)
                                    IORestClient.reset()
                                    IOToast.makeFromText(mContext,"Update Url : ${item.key}").show()
                                }
                            }
                            debugDialog!!.setItemsWithSelection(items, selectedIndex)
                            debugDialog!!.show()
                            return false
                        }
                    }
                    return false
                }

                else -> return super.dispatchKeyEvent(event)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Cancelled or failed results are ignored. For an OK result, the picked images are read first,
     * and then the request code chooses the branch.
     */
    override fun onActivityResult(requestCode: Int, result: Int, data: Intent?) {
        super.onActivityResult(requestCode, result, data)
        if (result == Activity.RESULT_OK) {

            val imgUrls = ImagePicker.getImages(this, requestCode, result, data)
            // Only the first picked image is used. An empty result shows nothing. The crop dialog
            // gets the cropType saved by openRegistration, along with the account ids and the
            // profile setting taken from profileType.
            if (requestCode == 9092) {

                val media = imgUrls.firstOrNull() as ImageData?
                if (media != null) {
                    val fragment = ImageCropDialogFragment.create3(
                        ImageCropDialogFragment.ScreenType.SIGN_UP,
                        requestCode,
                        media,
                        viewModel.cropType,
                        viewModel.account?.getId(),
                        viewModel.account?.faceId,
                        ProfileSettingMapper.toProfileSetting(viewModel.profileType),
                        false,
                        { path, _ -> onPathSelected(path, requestCode) },
                        { cropType -> openRegistration(requestCode, cropType) })

                    AppUtils.showFragmentIfAbsent(supportFragmentManager, fragment)
                }
            } else if (requestCode == 9097) {
                val media = imgUrls.firstOrNull() as ImageData?
                if (media != null) {
                    val fragment = ImageCropDialogFragment.create3(
                        ImageCropDialogFragment.ScreenType.SIGN_UP,
                        requestCode,
                        media,
                        viewModel.cropType,
                        viewModel.account?.getId(),
                        viewModel.account?.faceId,
                        ProfileSettingMapper.toProfileSetting(viewModel.profileType),
                        false,
                        {path, _ -> onPathSelected(path, requestCode)},
                        { cropType -> openRegistration(requestCode, cropType) })

                    AppUtils.showFragmentIfAbsent(supportFragmentManager, fragment)
                }
            }
        }

    }


    /**
     * cropType is saved before the picker opens because the crop dialog that appears after the
     * next onActivityResult reads viewModel.cropType. Request code 9092 opens the gallery and 9097
     * opens the camera. Any other code only changes cropType.
     */
    fun openRegistration(requestCode:Int, cropType: Int)
    {
        viewModel.cropType = cropType
        when (requestCode) {
            9092 -> {
                ImagePicker.openGallery(this, 0, 1)
            }
            9097 -> ImagePicker.openCamera(this, requestCode)
        }
    }

    /**
     * The path is delivered only when the current fragment is ProfileRegistrationFragment.
     * Otherwise the cropped path is dropped.
     */
    fun onPathSelected(path:String, requestCode:Int) {
        val fragment = currentFragment
        if (fragment is ProfileRegistrationFragment) {
            fragment.onPathSelected(path, requestCode)

        }
    }

    /**
     * Turns a destination id into a fragment built from the event extras, the activity intent, or
     * ViewModel fields. A destination with no branch returns early, so nothing is shown for it.
     */
    fun navigateTo(navEvent: IOViewModel.NavEvent) {


        val fragment: KotlinBaseFragment<*, *> = when (navEvent.destination) {
            FragmentIds.ACCOUNT ->
            {
                AccountFragment.newInstance()
            }

            FragmentIds.LOGIN_MAIN -> LoginMainFragment.newInstance(navEvent.extras)
            /**
             * 회원가입 전화번호 입력
             */
            FragmentIds.JOIN_VALID_NUMBER, FragmentIds.INVITE ->
            {
                // The phone-number and invite entries read the activity's own intent extras, not
                // the event's. VALID_NUMBER opens the same fragment with no extras.
                JoinValidNumberFragment.newInstance(intent.extras)
            }

            /**
             * 회원가입 계정 선택
             */
            FragmentIds.JOIN_ACCOUNT ->
                JoinAccountFragment.newInstance(viewModel.account)
            FragmentIds.JOIN_FACE -> JoinFaceFragment.newInstance()
            FragmentIds.VALID_NUMBER -> JoinValidNumberFragment.newInstance(null)
            FragmentIds.SIGN_UP -> SignUpFragment()
            FragmentIds.SIGN_UP_BASIC -> SignUpBasicFragment.create()
            FragmentIds.SIGN_UP_ACCOUNT -> SignUpAccountFragment.createInstance()
            /**
             * 회원가입 문자 로그인 정보 요청
             */
            FragmentIds.SIGN_UP_AUTH ->
            {
                // Under EXTRA_KEY_TYPE, a RESET_PW type builds the fragment from the registered
                // account's email and userId. Any other type, or a missing one, uses loginId,
                // profileImageUrl and signUpCode.
                val certType = navEvent.extras?.getSerializable("EXTRA_KEY_TYPE") as? CERT_TYPE
                if ( certType ==  CERT_TYPE.RESET_PW) SignUpAuthFragment.newInstance(viewModel.account?.email, viewModel.account?.userId, certType, IOApp.getLocale().toString())
                else SignUpAuthFragment.newInstance(viewModel.loginId, viewModel.profileImageUrl, certType, IOApp.getLocale().toString(), viewModel.signUpCode)
            }


            FragmentIds.RESET_VALID_ACCOUNT -> ResetValidAccountFragment.create()
            FragmentIds.RESET_PASSWORD -> ResetPasswordFragment.newInstance(viewModel.resetTarget, navEvent.extras?.getSerializable("EXTRA_KEY_TYPE") as? AUTH_TYPE)
            FragmentIds.RESET_VALID_EMAIL -> ResetValidEmailFragment.create()

            FragmentIds.SIGN_UP_SUCCESS -> {
                // Setting this flag makes the ViewModel start at LOGIN_MAIN instead of ACCOUNT the
                // next time it is created without EXTRA_KEY_PAGE.
                PreferenceStore.getInstance().putBoolean("DB_KEY_INITIAL_FINISH", true)
                val certType = navEvent.extras?.getSerializable("EXTRA_KEY_TYPE") as? SIGN_UP_TYPE
                // CREATE shows the name entered during sign-up, and JOIN shows the registered
                // account's userName. A missing or other type passes an empty string.
                val accountName = when(certType) {
                    SIGN_UP_TYPE.CREATE -> viewModel.accountName
                    SIGN_UP_TYPE.JOIN -> viewModel.account?.userName
                    else -> ""
                }
                SignUpSuccessFragment.newInstance(viewModel.displayName,viewModel.nickname,accountName, certType)
            }


            // Destination 0 logs the sign-up analytics step and then opens profile registration
            // with the account's userName and the current profileType.
            0 ->
            {
                Analysis.SignUpTracker.log(Analysis.SignUp.Action.SignUp_Next, Analysis.SignUp.SubAction.PFPNext);
                ProfileRegistrationFragment.Factory.newInstance(viewModel.account?.userName,viewModel.profileType)
            }



            else -> return
        }

        // The event decides whether the transaction is added to the back stack. The start
        // destination posted from init uses false.
        showFragment(fragment, navEvent.addToBackStack)
    }


    /**
     * Hilt provides the SavedStateHandle and the SignUp use case. The constructor reads the handle
     * only once, to choose the start destination.
     */
    @HiltViewModel
    class IOViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        private val signUpUseCase: SignUp
) : ViewModel()
    {
        /**
         * Holds the destination id that navigateTo switches on, the back-stack choice, and
         * optional arguments that individual branches read.
         */
        class NavEvent(val destination: Int, val addToBackStack: Boolean, val extras: Bundle?)

        /**
         * Despite its name, this is an exception handler. When submitSignUp fails, it posts false
         * so the progress indicator hides. onFinished is not called in that case.
         */
        private val coroutineScope = CoroutineExceptionHandler { _, _ ->
            loadingState.postValue(false)
        }

        private val navigationState = SingleLiveEvent<NavEvent>()
        val navigationEvents: LiveData<NavEvent> get() = navigationState
        private val errorState = SingleLiveEvent<Int>()
        private val loadingState = SingleLiveEvent<Boolean>()

        val errorMessage: LiveData<Int> get() = errorState

        val loading: LiveData<Boolean> get() = loadingState

        /**
         * Shorthand for posting a destination that is always added to the back stack.
         */
        fun navigate(destination: Int, extras: Bundle? = null) {
            postNavigation(destination, true, extras)
        }

        fun postNavigation(destination: Int, addToBackStack: Boolean = true, extras: Bundle? = null) {
            // This assigns value rather than posting, so LiveData requires it to be called on the
            // main thread.
            navigationState.value = NavEvent(destination, addToBackStack, extras)
        }

        init {
            // navigation
            val startDestination = savedStateHandle.get<Int>("EXTRA_KEY_PAGE")  ?: if(PreferenceStore.getInstance().getBoolean("DB_KEY_INITIAL_FINISH", false)) FragmentIds.LOGIN_MAIN else FragmentIds.ACCOUNT
            // Posted without a back-stack entry.
            postNavigation(startDestination, false)
        }

        /**
         * Any here is the imported profile model, not Kotlin's Any. It is computed on each read
         * from the account's client settings. "ANY" gives Any. "FACE_ONLY", any other string, or a
         * missing account or setting gives FaceOnly.
         */
        val profileType: ProfileType
            get() {
                val setting = account?.clientInfo?.userRegImgSettings
                return when (setting) {
                    "ANY" -> Any
                    "FACE_ONLY" -> FaceOnly
                    else -> FaceOnly // 기본값
                }
            }

        /**
         * These fields start as null and are filled in during the flow. navigateTo and
         * submitSignUp read them at the moment they run, so an unset field is passed on as null.
         */
        var phoneNumber : String ?= null
        var signUpCode : String ?= null
        var verificationKey : String ?= null
        var accountName : String ?= null
        var displayName: String ?= null
        var loginId : String ?= null
        var profileImageUrl : String ?= null
        var nickname : String ?= null
        var account : RegisteredAccount ? = null
        var resetTarget : String ?= null
        var termsTypes : List<TermsType> ?= null
        var marketingTypes : List<MarketingType> ?= null
        var sessionToken : String ?= null
        var referralCode : String ?= null
        var faceImage : String ?= null
        /**
         * Stays 0 until openRegistration saves the crop type chosen in the crop dialog.
         */
        var cropType = 0

        /**
         * Shows loading, runs the use case, then hides loading and calls onFinished, in that
         * order. The use case's result is not checked here. A thrown exception goes to the handler
         * above instead.
         */
        fun submitSignUp(
            selectedImage: String,
            isPresetSelected: Boolean,
            type: ProfileType,
            onFinished: () -> Unit) {
            viewModelScope.launch(coroutineScope) {
                loadingState.value = true
                // Missing terms or marketing lists are sent as null, and a missing clientId as an
                // empty string. Each agreed type is sent by its enum name. Exactly one of
                // presetImgUrl and profileImage is set, depending on isPresetSelected. The salt is
                // the server-synced current time in milliseconds, as a string.
                signUpUseCase.invoke(SignUp.RequestValues(
                    email = loginId,
                    phone = displayName,
                    plainPass = nickname,
                    clientId = account?.clientInfo?.clientId ?: "",
                    agreeTerms = termsTypes?.map { it.name },
                    agreeMarketing = marketingTypes?.map { it.name },
                    presetImgUrl = if (isPresetSelected) selectedImage else null,
                    profileImage = if (isPresetSelected) null else selectedImage,
                    userRegImgType = when (type) {
                        is Any -> "ANY"
                        is FaceOnly -> "FACE_ONLY"
                    },
                    salt = ServerTimeSync.getNow().millis.toString()))

                // This is reached only when invoke returns normally.
                loadingState.value = false
                onFinished()
            }
        }

    }


}
