/*
 * Holds the staff list for a place detail screen and turns staff click callbacks into LiveData
 * that the fragment observes. Each stream keeps its mutable holder private and exposes a read-only
 * LiveData through a getter. Manage and user-action clicks go through only when
 * WorkplaceUtils.isTrue accepts the staff member's IS_MANAGED value; otherwise a not-managed
 * message goes to the base message stream. Detail clicks go to the base item event unwrapped,
 * while the other streams wrap the staff member in Event.
 */
package me.obteno.io.architecture.place.detail.sub

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import dg.StaffClickListener
import util.WorkplaceUtils
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R
import me.obteno.io.net.data.StaffBindingLegacy
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.UserLegacy
import javax.inject.Inject

/**
 * ViewModel for sharing the staff list and forwarding its click events
 *
 */
@HiltViewModel
class PlaceDetailUsersViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), StaffClickListener {
    // liveData for adapter list items
    private val mutableStaffBindings = MutableLiveData<List<StaffBindingLegacy>>()
    private val staffBindings: LiveData<List<StaffBindingLegacy>> = mutableStaffBindings
    fun getStaffBindings(): LiveData<List<StaffBindingLegacy>> {
        return staffBindings
    }

    // liveData for fragment events
    private val mutableManageStaff = MutableLiveData<Event<StaffLegacy>>()
    private val manageStaff: LiveData<Event<StaffLegacy>> = mutableManageStaff
    fun getManageStaff(): LiveData<Event<StaffLegacy>> {
        return manageStaff
    }


    // liveData for fragment events
    private val mutableStaffSelected = MutableLiveData<Event<StaffLegacy>>()
    private val staffSelected: LiveData<Event<StaffLegacy>> = mutableStaffSelected
    fun getStaffSelected(): LiveData<Event<StaffLegacy>> {
        return staffSelected
    }

    override fun onCreate(savedInstanceState: Bundle?) {

    }

    // liveData for fragment events
    private val mutableUserAction = MutableLiveData<Event<UserLegacy>>()
    private val userAction: LiveData<Event<UserLegacy>> = mutableUserAction
    fun getUserAction(): LiveData<Event<UserLegacy>> {
        return userAction
    }

    /**
     * Each call replaces the adapter list as a whole rather than merging into it.
     */
    fun updateStaffBindings(users: List<StaffBindingLegacy>) {
        mutableStaffBindings.o(users)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. Every
     * MutableLiveData declared above, including mutableUserAction, therefore already exists when
     * this block passes mutableStaffBindings an empty list.
     */
    init {
        mutableStaffBindings.o(emptyList())
    }


    // just forward the click event
    override fun onStaffDetail(item: StaffLegacy) {
        getItemEvent().o(item)
    }

    override fun onManageStaff(item: StaffLegacy) {
        // If WorkplaceUtils.isTrue accepts the IS_MANAGED value, the staff member reaches
        // mutableManageStaff; any other value yields msg_can_not_managed instead. onUserAction
        // applies the same gate.
        if (WorkplaceUtils.isTrue(item.IS_MANAGED)) {
            mutableManageStaff.o(Event(item))
        } else {
            // It is for manager
            getMessageEvent().o(Event(getContext().getString(R.string.msg_can_not_managed)))
        }
    }

    override fun onUserAction(item: StaffLegacy) {
        if (WorkplaceUtils.isTrue(item.IS_MANAGED)) {
            mutableUserAction.o(Event(item))
        } else {
            // It is for manager
            getMessageEvent().o(Event(getContext().getString(R.string.msg_can_not_managed)))
        }
    }

    override fun onStaffSelect(item: StaffLegacy) {
        mutableStaffSelected.o(Event(item))
    }
}
