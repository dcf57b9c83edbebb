/*
 * An abstract activity that implements FeatureScreen by sending every loading, progress and toast
 * request down a chain of calls to showError. showError works on one lazily built LoadingDialog
 * and uses a main-looper handler to schedule or cancel its dismissal. Activity results and
 * permission results go to an attached listener and to the attached fragment. The class also
 * applies a wrapped locale context and the secure-screen flag, and lets an attached handler take
 * back presses first. Results reach the fragment only after attachFragment has been called.
 */
package me.obteno.io.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import me.obteno.io.architecture.base.IOFragmentBaseTool
import me.obteno.core.config.app.AppConfig
import me.obteno.core.config.client.ClientConfig
import unnamed.ShopLogger

abstract class BaseActivity : AppCompatActivity(), FeatureScreen {

  /**
   * A result with this code is forwarded to the current fragment as RESULT_OK only when every
   * requested permission was granted.
   */
  val permissionRequestCode = 2011
  /**
   * A result with this code is forwarded to the current fragment as RESULT_OK without checking the
   * grant results.
   */
  val fragmentRequestCode = 2012

  private var resultListener: ActivityResultHandler? = null
  private var currentFragment: Fragment? = null

  /**
   * Built on first access to progressDialog, so an activity that never shows progress never
   * creates the dialog.
   */
  private val progressDialogLazy: Lazy<LoadingDialog> = lazy {
    LoadingDialog(this)
  }

  /**
   * Bound to the main looper, so delayed dismissals run on the UI thread.
   */
  private val mainHandlerLazy: Lazy<Handler> = lazy {
    Handler(Looper.getMainLooper())
  }

  private val mainHandler: Handler get() = mainHandlerLazy.value
  val progressDialog: LoadingDialog get() = progressDialogLazy.value

  /**
   * Posted by showError; the isDestroyed check keeps a dismissal that fires late from touching the
   * dialog of a destroyed activity.
   */
  private val dismissProgressRunnable: Runnable = Runnable {
    if (progressDialog.isShowing && !isDestroyed) {
      progressDialog.dismiss()
    }
  }

  /**
   * The message is applied first in either case. visible=true cancels any pending dismissal, and
   * visible=false schedules dismissal 40000 ms (40 s) later. Once the activity is destroyed, the
   * call does nothing.
   */
  override fun showError(visible: Boolean, cancelable: Boolean, desc: String?, isPositive: Boolean) {
    if (!isDestroyed) {
      progressDialog.applyMessage(desc, isPositive, cancelable)
      if (visible) {
        mainHandler.removeCallbacks(dismissProgressRunnable)
      } else {
        mainHandler.postDelayed(dismissProgressRunnable, 40000L)
      }
    }
  }

  override fun setLoading(loading: Boolean, progressDialog: Boolean) {
    showProgress(loading = loading, desc = null, cancelable = progressDialog)
  }

  override fun showToast(loading: Boolean, desc: String?) {
    showProgress(loading = loading, desc = desc, cancelable = false)
  }

  /**
   * Trace for enabled=false: showToast(false, null) leads to showProgress(false, null, false),
   * then to showError(visible=false), which schedules the 40 s dismissal.
   */
  override fun setEnabled(enabled: Boolean) {
    showToast(loading = enabled, desc = null)
  }

  /**
   * The base version always passes cancelable=false and isPositive=false. A subclass override
   * therefore changes the path taken by setLoading, showToast and setEnabled.
   */
  open fun showProgress(loading: Boolean, desc: String?, cancelable: Boolean) {
    showError(visible = loading, cancelable = false, desc = desc, isPositive = false)
  }

  /**
   * Dismisses at once but leaves any posted dismissProgressRunnable in place; that runnable checks
   * isShowing before it acts.
   */
  override fun hideLoading() {
    ShopLogger.logDebugSentry("ProgressStop")
    if (progressDialog.isShowing) progressDialog.dismiss()
  }

  override fun finishView() {
    ShopLogger.logDebugSentry("ProgressStart")
    setEnabled(false)
  }

  override fun setResult2(resultCode: Int, data: Intent?) {
    hideLoading()
    setResult(resultCode, data)
    finish()
  }

  override fun attachResultListener(listener: ActivityResultHandler) {
    resultListener = listener
  }

  /**
   * FLAG_SECURE is set or cleared on every creation, based on ClientConfig.isUseSecureScreen.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (ClientConfig.isUseSecureScreen) {
      window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } else {
      window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
  }

  /**
   * The context is wrapped with AppConfig.defaultLocale before super is called, and its
   * configuration is then applied as an override. A NullPointerException is only logged, which
   * leaves just the wrapped base context in effect.
   */
  override fun attachBaseContext(newBase: Context) {
    val localeFixingContext = LocaleContextWrapper.wrap(newBase, AppConfig.defaultLocale)
    super.attachBaseContext(localeFixingContext)
    try {
      val configuration = localeFixingContext.resources.configuration
      applyOverrideConfiguration(configuration)
    } catch (e: NullPointerException) {
      ShopLogger.logDebugMessage(e.toString())
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
  }

  override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
    super.applyOverrideConfiguration(overrideConfiguration)
  }

  /**
   * Results go to the listener first, then to the fragment, then to super. Each of the first two
   * is skipped while unset.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    resultListener?.onResult(requestCode, resultCode, data)

    currentFragment?.onActivityResult(requestCode, resultCode, data)
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == permissionRequestCode) {
      if (permissions.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
        // result callback
        currentFragment?.onActivityResult(permissionRequestCode, Activity.RESULT_OK, null)
      }
    } else if (requestCode == fragmentRequestCode) {
      currentFragment?.onActivityResult(fragmentRequestCode, Activity.RESULT_OK, null)
    }
  }

  /**
   * Passing null stops results from being forwarded to any fragment.
   */
  override fun attachFragment(fragment: Fragment?) {
    this.currentFragment = fragment
  }

  private var backPressHandler: IOFragmentBaseTool? = null

  override fun setBackPressHandler(handler: IOFragmentBaseTool?) {
    this.backPressHandler = handler
  }

  /**
   * The attached back-press handler goes first; the framework's handling runs only when it does
   * not consume the press.
   */
  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    // With no handler set, null == true is false, so the framework handles the press.
    if (backPressHandler?.onBackPressed() == true) return
    super.onBackPressed()
  }
}
