/*
 * A Hilt-injected activity that renders BoardPostActivityRoute as Compose content. It adds helpers
 * to finish with an OK result carrying a data count and refresh flag, to open a history dialog for
 * the BoardPost in its intent, and to open a profile dialog through the injected legacy
 * navigation.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.posting.detail.history.BoardPostHistoryDialogFragment
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.shared.user.User

@AndroidEntryPoint(IODaggerBaseActivity::class)
class BoardPostActivityActivity: Hilt_BoardPostActivityActivity() {

	@Inject
	lateinit var legacyNavigation: LegacyFeatureNavigation

	override fun initView() { }

	override fun observeViewModel() { }

	/**
	 * The caller receives RESULT_OK with both extras, and setResult runs before finish so the
	 * result is delivered.
	 */
	fun finishWithResult(dataCount: Int, refresh: Boolean) {
		val resultIntent = Intent().apply {
			putExtra("EXTRA_KEY_DATA_COUNT", dataCount)
			putExtra("EXTRA_KEY_REFRESH", refresh)
		}
		setResult(Activity.RESULT_OK, resultIntent)
		finish()
	}


	fun showHistoryDialog() {
		// On API 33 and up the typed getSerializableExtra overload is used; older versions cast
		// instead, which gives null on a type mismatch.
		val data = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getSerializableExtra("EXTRA_KEY_DATA", BoardPost::class.java)
		} else {
			intent.getSerializableExtra("EXTRA_KEY_DATA") as? BoardPost
		}
		// Nothing is shown if the extra is missing.
		data?.let { AppUtils.showFragmentIfAbsent(supportFragmentManager, BoardPostHistoryDialogFragment.newInstance(it)) }
	}

	fun showUserProfile(userId: String) {
		legacyNavigation.showProfileDialogFragment(
			fragmentManager = supportFragmentManager,
			user = User().apply { this.userId = userId },
			onChanged = { }
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		themeColor = IOApp.themeColor23
		super.onCreate(savedInstanceState)
		setContent {
			BoardPostActivityRoute()
		}
	}
}
