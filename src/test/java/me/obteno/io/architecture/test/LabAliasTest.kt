package me.obteno.io.architecture.test

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.dialog.SelectionDialog
import me.obteno.io.IOApp
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.setting.SettingActivity
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The lab (ShoplLabActivity) has no screen of the app leading to it; settings' hidden
 * debug menu (31 presses of volume down, in a debug build) turns its launcher alias on, and the
 * alias then opens it with the design system's test screen. Off again, the alias is gone.
 */
@RunWith(RobolectricTestRunner::class)
class LabAliasTest {

    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    private fun toggleLab(chain: StartChain, settings: SettingActivity) {
        repeat(31) { settings.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)) }
        chain.idle()
        val menu = ShadowDialog.getLatestDialog() as SelectionDialog
        menu.listContainer.getChildAt(1).performClick()
        chain.idle()
    }

    @Test
    fun settingsDebugMenuTurnsTheLabAliasOnAndItOpensTheLab() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            val alias = ComponentName(chain.app, "me.obteno.io.cps.AliasShoplLabActivity")
            val packages = chain.app.packageManager
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(chain.app.packageName)
            fun launchers() = packages.queryIntentActivities(launcher, 0).map { it.activityInfo.name }
            assertTrue(launchers().none { it.endsWith("AliasShoplLabActivity") })

            // A debug build's settings: the hidden menu's "Preview Mode" item turns the alias on.
            IOApp.debugMode = true
            AppNavigator.openSettings(account)
            val open = shadowOf(chain.app).nextStartedActivity
            val settings = Robolectric.buildActivity(SettingActivity::class.java, open).setup().get()
            toggleLab(chain, settings)
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(alias))

            // The launcher entry opens the lab on the design system's test screen.
            val lab = Robolectric.buildActivity(ShoplLabActivity::class.java, Intent(launcher).setComponent(alias)).setup().get()
            chain.idle()
            val owner = root(lab.window.decorView)!!.semanticsOwner
            assertTrue(texts(owner.unmergedRootSemanticsNode).contains("Brightlane App Design System"))

            // The same item again turns it off.
            toggleLab(chain, settings)
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(alias))
            IOApp.debugMode = false
        }
    }
}
