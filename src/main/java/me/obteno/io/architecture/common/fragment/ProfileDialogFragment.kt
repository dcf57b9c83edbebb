/*
 * Shows a staff profile in a dialog and turns the view model's LiveData emissions into layout
 * changes and navigation. Callers build it with newInstance, which stores the user in the
 * arguments bundle under a key. setupLayout reacts to the leader flag, a visibility event and the
 * profile image, while setupNavigation maps each remaining LiveData to one action, such as
 * dialing, opening WhatsApp, a user detail tab or the schedule calendar. Several of those actions
 * then dismiss the dialog. A caller-supplied restore listener receives onRestore(null) whenever
 * the dialog is dismissed or back is pressed.
 */
package me.obteno.io.architecture.common.fragment

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import binding.FragmentProfileBinding
import app.callbacks.BundleRestoreListener
import chat.ChannelNavigator
import com.sendbird.android.SendbirdChat
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.ServerTimeSync
import java.util.ArrayList
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.ImageData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import app.resources2.ResourceIds
import app.text.AppUtils
import text.AttendanceFormatter
import me.obteno.io.cps.R

/**
 * A fragment for viewing Staff Profile Details
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ProfileDialogFragment @Inject constructor() :
    Hilt_ProfileDialogFragment<FragmentProfileBinding, ProfileViewModel>(ProfileViewModel::class.java) {
    /**
     * Null until setRestoreListener is called, so every notification goes through a safe call.
     */
    private var callback: BundleRestoreListener? = null

    @Inject
    lateinit var scheduleNavigation: ScheduleNavigation
    /**
     * Casts the base class's viewModel on each access and throws ClassCastException if it is
     * another type.
     */
    val profileViewModel: ProfileViewModel get() = viewModel as ProfileViewModel

    override fun getFragmentId(): Int = FragmentIds.PROFILE_DIALOG

    fun setRestoreListener(listener: BundleRestoreListener?) {
        callback = listener
    }

    public override fun onBackPressed(): Boolean {
        callback?.onRestore(null)
        return super.onBackPressed()
    }

    /**
     * The navigation observers below close the dialog through this override too, so the listener
     * is notified on those paths as well.
     */
    override fun dismiss() {
        callback?.onRestore(null)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already in place while the base class
        // creates the dialog.
        mStatusBarColor = IOApp.statusBarColor
        super.onCreate(savedInstanceState)
    }

    override fun setupToolbar() {

    }

    override fun setupAdapter() {

    }

    override fun setupLayout() {
        // Clicks on the card are consumed and do nothing
        viewDataBinding.card.setOnClickListener { }

        // Only a false value moves the guideline end to 30dp converted to pixels; true leaves the
        // layout unchanged. A non-Boolean value makes the cast throw.
        profileViewModel.isLeaderLiveData.observe(this) {
            if (!(it as Boolean)) {
                viewDataBinding.guideline.setGuidelineEnd(
                    AttendanceFormatter.dpToPixels(
                        30f,
                        IOApp.getLocalizedContext()
                    ).toInt()
                )
            }
        }

        // Only a false event swaps the header for the content; true changes nothing.
        profileViewModel.second.observe(this, EventObserver {
            if (!it) {
                viewDataBinding.headerLayout.visibility = View.GONE
                viewDataBinding.contentLayout.visibility = View.VISIBLE
            }
        })

        // Tied to viewLifecycleOwner, unlike the other observers, which use the fragment. The
        // emitted value is ignored and the placeholder is set every time.
        profileViewModel.profileImageLiveData.observe(viewLifecycleOwner) {
            viewDataBinding.closeImage.scaleType = ImageView.ScaleType.CENTER_CROP
            viewDataBinding.closeImage.setImageResource(R.drawable.ic_staff_placeholder)
        }
    }

    override fun setupNavigation() {
        profileViewModel.refreshLiveData.observe(this) {
            dismiss()
        }

        // Opens WhatsApp with the number and an empty message; emissions are dropped while the
        // fragment has no context.
        profileViewModel.phoneWithCodeLiveData.observe(this) {
            if (context != null) {
                AppUtils.openWhatsApp(context!!, it as String, "")
            }
        }

        profileViewModel.phoneLiveData.observe(this) {
            if (context != null) {
                AppUtils.dialPhone(context!!, it as String)
            }
        }

        // requireContext throws if the fragment is detached, unlike the null-checked observers
        // around it.
        profileViewModel.detailLiveData.observe(this) {
            scheduleNavigation.navigateScheduleCalendarActivity(
                requireContext(),
                (it as UserLegacy).toUser(),
                ServerTimeSync.getNow()
            )
            dismiss()
        }

        // Opens the user detail at tab 0, while userLiveData below opens tab 6.
        profileViewModel.userDataLiveData.observe(this) {
            if (context != null) {
                AppNavigator.openUserDetailAtTab(
                    context!!,
                    StaffLegacy(it as UserLegacy),
                    0
                )
                dismiss()
            }
        }

        profileViewModel.userLiveData.observe(this) {
            if (context != null) {
                AppNavigator.openUserDetailAtTab(
                    context!!,
                    StaffLegacy(it as UserLegacy),
                    6
                )
                dismiss()
            }
        }

        profileViewModel.profileInfoLiveData.observe(this) {
            createChatWithUser(it as User)
        }

        profileViewModel.profileUserLiveData.observe(this) {
            openImageViewer(it as UserLegacy)
        }
    }

    /**
     * Wraps the single user in a list for createChannel. connect completes asynchronously, so the
     * callback stops if the fragment no longer has an activity; otherwise it shows the error as a
     * toast or creates the channel.
     */
    private fun createChatWithUser(user: User) {
        val userId = ArrayList<User>()
        userId.add(user)
        val currentUserId = Account.loginUser.UserId
        SendbirdChat.connect(currentUserId) { _, e ->
            val host = activity ?: return@connect
            if (e != null) {
                IOToast.makeFromText(host, e.localizedMessage).show()
            } else {
                ChannelNavigator.createChannel(host, userId)
            }
        }
    }

    private fun openImageViewer(userLegacy: UserLegacy) {
        // Does nothing when ProfileImage is null or empty; TextUtils.isEmpty covers both.
        if (TextUtils.isEmpty(userLegacy.ProfileImage)) {
            return
        }

        val contactInformation = Bundle()
        val imageUrls = ArrayList<ImageData>()
        imageUrls.add(ImageData(userLegacy.ProfileImage))
        contactInformation.putSerializable("EXTRA_KEY_DATA_LIST", imageUrls)
        // Sends a one-image list with the action flag set to false.
        contactInformation.putBoolean("EXTRA_KEY_ACTION", false)
        AppNavigator.openImageViewPage(activity, contactInformation)
    }

    companion object {
        @JvmStatic
        fun newInstance(userLegacy: UserLegacy): ProfileDialogFragment {
            val fragment =
                ProfileDialogFragment()

            val args = Bundle()
            // The user is stored as a Serializable under EXTRA_KEY_USER_DATA.
            args.putSerializable("EXTRA_KEY_USER_DATA", userLegacy)
            fragment.arguments = args

            return fragment
        }
    }
}
