/*
 * Hosts the board screens in one container activity, driven by launch extras and view-model
 * navigation events. During inject it reads the extras, optionally preselects one workplace in the
 * shared BoardFilter, and hands the values to the view model's navigateToBoard. Navigation events
 * observed from the view model either open the create-post dialog or build a board fragment and
 * show it in the container. Two flags, the communication-group update from request 8870 and the
 * view model's forceReload, are returned as result extras on back. The shared filter singletons
 * are destroyed when the activity is destroyed.
 */
package me.obteno.io.architecture.board

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.BaseContainerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.staff.CountFavoriteMenu
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.detail.BoardDetailFragment
import me.obteno.io.architecture.board.home.BoardFilter
import me.obteno.io.architecture.board.home.BoardHomeFragment
import me.obteno.io.architecture.board.home.BoardWorkplaceFilter
import me.obteno.io.architecture.board.mypage.BoardMyPageFragment
import me.obteno.io.architecture.board.posting.BoardPostEditDialogFragment
import me.obteno.io.architecture.board.posting.detail.BoardPostDetailFragment
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.data.Account
import me.obteno.io.data.G.BOARD.ACTION
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import me.obteno.io.net.data.WorkplaceData
import app.di.ResourceIds2
import app.text.AppUtils
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class BoardActivity @Inject constructor(): Hilt_BoardActivity() {

    private val viewModel by viewModels<BoardViewModel>()
    lateinit var binding: BaseContainerBinding

    private var fragmentType: FRAGMENT_TYPE? = null
    private var boardId: String? = null
    private var boardName: String? = null
    private var action: ACTION? = null
    private var workplaceId: String? = null
    private var workplaceName: String? = null
    private var category: String? = null

    /**
     * Set only from the result of request 8870 and sent back unchanged in onBackPressed; false
     * until such a result arrives.
     */
    private var communicationGroupListUpdated: Boolean = false

    @Inject
    lateinit var countFavoriteMenu: CountFavoriteMenu

    private val vm: BoardViewModel get() = viewModel

    override fun inject() {
        super.inject() // Hilt_BoardActivity's injection (countFavoriteMenu)
        intent.extras?.let {
            // Each value is read with Bundle.get and cast, so a missing key gives null and a value
            // of another type throws ClassCastException.
            fragmentType = it["EXTRA_KEY_TYPE"] as FRAGMENT_TYPE?
            boardId = it["EXTRA_KEY_ID"] as String?
            boardName = it["EXTRA_KEY_NAME"] as String?
            action = it["EXTRA_KEY_ACTION"] as ACTION?
            workplaceId = it["EXTRA_KEY_WORKPLACE_ID"] as String?
            workplaceName = it["EXTRA_KEY_WORKPLACE_NAME"] as String?
            category = it["EXTRA_KEY_CATEGORY"] as String?
        }

        // Both keys must be present; then only the first WorkplaceFilter in the shared BoardFilter
        // has its items replaced by one checked entry, and if no such filter exists nothing
        // changes.
        if (intent.hasExtra("EXTRA_KEY_WORKPLACE_ID") && intent.hasExtra("EXTRA_KEY_WORKPLACE_NAME")) {
            val id = intent.getStringExtra("EXTRA_KEY_WORKPLACE_ID")
            val name = intent.getStringExtra("EXTRA_KEY_WORKPLACE_NAME")
            BoardFilter.getInstance().filters.find { it is WorkplaceFilter }?.apply {
                (this as WorkplaceFilter).items = listOf(WorkplaceData().also {
                    it.id = id
                    it.name = name
                    it.isChecked = true
                })
            }
        }

        // Must run after the extras are read above, because every argument comes from those
        // fields; with no extras at all, every argument is null.
        vm.navigateToBoard(fragmentType, boardId, boardName, workplaceId, category, action)
    }

    override fun observeViewModel() {
        vm.navigation.observe(this) {
            handleEvent(event = it)
        }
    }

    private fun handleEvent(event: BoardViewModel.NavigationEvent) {
        when (event.target) {
            FRAGMENT_TYPE.POST -> {
                // num1 must be a Pair for a POST event, or the cast throws.
                val pair = event.num1 as Pair<*, *>
                val editType = BoardPostEditDialogFragment.EditType.Create
                // The payload must be a Pair whose first element is a Board, or the cast throws. A
                // second element that is not an ArrayList is passed as a null category list.
                BoardPostEditDialogFragment.create(editType, pair.first as Board, pair.second as? ArrayList<Any>, workplaceId, workplaceName).apply {
                    // Closing the post dialog always requests a reload of the board
                    setOnDismissCallback { showLoading(true) }
                    AppUtils.showFragmentIfAbsent(supportFragmentManager, this)
                }
            }
            else -> openFragment(event.target, event.feedback, event.num1, event.num2, event.num3, event.num4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the theme color is already set when the base onCreate
        // runs.
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.container_activity)
        // The lifecycle owner lets LiveData in the bound view model update the layout, and
        // executePendingBindings applies the first binding at once.
        binding.setLifecycleOwner(this)
        binding.board = vm
        binding.executePendingBindings()

        if (!Account.isLeaderMode()) {
            // Skipped in leader mode; the Board menu's simple class name is the key, and the
            // coroutine is tied to the activity's lifecycle.
            lifecycleScope.launch {
                countFavoriteMenu(CountFavoriteMenu.RequestValues(MenuModel.Board::class.java.simpleName))
            }
        }
    }

    override fun onDestroy() {
        BoardFilter.getInstance().destroy()
        BoardWorkplaceFilter.getInstance().destroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Read whatever the result code is; with no extras the previous flag value stays.
            8870 -> {
                data?.getExtras()?.run {
                    communicationGroupListUpdated = this.getBoolean("EXTRA_KEY_IS_COMMUNICATION_GROUP_LIST_UPDATED", false)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("EXTRA_KEY_IS_COMMUNICATION_GROUP_LIST_UPDATED", communicationGroupListUpdated)
        // forceReload becomes true once a create-post dialog has been dismissed, telling the
        // caller to refresh.
        intent.putExtra("EXTRA_KEY_REFRESH", vm.forceReload)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * The type picks the fragment and fixes how the untyped arguments are cast, so callers must
     * send matching types; a null type falls to the else branch. For example, HOME casts extra to
     * ACTION, while the else branch casts it to String.
     */
    private fun openFragment(type: FRAGMENT_TYPE?, switch: Boolean, payload: Any?, secondary: Any?, tertiary: Any?, extra: Any?) {
        when (type) {
            FRAGMENT_TYPE.MY_PAGE -> {
                BoardMyPageFragment.newInstance(payload as Board)
            }
            FRAGMENT_TYPE.DETAIL -> {
                BoardDetailFragment.newInstance(payload as Board)
            }
            FRAGMENT_TYPE.HOME -> BoardHomeFragment.newInstance(payload as String?, secondary as String?, tertiary as String?, extra as ACTION?)
            FRAGMENT_TYPE.POST_DETAIL -> {
                (if (tertiary != null) BoardPostDetailFragment.newInstance(payload as String, secondary as ACTION?, tertiary as Boolean) else null) ?: BoardPostDetailFragment.newInstance(payload as String, secondary as ACTION?)
            }
            else -> BoardHomeFragment.newInstance(payload as String?, secondary as String?, extra as String?)
        }.apply {
            // switch is passed through unchanged to showFragment.
            replaceFragment(this, switch)
            // The home's group picker is started on this activity; its answer goes to the fragment.
            attachFragment(this)
        }
    }

    private fun replaceFragment(f: Fragment, switch: Boolean) {
        showFragment(f, switch)
    }

    private fun showLoading(show: Boolean) {
        // Only records the reload request; it is read back in onBackPressed as EXTRA_KEY_REFRESH.
        vm.forceReload = show
    }
}
