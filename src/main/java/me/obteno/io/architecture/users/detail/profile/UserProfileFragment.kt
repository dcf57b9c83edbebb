/*
 * Shows one staff member's profile as a list and turns events from its view model into actions:
 * calls, WhatsApp, chat, edit, face and device history, work schedule, workplace search and
 * maternity screens. The list adapter is created in setupAdapter, and the loading and scroll
 * observers call into it. The staffLegacy field is shared with RefreshCollector. Every permission
 * and detail reload first checks that field and does nothing while it is null. The activity-scoped
 * UserDetailViewModel supplies the staff profile read when editing, and a change in its loading
 * value triggers a reload. Results from the edit and maternity screens reload the profile or the
 * user detail.
 */
package me.obteno.io.architecture.users.detail.profile

import users.schedule.adapter.UserWorkScheduleAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.attendance.DeviceHistoryFragment
import com.sendbird.android.SendbirdChat
import me.obteno.io.shared.user.User
import dagger.hilt.android.AndroidEntryPoint
import app.binding.UserProfileBinding5
import kotlinx.coroutines.launch
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.maternity.MaternityActivity
import me.obteno.io.architecture.users.detail.UserDetailActivity
import me.obteno.io.architecture.users.detail.UserDetailViewModel
import me.obteno.io.architecture.users.detail.profile.dialog.FaceHistoryDialogFragment
import me.obteno.io.architecture.users.edit.UserAddDialogFragment
import me.obteno.io.architecture.users.edit.UserEditMode
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleDialogFragment
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class UserProfileFragment : Hilt_UserProfileFragment<UserProfileBinding5, UserProfileViewModel>(UserProfileViewModel::class.java) {

    override fun getFragmentId() = FragmentIds.USER_PROFILE

    /**
     * Scoped to the host activity, not to this fragment, so its loading value and staff profile
     * flow belong to the activity and outlive this fragment's view.
     */
    private val detailViewModel: UserDetailViewModel by activityViewModels()

    /**
     * Registered as a field because the Activity Result API needs registration before the fragment
     * starts. Only openMaternityActivity launches through it.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onEditResult(result)
    }

    /**
     * Assigned in setupAdapter. setAdapterState and notifyItemChangedAt throw if either runs
     * before that.
     */
    private lateinit var adapter: UserWorkScheduleAdapter

    /**
     * Internal so RefreshCollector can read it. newInstance sets it, but it is not restored from
     * the arguments bundle. While it is null, reloadStaff, showWorkScheduleDialog,
     * onActivityResult and RefreshCollector skip their work.
     */
    internal var staffLegacy: StaffLegacy? = null

    /**
     * Any other result code, such as a cancelled screen, leaves the profile as it is.
     */
    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.reloadProfile()
        }
    }

    override fun setupAdapter() {
        adapter = UserWorkScheduleAdapter(viewModel)
        (viewDataBinding as UserProfileBinding5).profileList.adapter = adapter
        // The list starts in LOADING, and the first loading event switches it to LOADED.
        adapter.setLoadState(NetworkState.LOADING)

        viewModel.loadingEventLive.observe(viewLifecycleOwner, Observer { event ->
            setAdapterState(event)
        })
    }

    /**
     * The event's content is ignored, so any loading event marks the list LOADED.
     */
    private fun setAdapterState(event: Event<*>) {
        adapter.setLoadState(NetworkState.LOADED)
    }

    override fun setupLayout() {
        // Each emitted position redraws only that row instead of the whole list.
        viewModel.scrollEventLive.observe(viewLifecycleOwner, Observer { position ->
            notifyItemChangedAt(position)
        })
    }

    private fun notifyItemChangedAt(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun setupToolbar() {

    }

    override fun setupNavigation() {
        viewModel.callEventLive.observe(viewLifecycleOwner, EventObserver { staffLegacy ->
            dialPhone(staffLegacy)
        })

        viewModel.messageEventLive.observe(viewLifecycleOwner, EventObserver { staffLegacy ->
            dialPhoneWithCode(staffLegacy)
        })

        viewModel.chattingEventLive.observe(viewLifecycleOwner, EventObserver { staffLegacy ->
            openChat(staffLegacy)
        })

        viewModel.defaultWorkInfoEventLive.observe(viewLifecycleOwner, EventObserver { staffLegacy ->
            showWorkInfo(staffLegacy)
        })

        viewModel.deviceEventLive.observe(viewLifecycleOwner, EventObserver { staffLegacy ->
            showStaffFragment(staffLegacy)
        })

        viewModel.faceHistoryEventLive.observe(viewLifecycleOwner, EventObserver { staffLegacy ->
            showFaceHistory(staffLegacy)
        })

        // The pair holds the staff record and whether the edit is for resignation.
        viewModel.userEditEventLive.observe(viewLifecycleOwner, Observer { pair ->
            openUserEdit(pair)
        })

        // The list is copied into an ArrayList because openDataList stores it with
        // putSerializable, and ArrayList is Serializable.
        viewModel.imageEventLive.observe(viewLifecycleOwner, Observer { list ->
            openDataList(ArrayList(list))
        })

        viewModel.scheduleEventLive.observe(viewLifecycleOwner, Observer { list ->
            showWorkScheduleDialog(list)
        })
        viewModel.workplaceEventLive.observe(viewLifecycleOwner, Observer { data ->
            showPlaceSearch(data)
        })
        viewModel.maternityEventLive.observe(viewLifecycleOwner, Observer { data ->
            openMaternityFromStaff(data)
        })

        // Any change of the activity's loading value, whatever it holds, runs reloadStaff.
        detailViewModel.loading.observe(viewLifecycleOwner, Observer {
            reloadStaff()
        })

        // Collects refresh requests while the fragment is at least started.
        lifecycleScope.launch {
            // Restarts the collection each time the fragment reaches STARTED and cancels it at
            // STOPPED. lifecycleScope belongs to the fragment, not its view, so each call of
            // setupNavigation launches one more collector.
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                UserProfileFragmentSetupNavigationClosure13x1(this@UserProfileFragment)
            )
        }
    }

    private fun openUserEdit(openUserEditEventPair: Pair<StaffLegacy, Boolean>) {
        val staffLegacy = openUserEditEventPair.first
        val isForResign = openUserEditEventPair.second
        // true selects RESIGN_EDIT and false selects EDIT.
        val editMode = if (isForResign) UserEditMode.RESIGN_EDIT else UserEditMode.EDIT

        // Builds a fresh LoginUser from the staff record, then copies resignReason from the
        // activity's current staff profile. The !! requires that flow to already hold a profile.
        val loginUser = LoginUser()
        loginUser.updateUser(staffLegacy)

        val user = detailViewModel.staffProfileFlow.value
        loginUser.resignReason = user!!.resignReason

        val sourceList = viewModel.scheduleList
        val castList = sourceList.filterIsInstance<BasicWorkSchedule>()
        // All or nothing: the schedules are passed only if every element is a BasicWorkSchedule.
        // For example, 3 items with 2 matching give an empty list, not a list of 2.
        val scheduleList = if (sourceList.size == castList.size) {
            ArrayList<BasicWorkSchedule>(castList)
        } else {
            ArrayList<BasicWorkSchedule>()
        }

        val dialog = UserAddDialogFragment.create(editMode, loginUser, scheduleList = scheduleList)
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    private fun openMaternityActivity(user: UserLegacy) {
        val intent = Intent(requireContext(), MaternityActivity::class.java)
        intent.putExtra("EXTRA_KEY_USER_DATA", user)
        intent.putExtra("EXTRA_KEY_PAGE", "MAIN")
        // Launched through resultLauncher, so an OK result reloads the profile in onEditResult.
        resultLauncher.launch(intent)
    }

    private fun showFaceHistory(staffLegacy: StaffLegacy) {
        val dialog = FaceHistoryDialogFragment.newInstance(staffLegacy)
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    private fun showStaffFragment(staffLegacy: StaffLegacy) {
        val bundle = Bundle()
        // Uses the same key that newInstance uses for the staff record in its own arguments.
        bundle.putSerializable("EXTRA_KEY_STAFF_DATA", staffLegacy)
        val historyFragment = DeviceHistoryFragment.newInstance(bundle)
        AppUtils.showDialogIfAbsent(childFragmentManager, historyFragment)
    }

    private fun showWorkInfo(staffLegacy: StaffLegacy) {
        val infoDialog = InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.WORK_INFO)
        infoDialog.show()
    }

    private fun openChat(staffLegacy: StaffLegacy) {
        val users = ArrayList<User>()
        users.add(staffLegacy.toUser())

        // Connects as the logged-in account's user id. On error it shows the message and stops.
        // Otherwise it opens a channel with the single-user list built above.
        SendbirdChat.connect(Account.getLoginUser().UserId) { user, e ->
            if (e != null) {
                // Handle error.
                IOToast.makeFromText(baseActivity, e.localizedMessage).show()
                return@connect
            }
            chat.ChannelNavigator.createChannel(baseActivity, users)
        }
    }

    /**
     * Does the same reload as the OK branch of onActivityResult, and nothing when staffLegacy is
     * null.
     */
    private fun reloadStaff() {
        staffLegacy?.let {
            viewModel.getBasicWorkScheduleEditPermission(it)
            detailViewModel.refreshUserDetail()
        }
    }

    private fun showPlaceSearch(data: StaffLegacy) {
        val searchItem = SearchItem(SearchType.PLACE(true, false))
        // The title comes from the search type's titleForSelectView.
        searchItem.title = searchItem.type.titleForSelectView

        val fragment = SearchRealTimeDialogFragment.newInstance(searchItem)
        // The callback receives Any?. onWorkplaceSelected ignores null and any value that is not a
        // WorkplaceLegacy.
        fragment.callback = { o ->
            onWorkplaceSelected(o)
        }
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    private fun onWorkplaceSelected(o: Any?) {
        if (o is WorkplaceLegacy) {
            viewModel.updateWorkplaceInfo(o)
        }
    }

    private fun openMaternityFromStaff(data: StaffLegacy) {
        openMaternityActivity(data)
    }

    /**
     * Called with the list the schedule dialog passes back. It shows a toast, then gives the view
     * model only the BasicWorkSchedule elements. Other elements are dropped, unlike the
     * all-or-nothing check in showWorkScheduleDialog.
     */
    private fun showMessageAndRefresh(list: List<*>) {
        IOToast.makeFromText(
            requireContext(),
            getString(R.string.scheduleSaved)
        ).show()

        viewModel.setScheduleData(list.filterIsInstance<BasicWorkSchedule>())
    }

    private fun showWorkScheduleDialog(list: List<*>) {
        // The var is copied to a local so the null check still holds inside the block.
        val legacy = staffLegacy
        if (legacy != null) {
            val castList = list.filterIsInstance<BasicWorkSchedule>()
            // The same all-or-nothing cast as in openUserEdit: one element of another type sends
            // an empty list to the dialog.
            val safeList = if (list.size == castList.size) {
                ArrayList<BasicWorkSchedule>(castList)
            } else {
                ArrayList<BasicWorkSchedule>()
            }
            // Passed to the dialog as the tag, which is "UserProfileFragment".
            val tag = UserProfileFragment::class.java.simpleName
            val dialog = BasicWorkScheduleDialogFragment.newInstance(
                safeList,
                legacy,
                tag
            ) { list ->
                showMessageAndRefresh(list)
            }
            AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
        }
    }

    private fun openDataList(list: ArrayList<*>) {
        val bundle = Bundle()
        // The image viewer opens at the first item of the list.
        bundle.putInt("EXTRA_KEY_TAP_INDEX", 0)
        bundle.putSerializable("EXTRA_KEY_DATA_LIST", list)
        AppNavigator.openImageViewPage(requireContext(), bundle)
    }

    private fun dialPhoneWithCode(staffLegacy: StaffLegacy) {
        // Does nothing when either the staff phone or the client PHONE_CODE is empty. Otherwise it
        // joins them with no separator, so code "12" and phone "345" give "12345".
        if (!TextUtils.isEmpty(staffLegacy.Phone)) {
            val clientData = Account.getClientData()
            if (!TextUtils.isEmpty(clientData.PHONE_CODE)) {
                val phone = clientData.PHONE_CODE + staffLegacy.Phone
                AppUtils.openWhatsApp(context, phone, "")
            }
        }
    }

    private fun dialPhone(staffLegacy: StaffLegacy) {
        if (!TextUtils.isEmpty(staffLegacy.Phone)) {
            AppUtils.dialPhone(context, staffLegacy.Phone)
        }
    }

    /**
     * Separate from resultLauncher and handles only request code 8817. On an OK result it marks
     * the host as changed when it is a UserDetailActivity, then reloads permission and user detail
     * the same way reloadStaff does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
            if (activity is UserDetailActivity) {
                (activity as UserDetailActivity).setProfileChanged(true)
            }
            staffLegacy?.let {
                viewModel.getBasicWorkScheduleEditPermission(it)
                detailViewModel.refreshUserDetail()
            }
        }
    }

    companion object {

        /**
         * Puts the staff record and the login user, which may be null, into the arguments as
         * serializable values, and also stores the staff record directly in staffLegacy.
         */
        fun newInstance(staffData: StaffLegacy, user: LoginUser?): UserProfileFragment {
            val fragment = UserProfileFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_STAFF_DATA", staffData)
            args.putSerializable("EXTRA_KEY_LOGIN_USER", user)
            fragment.arguments = args
            fragment.staffLegacy = staffData
            return fragment
        }
    }
}
