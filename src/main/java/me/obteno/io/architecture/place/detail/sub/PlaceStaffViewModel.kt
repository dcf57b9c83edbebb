/*
 * View model that holds a place's staff list and turns StaffListener callbacks into LiveData
 * events for the screen. Remove and select callbacks check IS_MANAGED: managed items become edit
 * or delete targets, and others produce a no-permission message through mutableThird.
 */
package me.obteno.io.architecture.place.detail.sub

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.StaffListener
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.cps.R

@HiltViewModel
class PlaceStaffViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), StaffListener {
    /**
     * Starts with an empty list, so the first value observers get is never null.
     */
    private val mutableUsers: MutableLiveData<List<StaffLegacy>> = MutableLiveData<List<StaffLegacy>>().also { it.value = emptyList<StaffLegacy>() }
    val users: LiveData<List<StaffLegacy>> = mutableUsers
    private val mutableEditTarget: MutableLiveData<Event<StaffLegacy>> = MutableLiveData()
    val editTarget: LiveData<Event<StaffLegacy>> = mutableEditTarget
    private val mutableDetail: MutableLiveData<Event<StaffLegacy>> = MutableLiveData()
    val detail: LiveData<Event<StaffLegacy>> = mutableDetail
    private val mutableDeleteTarget: MutableLiveData<Event<StaffLegacy>> = MutableLiveData()
    val deleteTarget: LiveData<Event<StaffLegacy>> = mutableDeleteTarget

    /**
     * Nothing is restored here, so users is not rebuilt from the bundle.
     */
    override fun restoreState(bundle: Bundle?) {
    }

    fun setUsers(users: List<StaffLegacy>) {
        mutableUsers.value = users
    }

    override fun onStaffAdded(item: StaffLegacy) {
        // The item is set on firstEvent as is, not wrapped in an Event.
        firstEvent.value = item
    }

    /**
     * A managed item is published as editTarget; any other item gets the permission message
     * instead.
     */
    override fun onStaffRemoved(item: StaffLegacy) {
        if (AppUtils.isStringOne(item.IS_MANAGED)) {
            mutableEditTarget.value = Event(item)
            return
        }
        mutableThird.value = Event(wrappedContext.getString(R.string.noManagePermission))
    }

    /**
     * A managed item is published as deleteTarget; any other item gets the same message.
     */
    override fun onStaffSelected(item: StaffLegacy) {
        if (AppUtils.isStringOne(item.IS_MANAGED)) {
            mutableDeleteTarget.value = Event(item)
            return
        }
        mutableThird.value = Event(wrappedContext.getString(R.string.noManagePermission))
    }

    override fun onStaffUpdated(item: StaffLegacy) {
        mutableDetail.value = Event(item)
    }
}
