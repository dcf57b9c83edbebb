/*
 * Prepares the display state for a dialog shown when a free trial is over or a service is stopped.
 * restoreState must run first: it reads the FreeTrialType, an optional string and an optional
 * admin list from the bundle. It then calls updateAdmins, which derives the list, title,
 * description and flags from them. The list always starts with a synthetic Admin whose userName
 * holds a message row, followed by the real admins. As a ResultListener, onResult forwards a
 * picked Admin as an adminSelected event and ignores any other item.
 */
package me.obteno.io.architecture.account.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.callbacks.ResultListener
import javax.inject.Inject
import me.obteno.io.architecture.data.account.Admin
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R

@HiltViewModel
class FreeTrialOverViewModel @Inject constructor(@ApplicationContext context: Context) :
        KotlinBaseViewModel(context), ResultListener {
    private val adminsData = MutableLiveData<List<Admin>>()
    val admins: LiveData<List<Admin>> = adminsData

    private val serviceStopData = MutableLiveData<Boolean>()
    val serviceStop: LiveData<Boolean> = serviceStopData

    private val emptyData = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = emptyData

    private val actionEnabledData = MutableLiveData<Boolean>()
    val actionEnabled: LiveData<Boolean> = actionEnabledData

    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    private val descriptionData = MutableLiveData<String>()
    val description: LiveData<String> = descriptionData

    private val subtitleData = MutableLiveData<String>()
    val subtitle: LiveData<String> = subtitleData

    private val adminSelectedData = MutableLiveData<Event<Admin>>()
    val adminSelected: LiveData<Event<Admin>> = adminSelectedData

    /**
     * Set only in restoreState; reading it before a non-null bundle has been restored throws.
     */
    private lateinit var type: FreeTrialType
    /**
     * Grows on each updateAdmins call, and adminsData exposes this same list object.
     */
    private var adminList = arrayListOf<Admin>()
    /**
     * Inserted into the free-trial description format; stays empty when the bundle has no
     * EXTRA_KEY_DATA.
     */
    private var extraData = ""

    /**
     * Gives observers an empty list before restoreState runs.
     */
    init {
        adminsData.value = arrayListOf()
    }

    override fun restoreState(bundle: Bundle?) {
        bundle?.apply {
            // The bundle must hold EXTRA_KEY_TYPE, since a missing value makes this cast to a
            // non-null type throw.
            type = getSerializable("EXTRA_KEY_TYPE") as FreeTrialType
            getSerializable("EXTRA_KEY_DATA")?.let {
                extraData = it as String
            }

            // Null when the key is absent; updateAdmins treats null and empty alike.
            @Suppress("UNCHECKED_CAST")
            val adminList = getSerializable("EXTRA_KEY_DATA_LIST") as ArrayList<Admin>?
            updateAdmins(adminList=adminList)
        }
    }

    override fun onResult(item: Any) {
        if (item is Admin) {
            adminSelectedData.value = Event(item)
        }
    }

    /**
     * Example: FREE_TRIAL_OVER with two admins yields three rows headed by the request-plan
     * message, actionEnabled false and the free-trial description. SERVICE_STOP with no admins
     * yields one row holding the fixed contact string, actionEnabled true and the stop-using
     * description.
     */
    private fun updateAdmins(adminList: ArrayList<Admin>?) {
        val admin = Admin()
        admin.userName = if (adminList.isNullOrEmpty()) {
            if (type==FreeTrialType.FREE_TRIAL_OVER){
                wrappedContext.getString(R.string.msg_introduce_plan)
            }else{
                "support@service.example"
            }
        } else {
            if (type==FreeTrialType.FREE_TRIAL_OVER){
                wrappedContext.getString(R.string.msg_request_plan_to_admin)
            }else{
                ""
            }
        }
        this.adminList.add(admin)
        if (!adminList.isNullOrEmpty()) {
            this.adminList.addAll(adminList)
        }

        adminsData.value = this.adminList

        serviceStopData.value = (type == FreeTrialType.SERVICE_STOP)
        titleData.value =
            wrappedContext.getString(if (type == FreeTrialType.SERVICE_STOP) R.string.msg_stop_using_title else R.string.msg_free_trial_end_title)

        // The header row was just added, so this list is not empty here.
        emptyData.value = this.adminList.isEmpty()
        actionEnabledData.value = if (this.adminList.isEmpty()) false else (type == FreeTrialType.SERVICE_STOP)

        // The choice tests the incoming list, not this.adminList, so the header row does not count
        // as an admin.
        descriptionData.value = when (type) {
            FreeTrialType.SERVICE_STOP -> {
                if (adminList.isNullOrEmpty()) {
                    wrappedContext.getString(R.string.msg_stop_using_desc)
                } else {
                    wrappedContext.getString(R.string.msg_ask_using_to_admin)
                }
            }
            else -> {
                wrappedContext.getString(R.string.msg_free_trial_end_desc_format, extraData)
            }
        }
    }
}
