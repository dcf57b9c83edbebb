/*
 * Shows and edits push notification settings: one switch turns push on or off, a second turns a
 * do-not-disturb window on or off, and two text views hold the window's start and end times.
 * Values are loaded from the logged-in user. Each toggle event or confirmed time pick refreshes
 * which views are enabled and queues a save that runs one second after the last change, on the
 * main thread. The save passes the four values to the view model only when one differs from the
 * stored user. When the view model emits on distEnabledData, the values are written back to the
 * user and, if chat is in use, synced to Sendbird. Pausing the screen runs any queued save at
 * once.
 */
package me.obteno.io.architecture.setting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.binding.SettingPushBinding
import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.push.SendbirdPushHelper
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.DateTimeUtils
import unnamed.ShopLogger
import me.obteno.io.architecture.common.compose.IOMultiTimeSelectType
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.ui.base.ActivityResultHandler
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import chat.PushMessageHandler
import app.resources2.StringIds
import timepicker.IOMultiTime
import app.text.AppUtils
import java.util.TimeZone
import javax.inject.Inject
import me.obteno.io.cps.R

/**
 * Hilt generates Hilt_SettingPushDialogFragment extending KotlinBaseDialogFragment, and this class
 * extends that generated type.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class SettingPushDialogFragment @Inject constructor() :
    Hilt_SettingPushDialogFragment<SettingPushBinding, SettingPushViewModel>(SettingPushViewModel::class.java),
    ActivityResultHandler {

    /**
     * Gives the base class's viewModel this screen's type, cast on each access.
     */
    private val pushViewModel: SettingPushViewModel get() = viewModel as SettingPushViewModel
    /**
     * Bound to the main looper in onCreate, so saveRunnable runs on the UI thread, where it may
     * read the binding's views.
     */
    private lateinit var handler: Handler
    /**
     * Snapshot of Account.loginUser taken in onCreate. saveRunnable compares against it, and
     * distEnabledData overwrites its fields, so it holds the last saved values rather than what is
     * on screen.
     */
    private lateinit var loginUser: LoginUser
    /**
     * Current window bounds, set in setupLayout and replaced on each confirmed pick; they are the
     * values the time picker opens with.
     */
    private lateinit var startTime: DateTime
    private lateinit var endTime: DateTime
    /**
     * True while saveRunnable is queued and has not yet run. It is read and written under the
     * saveRunnable lock in scheduleSave, in the runnable itself and in onPause.
     */
    private var savePending: Boolean = false

    override fun getFragmentId(): Int = FragmentIds.SETTING_PUSH

    override fun setupAdapter() {
    }

    /**
     * Reads loginUser, so it must run after onCreate; reading the lateinit property earlier
     * throws. Stored flags use "1" for on, tested with AppUtils.isStringOne.
     */
    override fun setupLayout() {
        viewDataBinding.marketingSwitch.isChecked = AppUtils.isStringOne(loginUser.IS_USE_PUSH_NOTI)
        viewDataBinding.pushSwitch.isChecked = AppUtils.isStringOne(loginUser.IS_PUSH_NO_DIST_TZ)
        viewDataBinding.descText.text = loginUser.PUSH_NO_DIST_ST
        viewDataBinding.subtitleText.text = loginUser.PUSH_NO_DIST_ET

        // The raw stored strings shown above are replaced by TIME_OF_DAY formatting of the parsed
        // times, and the parsed values also become the picker's starting point.
        startTime = DateTimeUtils.parseDate(loginUser.PUSH_NO_DIST_ST, DateTimeUtils.HOUR_MINUTE)
        viewDataBinding.descText.text = DateTimeUtils.TIME_OF_DAY.print(startTime)
        endTime = DateTimeUtils.parseDate(loginUser.PUSH_NO_DIST_ET, DateTimeUtils.HOUR_MINUTE)
        viewDataBinding.subtitleText.text = DateTimeUtils.TIME_OF_DAY.print(endTime)

        // Applied after the switches are set, so the enabled and activated flags match the loaded
        // state.
        updateViewState()
    }

    override fun setupNavigation() {
        // Each toggle event refreshes the view state and restarts the one-second save delay.
        pushViewModel.pushStatusData.observe(this, EventObserver {
            onToggleChanged()
        })

        // The event value is true for the start-time row and false for the end-time row, and it
        // picks which side the picker opens on.
        pushViewModel.switchStateData.observe(this, EventObserver { isStartTime ->
            showTimeDialog(isStartTime)
        })

        // Copies the on-screen values into loginUser and Account.loginUser. The next saveRunnable
        // comparison then treats them as already saved. connectSendbird reads Account.loginUser,
        // so Account must be updated before that call.
        pushViewModel.distEnabledData.observe(this, EventObserver {

            val swPush = if (viewDataBinding.marketingSwitch.isChecked) "1" else "0"
            val swDist = if (viewDataBinding.pushSwitch.isChecked) "1" else "0"
            val distStart = viewDataBinding.descText.text.toString()
            val distEnd = viewDataBinding.subtitleText.text.toString()

            loginUser.apply {
                IS_USE_PUSH_NOTI = swPush
                IS_PUSH_NO_DIST_TZ = swDist
                PUSH_NO_DIST_ST = distStart
                PUSH_NO_DIST_ET = distEnd
            }
            Account.loginUser = loginUser

            // Without chat, only the loading indicator is hidden here; with chat, connectSendbird
            // hides it from each of its completion paths.
            if (FuncSet.useChat()) {
                connectSendbird()
            } else {
                baseTool.hideLoading()
            }
        })
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setTitleRes(R.string.settingPushTitle)
        viewDataBinding.toolBar.setBackClickListener { view: View ->
            dismiss()
        }
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Deferred save, posted by scheduleSave and run directly by onPause. It reads the switches and
     * time texts and sends them only when they differ from loginUser.
     */
    val saveRunnable = object : Runnable {
        override fun run() {
            // Inside the object expression, this is the runnable itself, so this lock is the same
            // one taken by synchronized(saveRunnable) in scheduleSave and onPause. Clearing
            // savePending first makes a repeated run do nothing.
            synchronized(this) {
                ShopLogger.logTaggedDebug("####", "mStateSaveRunnable $savePending")
                if (savePending) {
                    savePending = false
                    // Sync the data.
                    val isUsePush = if (viewDataBinding.marketingSwitch.isChecked) "1" else "0"
                    val swPush = if (viewDataBinding.pushSwitch.isChecked) "1" else "0"
                    val distStart = viewDataBinding.descText.text.toString()
                    val distEnd = viewDataBinding.subtitleText.text.toString()

                    if (loginUser != null) {
                        // The else-if chain stops at the first differing field, so updateSettings
                        // is called at most once, and every branch passes all four current values.
                        // If all four match loginUser, nothing is sent.
                        if (isUsePush != loginUser.IS_USE_PUSH_NOTI) {
                            updateSettings(isUsePush, swPush, distStart, distEnd)
                        } else if (swPush != loginUser.IS_PUSH_NO_DIST_TZ) {
                            updateSettings(isUsePush, swPush, distStart, distEnd)
                        } else if (distStart != loginUser.PUSH_NO_DIST_ST ) {
                            updateSettings(isUsePush, swPush, distStart, distEnd)
                        } else if (distEnd != loginUser.PUSH_NO_DIST_ET) {
                            updateSettings(isUsePush, swPush, distStart, distEnd)
                        }
                    }
                }
            }
        }
    }

    /**
     * Debounce: removing the queued callback before posting again means only the last change
     * triggers a save. For example, a toggle at 0 ms posts for 1000 ms; a time pick at 400 ms
     * cancels that post and posts for 1400 ms, so one save runs.
     */
    private fun scheduleSave() {
        synchronized(saveRunnable) {
            savePending = false
            handler.removeCallbacks(saveRunnable)
            savePending = true
            handler.postDelayed(saveRunnable, 1000)
        }
    }

    fun updateSettings(
        swPush: String,
        swDist: String,
        distStart: String,
        distEnd: String
    ) {
        // Callers pass the push on/off flag as swPush and the do-not-disturb flag as swDist, in
        // that order.
        pushViewModel.savePushSettings(swPush, swDist, distStart, distEnd)
    }

    // 푸시 알림 설정 뷰 상태 업데이트.
    private fun updateViewState() {
        // Push off disables the do-not-disturb switch and deactivates every dependent view. Push
        // on enables that switch, and the time rows follow whether do-not-disturb is checked.
        // rootLayout is enabled only when both switches are on.
        if (viewDataBinding.marketingSwitch.isChecked) {

            viewDataBinding.warningText.isActivated = true
            viewDataBinding.pushSwitch.isEnabled = true

            if (viewDataBinding.pushSwitch.isChecked) {
                viewDataBinding.actionText.isActivated = true
                viewDataBinding.detailText.isActivated = true
                viewDataBinding.linkText.isActivated = true
                viewDataBinding.descText.isActivated = true
                viewDataBinding.hintText.isActivated = true
                viewDataBinding.subtitleText.isActivated = true
                viewDataBinding.rootLayout.isEnabled = true
                viewDataBinding.titleText.isActivated = true
            } else {
                viewDataBinding.actionText.isActivated = false
                viewDataBinding.detailText.isActivated = false
                viewDataBinding.linkText.isActivated = false
                viewDataBinding.descText.isActivated = false
                viewDataBinding.hintText.isActivated = false
                viewDataBinding.subtitleText.isActivated = false
                viewDataBinding.rootLayout.isEnabled = false
                viewDataBinding.titleText.isActivated = false
            }
        } else {
            viewDataBinding.warningText.isActivated = false
            viewDataBinding.actionText.isActivated = false
            viewDataBinding.pushSwitch.isEnabled = false
            viewDataBinding.detailText.isActivated = false
            viewDataBinding.linkText.isActivated = false
            viewDataBinding.descText.isActivated = false
            viewDataBinding.hintText.isActivated = false
            viewDataBinding.subtitleText.isActivated = false
            viewDataBinding.rootLayout.isEnabled = false
            viewDataBinding.titleText.isActivated = false
        }
    }

    private fun connectSendbird() {
        val loginUser = Account.loginUser
        // Connects with the stored UserId and a null token. The callback syncs Sendbird's push
        // registration and do-not-disturb window with loginUser, and every path in it ends by
        // hiding the loading indicator.
        SendbirdChat.connect(loginUser.UserId, null) { user, e ->

            if (e != null) {
                // Error!
                baseTool.hideLoading()

                IOToast.makeFromText(requireActivity(), e.localizedMessage).show()

                return@connect
            }

            // Sync the data.
            // Equalize app and Sendbird data.
            val isUsePush = AppUtils.isStringOne(loginUser.IS_USE_PUSH_NOTI)

            // With push on, the push handler is registered before the do-not-disturb window is
            // set.
            if (isUsePush) {
                SendbirdPushHelper.registerPushHandler(PushMessageHandler())

                // 현재 방해 금지 시간 설정 모드 값 확인.
                val isDoNotDistTime = AppUtils.isStringOne(loginUser.IS_PUSH_NO_DIST_TZ)

                // 방해 금지 시작 시간.
                val startTime = loginUser.PUSH_NO_DIST_ST

                // 방해 금지 종료 시간.
                val endTime = loginUser.PUSH_NO_DIST_ET

                // 방해 금지 모드를 설정값이 설정되어 있지 않은 경우.
                if (!isDoNotDistTime || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {

                    // Reached when do-not-disturb is off or either bound is empty. Sendbird's
                    // window is switched off, sent with zero hours and minutes and the device's
                    // default zone ID, and the callback returns so the enabled path below never
                    // runs.
                    val zone = TimeZone.getDefault().id

                    SendbirdChat.setDoNotDisturb(false, 0, 0, 0, 0, zone) { e ->
                        SendbirdChat.j0(null)
                        baseTool.hideLoading()
                    }

                    // Reset time.
                    return@connect
                }

                // Format time.
                val gmtStartDate = DateTimeUtils.parseDate(startTime, DateTimeUtils.HOUR_MINUTE)
                val gmtEndDate = DateTimeUtils.parseDate(endTime, DateTimeUtils.HOUR_MINUTE)

                // Reset time if date format isn't valid.
                if (gmtStartDate == null || gmtEndDate == null) {
                    // Times that fail to parse are handled the same way as an unset window.
                    val zone = TimeZone.getDefault().id

                    SendbirdChat.setDoNotDisturb(false, 0, 0, 0, 0, zone) { e ->
                        SendbirdChat.j0(null)
                        baseTool.hideLoading()
                    }

                    return@connect
                }

                // Only the hour and minute go to Sendbird, with the device zone. For example, a
                // start that parses to 22:30 and an end that parses to 07:00 are sent as
                // setDoNotDisturb(true, 22, 30, 7, 0, zone).
                val startHour = gmtStartDate.hourOfDay
                val startMin = gmtStartDate.minuteOfHour
                val endHour = gmtEndDate.hourOfDay
                val endMin = gmtEndDate.minuteOfHour
                val zone = TimeZone.getDefault().id

                SendbirdChat.setDoNotDisturb(true, startHour, startMin, endHour, endMin, zone) { e ->

                    SendbirdChat.j0(null)
                    baseTool.hideLoading()
                }
            } else {
                // With push off, the push handler is unregistered and no do-not-disturb call is
                // made. Both outcomes hide the loading indicator; an error is only logged.
                SendbirdPushHelper.unregisterPushHandler(true, object : SendbirdPushHelper.OnPushRequestCompleteHandler {
                    override fun onComplete(isActive: Boolean, token: String?) {
                        SendbirdChat.j0(null)
                        baseTool.hideLoading()
                    }

                    override fun onError(e: SendbirdException) {
                        ShopLogger.logDebugMessage(e.toString())
                        baseTool.hideLoading()
                    }
                })

            }
        }
    }

    // 알림 토글 선택시.
    private fun onToggleChanged() {
        // The view state is refreshed at once so the switch dependencies show immediately, while
        // the save waits out the delay.
        updateViewState()
        scheduleSave()
    }

    private fun showTimeDialog(isStartTime: Boolean) {
        // The bottom dialog hosts the IOMultiTime picker, opened with the current startTime and
        // endTime and with the side chosen by isStartTime.
        AppUtils.showFragmentIfAbsent(
            childFragmentManager,
            ComposeConvertBottomDialog.create(requireActivity()) { dismiss ->
                val title = getString(R.string.doNotDisturbTimeTitle)
                val titleStartTime = startTime
                val titleEndTime = endTime
                val type = if (isStartTime) {
                    IOMultiTimeSelectType.START
                } else {
                    IOMultiTimeSelectType.END
                }

                // The first callback only closes the dialog. The second callback receives both
                // bounds; its parameters shadow the fields, so the this@SettingPushDialogFragment
                // qualification is needed to store them before the texts are reformatted and a
                // save is queued.
                IOMultiTime(
                    title,
                    titleStartTime,
                    titleEndTime,
                    type,
                    {
                        dismiss()
                    },
                    { startTime, endTime ->
                        dismiss()

                        // Save start time and end time.
                        this@SettingPushDialogFragment.startTime = startTime
                        this@SettingPushDialogFragment.endTime = endTime

                        viewDataBinding.descText.text = DateTimeUtils.TIME_OF_DAY.print(startTime)
                        viewDataBinding.subtitleText.text = DateTimeUtils.TIME_OF_DAY.print(endTime)

                        // 방해 금지 시간 설정 루틴.
                        scheduleSave()
                    }
                )
            }
        )
    }

    /**
     * handler and loginUser are both lateinit and set here, so setupLayout, the observers and any
     * save depend on onCreate having run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 핸들러 생성.
        handler = Handler(Looper.getMainLooper())

        // 로그인 정보 획득.
        loginUser = Account.loginUser
    }

    override fun onPause() {
        ShopLogger.logTaggedDebug("####", "onPause $savePending")
        // Flushes a queued save before the screen pauses: the pending post is cancelled and the
        // runnable runs synchronously, so a change made less than a second ago is still sent.
        // savePending is set back to true just before the call because the runnable does nothing
        // otherwise.
        synchronized(saveRunnable) {
            if (savePending) {
                savePending = false
                handler.removeCallbacks(saveRunnable)
                savePending = true
                saveRunnable.run()
            }
        }

        super.onPause()
    }
}
