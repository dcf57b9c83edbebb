/*
 * Hosts the maternity screens: the EXTRA_KEY_PAGE extra picks both the theme color in onCreate and
 * the fragment shown in initFragment. DETAIL needs an EXTRA_KEY_ID string, and MAIN needs a
 * serialized UserLegacy under EXTRA_KEY_USER_DATA; if either is missing or of the wrong type, an
 * IllegalArgumentException is thrown.
 */
package me.obteno.io.architecture.maternity

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.maternity.detail.MaternityDetailFragment
import me.obteno.io.architecture.maternity.main.MaternityMainFragment
import me.obteno.io.shared.user.UserLegacy

@AndroidEntryPoint(IODaggerBaseActivity::class)
class MaternityActivity : Hilt_MaternityActivity() {

  companion object {}

  override fun initFragment() {
    val args: Bundle? = intent.extras
    // With no extras at all, nothing is shown and the activity stays open. With extras but an
    // unknown or absent page, it falls through to finish.
    if (args != null) {
      when (args.getString("EXTRA_KEY_PAGE")) {
        "DETAIL" -> {
          val scheduleId = args.getString("EXTRA_KEY_ID")
                  ?: throw IllegalArgumentException("maternity id is null or invalid.")
          showFragment(MaternityDetailFragment.newInstance(scheduleId))
          return
        }
        "MAIN" -> {
          val userLegacy = args.getSerializable("EXTRA_KEY_USER_DATA") as? UserLegacy
                  ?: throw IllegalArgumentException("user data is null or invalid.")
          val main = MaternityMainFragment.newInstance(userLegacy)
          showFragment(main)
          // The detail is started on this activity; its answer (8817: a record changed) goes to
          // the list, which reads itself again.
          attachFragment(main)
          return
        }
      }
      finish()
    }
  }

  override fun initView() {}

  public override fun onCreate(savedInstanceState: Bundle?) {
    val args = intent.extras
    if (args != null) {
      when (args.getString("EXTRA_KEY_PAGE")) {
        "DETAIL" -> themeColor = IOApp.detailThemeColor
        "MAIN" -> themeColor = IOApp.mainThemeColor
      }
    }
    // themeColor is assigned before super.onCreate runs, so it is already set during the base
    // class's creation. An unknown or missing page leaves it unchanged.
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.activityMaternity)
  }
}
