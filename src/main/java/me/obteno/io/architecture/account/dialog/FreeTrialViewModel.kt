/*
 * Builds the admin list, title, subtitle and flags for a free-trial-over or service-stop screen
 * from a saved bundle. restoreState has to run first, because it sets the lateinit type that
 * loadAdmins reads and it is the only caller of loadAdmins. loadAdmins puts a header row first,
 * appends the given admins and pushes every derived value to its LiveData. onResult turns an Admin
 * picked from the list into a one-shot event.
 */
package me.obteno.io.architecture.account.dialog

import android.content.Context
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import me.obteno.io.architecture.data.account.Admin
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import app.resources2.StringIds
import me.obteno.io.cps.R

@HiltViewModel
class FreeTrialViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Read by loadAdmins; reading it before restoreState sets it throws.
     */
    private lateinit var type: FreeTrialType

    /**
     * Backing list published through adminListState; each loadAdmins call appends to it.
     */
    private val admins = ArrayList<Admin>()

    /**
     * Formatted into the free-trial title; it stays empty when the bundle has no data string.
     */
    private var message: String = ""

    private val adminListState = MutableLiveData<ArrayList<Admin>>(ArrayList())
    val adminList = adminListState as LiveData<ArrayList<Admin>>

    private val serviceStopState = MutableLiveData<Boolean?>()
    val serviceStop = serviceStopState as LiveData<Boolean?>

    private val emptyState = MutableLiveData<Boolean?>()
    val empty = emptyState as LiveData<Boolean?>

    private val buttonEnabledState = MutableLiveData<Boolean?>()
    val buttonEnabled = buttonEnabledState as LiveData<Boolean?>

    private val subtitleState = MutableLiveData<String?>()
    val subtitle = subtitleState as LiveData<String?>

    private val titleState = MutableLiveData<String?>()
    val title = titleState as LiveData<String?>

    private val eventState = MutableLiveData<Event<Admin>?>()
    val eventStateLive = eventState as LiveData<Event<Admin>?>

    private val eventLive = MutableLiveData<Event<Admin>?>()
    val event = eventLive as LiveData<Event<Admin>?>

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle leaves everything unset, so no LiveData receives a value.
        if (savedInstanceState != null) {

            type = savedInstanceState.getSerializable("EXTRA_KEY_TYPE") as FreeTrialType

            savedInstanceState.getSerializable("EXTRA_KEY_DATA")?.let { message = it as String }

            @Suppress("UNCHECKED_CAST")
            loadAdmins(savedInstanceState.getSerializable("EXTRA_KEY_DATA_LIST") as ArrayList<Admin>?)
        }
    }

    /**
     * Items that are not an Admin are ignored.
     */
    override fun onResult(item: Any) {
        if (item is Admin) {
            eventLive.value = Event(item)
        }
    }
    private fun loadAdmins(data: ArrayList<Admin>?) {
        val emptyAdmin = Admin()
        run {
            // index is 0 when data has at least one admin and 1 when it is null or empty, so the
            // throwing else branch below is never reached. For FREE_TRIAL_OVER the header is a
            // list header or a support header; for other types it is blank when admins exist and a
            // fixed contact string when they don't.
            val index = if (data?.isNotEmpty() == true) 0 else 1
            emptyAdmin.userName = when (index) {
                0 -> {
                    when (type) {
                        FreeTrialType.FREE_TRIAL_OVER ->
                            wrappedContext.getString(R.string.admin_list_header)
                        else -> {
                            ""
                        }
                    }
                }
                1 -> {
                    when (type) {
                        FreeTrialType.FREE_TRIAL_OVER ->
                            wrappedContext.getString(R.string.support_contact_header)
                        else -> {
                            "support@company.example"
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // The header row is always added first, so admins is never empty after this: emptyState is
        // false and buttonEnabled is true only when type is SERVICE_STOP.
        admins.add(emptyAdmin)
        if (data?.isNotEmpty() == true)
            admins.addAll(data)

        adminListState.value = admins
        serviceStopState.value = type == FreeTrialType.SERVICE_STOP
        subtitleState.value = (if (type == FreeTrialType.SERVICE_STOP) wrappedContext.getString(R.string.service_stop_subtitle) else wrappedContext.getString(R.string.free_trial_over_subtitle))
        emptyState.value = admins.isEmpty()
        buttonEnabledState.value = admins.isNotEmpty() && type == FreeTrialType.SERVICE_STOP
        // Service stop picks the admin-specific title only when data had admins; for example, null
        // data gives service_stop_title.
        titleState.value = when (type) {
            FreeTrialType.SERVICE_STOP ->
                (if (data?.isNotEmpty() == true) wrappedContext.getString(R.string.service_stop_title_admins) else wrappedContext.getString(R.string.service_stop_title))
            else ->
                wrappedContext.getString(R.string.free_trial_over_title, message)
        }
    }
}
