/*
 * Shows one of three group pickers, chosen by the type extra: boards, document groups or report
 * groups. When a group is picked, the activity does one of two things. If the caller asked for
 * data, it finishes with the group and the view model's listUpdated flag. Otherwise it opens that
 * group's screen. A result with request code 8871 and a set update flag asks the shared view model
 * to refresh.
 */
package me.obteno.io.architecture.common.communication

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.BaseLayoutBinding3
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.di.ResourceIds2
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.select.BoardSelectFragment
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment
import me.obteno.io.architecture.legoreport.select.group.LGRGroupSelectFragment
import me.obteno.io.core.feature.navigation.document.DocumentNavigation
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.shared.common.communication.CommunicationGroupSelectType
import me.obteno.io.shared.document.DocumentGroup
import unnamed.ShopLogger
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
internal class CommunicationGroupSelectActivity @Inject constructor() : Hilt_CommunicationGroupSelectActivity() {

    @Inject
    lateinit var documentNavigation: DocumentNavigation

    lateinit var binding: BaseLayoutBinding3
    private val viewModel by viewModels<CommunicationGroupViewModel>()

    /**
     * The activity finishes at once if there are no extras or the type is missing or unknown.
     */
    override fun initView() {
        intent.extras?.let { extras ->
            val returnData = extras.getBoolean("EXTRA_KEY_DATA", false)
            val needHelp = extras.getBoolean("EXTRA_KEY_NEED_HELP", false)
            val fromLeader = extras.getBoolean("EXTRA_KEY_FROM_LEADER", false)
            // From TIRAMISU onward the typed getSerializable overload is used, and older versions
            // fall back to an untyped get with a cast.
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                extras.getSerializable("EXTRA_KEY_TYPE", CommunicationGroupSelectType::class.java)
            else extras.get("EXTRA_KEY_TYPE") as CommunicationGroupSelectType?
            when (type) {
                CommunicationGroupSelectType.BOARD -> {
                    showBoardSelect(returnData, needHelp)
                }
                CommunicationGroupSelectType.DOCUMENT -> {
                    // If the caller passed no group id, an empty string is used and passed on as
                    // it is.
                    val groupId = extras.getString("EXTRA_KEY_GROUP_ID", "")
                    showDocumentGroupSelect(returnData, fromLeader, groupId)
                }
                CommunicationGroupSelectType.LEGO_REPORT -> {
                    showLegoReportGroupSelect(returnData, needHelp)
                }
                else -> {
                    finish()
                }
            }
        } ?: finish()
    }

    private fun showBoardSelect(returnData: Boolean, needHelp: Boolean) {
        val boardSelectFragment = BoardSelectFragment.newInstance({ boardData ->
            if (returnData) {
                // Unlike the other two branches, the result here is the activity's own launch
                // intent, so every extra the caller sent goes back along with the picked board.
                intent.putExtra("EXTRA_KEY_DATA", boardData)
                intent.putExtra("EXTRA_KEY_ID", boardData.frgId)
                intent.putExtra("EXTRA_KEY_NAME", boardData.frgName)
                intent.putExtra("EXTRA_KEY_IS_COMMUNICATION_GROUP_LIST_UPDATED", viewModel.listUpdated)
                // -1 is the value of Activity.RESULT_OK.
                finishWithResult(-1, intent)
            } else {
                openBoardHome(boardData)
            }
        }, returnData, needHelp)
        showFragment(boardSelectFragment, false)
    }

    private fun showDocumentGroupSelect(returnData: Boolean, fromLeader: Boolean, groupId: String) {
        // The title comes straight from the launch intent and may be null if the caller did not
        // set it.
        val groupSelectFragment = DocumentGroupSelectFragment.newInstance(intent.getStringExtra("EXTRA_KEY_TITLE"), returnData, groupId, { documentGroup ->
            if (returnData) {
                val data = Intent().apply {
                    putExtra("EXTRA_KEY_GROUP_DATA", documentGroup)
                    putExtra("EXTRA_KEY_IS_COMMUNICATION_GROUP_LIST_UPDATED", viewModel.listUpdated)
                }
                finishWithResult(Activity.RESULT_OK, data)
            } else {
                openDocumentGroup(documentGroup, fromLeader)
            }
        })
        showFragment(groupSelectFragment, false)
    }

    private fun showLegoReportGroupSelect(returnData: Boolean, needHelp: Boolean) {
        val selectFragment = LGRGroupSelectFragment.newInstance(returnData, { groupData ->
            if (returnData) {
                val data = Intent().apply {
                    putExtra("EXTRA_KEY_DATA", groupData)
                    putExtra("EXTRA_KEY_ID", groupData.LGRG_ID)
                    putExtra("EXTRA_KEY_NAME", groupData.LGRG_NAME)
                    putExtra("EXTRA_KEY_IS_COMMUNICATION_GROUP_LIST_UPDATED", viewModel.listUpdated)
                }
                finishWithResult(Activity.RESULT_OK, data)
            } else {
                openLegoReportGroup(groupData)
            }
        }, needHelp)
        showFragment(selectFragment, false)
    }

    /**
     * The refresh is requested only when both the request code and result match and the returned
     * bundle has the update flag set to true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 8871 && resultCode == Activity.RESULT_OK) {
            data?.extras?.let { bundle ->
                if (bundle.getBoolean("EXTRA_KEY_IS_COMMUNICATION_GROUP_LIST_UPDATED"))
                    viewModel.requestRefresh()
            }
        }
        // Super runs for every result, including the one handled above, so the base class still
        // sees all of them.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun observeViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        ShopLogger.logDebugMessage("CommunicationGroupSelectActivity - onCreate")
        // mApp is set before super.onCreate so it is available to anything the base class does
        // during creation.
        mApp = IOApp.instance
        super.onCreate(savedInstanceState)

        // The lifecycle owner and view model are bound, then the pending bindings are pushed.
        binding = DataBindingUtil.setContentView(this, R.layout.activityCommunicationGroupSelect)
        binding.lifecycleOwner = this
        binding.setState(viewModel)
        binding.executePendingBindings()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Each fragment attached at resume time is logged by class name, which shows which picker is
     * on screen.
     */
    override fun onResume() {
        super.onResume()
        supportFragmentManager.fragments.forEach { fragment ->
            ShopLogger.logDebugMessage("CommunicationGroupSelectActivity - fragment: " + fragment::class.java.simpleName)
        }
    }

    private fun openDocumentGroup(group: DocumentGroup, leader: Boolean) {
        // The leader flag passed to the activity is forwarded to document navigation.
        documentNavigation.navigateDocumentActivity(this, group, leader)
    }

    private fun openBoardHome(boardData: Board) {
        // The board opens on its home fragment type.
        AppNavigator.openBoardWithType(this, boardData.frgId, boardData.frgName, G.BOARD.FRAGMENT_TYPE.HOME)
    }

    private fun openLegoReportGroup(groupData: LegoReportGroupData) {
        // This screen is started for a result, so its answer comes back through onActivityResult.
        AppNavigator.openLegoReportForResult(this, groupData)
    }
}
