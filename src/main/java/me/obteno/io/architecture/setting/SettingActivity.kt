/*
 * Hosts the settings screen and adds a hidden debug menu. initFragment sets the toolbar title and
 * shows a SettingMainFragment. When IOApp.debugMode is set or the user belongs to one specific
 * company, dispatchKeyEvent counts volume-down presses; after more than 30 presses it opens a
 * SelectionDialog with two toggles stored in PreferenceStore. The event toast toggle also drives
 * the Analysis debug and analytics switches, and the preview toggle enables or disables a
 * component of this package. Each dialog label is built from the stored value at the moment the
 * dialog opens.
 */
package me.obteno.io.architecture.setting

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.SelectionDialog
import me.obteno.io.IOApp
import me.obteno.io.data.Account
import me.obteno.io.ui.util.IOToast
import prefs.PreferenceStore
import me.obteno.io.cps.R.layout as LayoutIds
import app.resources2.StringIds
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class SettingActivity : Hilt_SettingActivity() {
    /**
     * Assigned in initFragment; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mainFragment: SettingMainFragment

    override fun initView() {
    }

    override fun initFragment() {
        setToolbarTitle(getString(R.string.settings_menu))

        mainFragment = SettingMainFragment()
        showFragment(mainFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor23

        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_setting)
    }

    private var debugDialog: SelectionDialog? = null

    /**
     * Counts ACTION_DOWN events of the volume-down key, including the repeated ACTION_DOWN events
     * a held key produces; it resets to 0 only when the dialog opens.
     */
    private var keyPressCount = 0
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Outside debug mode and for other accounts, every key goes straight to
        // super.dispatchKeyEvent.
        if (IOApp.debugMode || Account.getLoginUser().CompanyID.equals("AWS_OBTENO")) {
            val action = event.action
            val keyCode = event.keyCode
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (action == KeyEvent.ACTION_DOWN) {
                    keyPressCount++
                    if (keyPressCount > 30) {
                        keyPressCount = 0

                        debugDialog?.let { dlg ->
                            if (dlg.isShowing) {
                                super.dispatchKeyEvent(event)
                            }
                        }

                        val items: MutableList<SelectionDialog.ListItem> = ArrayList()

                        // Ids 0 and 1 are the values the click handler's when branches match on.
                        val switchId = 0
                        // Read once here; the click handler writes its negation, so the next
                        // dialog shows the opposite label.
                        val toastSwitch: Boolean =
                            PreferenceStore.getInstance().getBoolean("DB_KEY_FOR_DEBUG_EVENT_TOAST", false)
                        val switchValue =
                            if (toastSwitch) "이벤트 토스트 끄기" else "이벤트 토스트 켜기"
                        items.add(SelectionDialog.ListItem(switchId, switchValue))

                        val labId = 1
                        val labSwitch: Boolean =
                            PreferenceStore.getInstance().getBoolean("DB_KEY_ENABLE_SHOPL_LAB", false)
                        val labValue =
                            if (labSwitch) "Preview Mode 끄기" else "Preview Mode 켜기"
                        items.add(SelectionDialog.ListItem(labId, labValue))

                        val dialog = SelectionDialog(this) { item ->
                            when (item.id) {
                                switchId -> {
                                    // 이벤트 토스트 on/off
                                    PreferenceStore.getInstance().putBoolean(
                                        "DB_KEY_FOR_DEBUG_EVENT_TOAST",
                                        !toastSwitch
                                    )
                                    // The debug flag and analytics follow the new toast setting;
                                    // a debug build keeps analytics on, as set at app start.
                                    Analysis.apply {
                                        // With the stored flag false, choosing the item stores
                                        // true and calls setDebugMode(true) and
                                        // setAnalyticsEnabled(true). With it true, it stores
                                        // false, calls setDebugMode(false), and analytics stays
                                        // enabled only if IOApp.debugMode is set.
                                        setDebugMode(!toastSwitch)
                                        setAnalyticsEnabled(!toastSwitch || IOApp.debugMode)
                                    }
                                    IOToast.makeFromResource(
                                        this@SettingActivity,
                                        R.string.debug_event_toast_switch_message
                                    ).show()
                                }

                                labId -> {
                                    // LAB on/off
                                    val enableLab = !labSwitch
                                    val aliasSettingIntent =
                                        packageManager
                                    val componentName =
                                        ComponentName(
                                            this@SettingActivity.packageName,
                                            this@SettingActivity.packageName + ".AliasShoplLabActivity"
                                        )

                                    // Enables the component when preview was off and disables it
                                    // when it was on; DONT_KILL_APP keeps the app process running
                                    // through the state change.
                                    if (!labSwitch) aliasSettingIntent.setComponentEnabledSetting(
                                        componentName,
                                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                        PackageManager.DONT_KILL_APP
                                    ) else aliasSettingIntent.setComponentEnabledSetting(
                                        componentName,
                                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                        PackageManager.DONT_KILL_APP
                                    )

                                    // Stored after the component change, so the flag and the next
                                    // dialog label follow the new component state.
                                    PreferenceStore.getInstance()
                                        .putBoolean("DB_KEY_ENABLE_SHOPL_LAB", enableLab)
                                }
                            }
                        }
                        dialog.setItems(items)
                        dialog.show()
                        // Kept so the next trigger can check whether this dialog is still showing.
                        debugDialog = dialog
                    }
                }

                // In this mode, volume-down events, whether down or up, return false here; apart
                // from the showing-dialog case above, they never reach super.dispatchKeyEvent.
                return false
            }
        }

        return super.dispatchKeyEvent(event)
    }
}
