/*
 * Backs a screen of schedule templates. It filters and orders bookmarked templates read from
 * TempletManager, and it publishes labels, loading state and edit state through LiveData. It also
 * sends bookmark changes through a use case. restoreState is the entry point: it reads a Bundle
 * and either fetches a group's templates, or fetches a user's templates and then loads bookmarks.
 * The fetch helpers merge their results into TempletManager, and loadBookmarkedTemplates reads
 * from it afterwards. scheduleId is set during loading and is the key later used by
 * reloadTemplates and updateFavorites, so both do nothing until a load has run.
 */
package me.obteno.io.architecture.scheduleV3.template

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.injection.UseCaseProvider
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.schedule.GetGroupScheduleTemplates
import me.obteno.domain.usecase.schedule.GetGroupScheduleTemplates.GroupScheduleTemplatesRequest
import me.obteno.domain.usecase.schedule.GetUserScheduleTemplates
import me.obteno.domain.usecase.schedule.GetUserScheduleTemplates.TemplatesRequestValues
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.schedule.usecase.TemplateBookmarkUpdate
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.TempletGroup
import me.obteno.io.shared.schedule.SCHTempletData
import app.resources2.StringIds
import templet.manager.TempletManager
import app.text.AppUtils
import me.obteno.io.cps.R

@HiltViewModel
class TemplateInfoViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getUserScheduleTemplates: GetUserScheduleTemplates,
    private val getGroupScheduleTemplates: GetGroupScheduleTemplates,
) : KotlinBaseViewModel(context) {
    /**
     * Set only by loadBookmarkedTemplates, and stays null until the first load.
     */
    var scheduleId: String? = null
        private set
    /**
     * The last filtered and ordered bookmark list; it is null before any load and is republished
     * unchanged by notifyBookmarkedChanged.
     */
    var bookmarkedTemplates: List<SCHTempletData?>? = null
        private set
    /**
     * A plain flag read by isEditMode and flipped by toggleEditMode; it is separate from
     * editModeState, which only setEditMode and resetEditState write.
     */
    private var editMode: Boolean = false

    private val bookmarkUpdate: TemplateBookmarkUpdate =
        UseCaseProvider.createTemplateBookmarkUpdate(context)

    private val groupNameData = MutableLiveData<String?>()
    val groupName: LiveData<String?> = groupNameData

    private val loadingState = MutableLiveData(false)
    val loadingData: LiveData<Boolean> = loadingState

    private val bookmarkMessage = MutableLiveData<CharSequence?>()
    val bookmarkMessageLiveData: LiveData<CharSequence?> = bookmarkMessage

    private val editModeState = MutableLiveData(false)
    val editModeData: LiveData<Boolean> = editModeState

    private val editButtonText = MutableLiveData(context.getString(R.string.editButtonDefault))
    val editButtonTextLiveData: LiveData<String> = editButtonText

    private val updateSignal = SingleLiveEvent<Unit>()
    val updateSignalLiveData: LiveData<Unit> = updateSignal

    private val refreshSignal = SingleLiveEvent<List<SCHTempletData?>?>()
    val refreshSignalLiveData: LiveData<List<SCHTempletData?>?> = refreshSignal

    private val groupUpdateSignal = SingleLiveEvent<Unit>()
    val groupUpdateSignalLiveData: LiveData<Unit> = groupUpdateSignal

    private val favoriteSignal = SingleLiveEvent<Unit>()
    val favoriteSignalLiveData: LiveData<Unit> = favoriteSignal

    /**
     * Puts both the flag and the published edit state back to off and restores the default button
     * text.
     */
    fun resetEditState() {
        editMode = false
        editButtonText.setValue(wrappedContext.getString(R.string.editButtonDefault))
        editModeState.setValue(false)
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    fun notifyBookmarkedChanged() {
        refreshSignal.setValue(bookmarkedTemplates)
    }

    fun loadBookmarkedTemplates(scheduleId: String?) {
        this.scheduleId = scheduleId

        // A template is kept only when its BOOK_MARK_ON_OFF is non-null and AppUtils.isOne accepts
        // its Int value. compareValues places null indices first, so indices 3, null, 1 come out
        // as null, 1, 3.
        val shrinkTemplates = TempletManager.getInstance().getGroupTemplets(scheduleId).filter {
            it.BOOK_MARK_ON_OFF?.let { num ->
                AppUtils.isOne(num.toInt())
            } ?: false
        }.sortedWith() { lh, rh ->
            compareValues(lh.BOOK_MARK_IDX, rh.BOOK_MARK_IDX)
        }

        bookmarkedTemplates = shrinkTemplates

        // The loading state ends up false for an empty result and true otherwise; the message and
        // the update signal are touched only when something is bookmarked.
        if (shrinkTemplates.isEmpty()) {
            loadingState.setValue(false)
        } else {
            loadingState.setValue(true)
            val favorite = wrappedContext.getString(R.string.favoritesLabel)
            // With four bookmarks this gives the label, a space and 4, and applyTypeface is given
            // the label as the part of the text to style.
            val message = "$favorite " + shrinkTemplates.size
            bookmarkMessage.setValue(
                AppUtils.applyTypeface(
                    message, favorite, wrappedContext.getString(R.string.favoritesTypeface)
                )
            )
            updateSignal.clear()
        }
    }

    /**
     * Fetches the group's templates as a pair: first goes to setEditPermit and second is the
     * template list. An empty list leaves the manager untouched and fires no favoriteSignal.
     */
    private suspend fun processNewGroupSchedule(groupId: String) {
        val res = getGroupScheduleTemplates.invoke(
            GroupScheduleTemplatesRequest(groupId, false)
        )

        if (res.second.isNotEmpty()) {
            val manager = TempletManager.getInstance()
            manager.setEditPermit(res.first)

            val groups: java.util.ArrayList<TempletGroup?> = ArrayList()
            val group = TempletGroup()
            group.GROUP_ID = groupId
            // The list is kept only when every element is a template
            group.TEMPLET_LIST = res.second.filterIsInstance<SCHTempletData?>().let {
                // For example, five results of which one is another type give 4 against 5, so the
                // group is merged with an empty list.
                if (res.second.size == it.size) ArrayList(it) else null
            } ?: ArrayList()
            groups.add(group)
            manager.mergeGroups(groups)

            favoriteSignal.setValue(Unit)
        }
    }

    /**
     * Follows the same flow as the group fetch, but the group gets no GROUP_ID, is merged under
     * the user id through mergeUserGroup, and no signal is fired.
     */
    private suspend fun processNewUserSchedule(userId: String) {
        val res = getUserScheduleTemplates.invoke(
            TemplatesRequestValues(userId, false)
        )

        if (res.isNotEmpty()) {
            val managerT = TempletManager.getInstance()

            val groups: java.util.ArrayList<TempletGroup?> = ArrayList()
            val group = TempletGroup()
            // The list is kept only when every element is a template
            group.TEMPLET_LIST = res.filterIsInstance<SCHTempletData?>().let {
                if (res.size == it.size) ArrayList(it) else null
            } ?: ArrayList()
            groups.add(group)
            managerT.mergeUserGroup(groups, userId)
        }
    }

    /**
     * Repeats the last load with the stored id, re-reading TempletManager without fetching
     * anything; it does nothing before the first load.
     */
    fun reloadTemplates() {
        scheduleId?.let { loadBookmarkedTemplates(it) }
    }

    /**
     * Changes only the flag and the button text; editModeData is not updated here.
     */
    fun toggleEditMode() {
        editMode = !editMode
        if (editMode) editButtonText.setValue(wrappedContext.getString(R.string.editButtonActive))
        else editButtonText.setValue(wrappedContext.getString(R.string.editButtonDefault))
        updateSignal.clear()
    }

    fun setEditMode(mode: Boolean) {
        editModeState.setValue(mode)
    }

    fun setGroupName(group: GroupData) {
        groupNameData.setValue(group.GROUP_NAME)
    }

    /**
     * The edit state is reset first, even when scheduleId is null and no update is sent.
     */
    fun updateFavorites(list: List<SCHTempletData>) {
        resetEditState()

        val groupId = scheduleId
        groupId?.let {
            // mutableFourth is set to Event(true) here and back to Event(false) in both callbacks,
            // bracketing the request.
            mutableFourth.value = (Event(true))
            viewModelScope.launch {
                val requestValues = TemplateBookmarkUpdate.RequestValues(it, list)
                useCaseHandler.execute(
                    bookmarkUpdate,
                    requestValues,
                    object : UseCase.UseCaseCallback<TemplateBookmarkUpdate.ResponseValue?> {
                        override fun onSuccess(response: TemplateBookmarkUpdate.ResponseValue?) {
                            onUpdated(response)
                        }

                        private fun onUpdated(response: TemplateBookmarkUpdate.ResponseValue?) {
                            mutableFourth.value = (Event(false))
                            // A null response only clears that state; the success message,
                            // setDataChanged(true) and the group update signal all need a
                            // response.
                            if (response != null) {
                                mutableThird.value = (Event(
                                    wrappedContext.getString(R.string.favoritesUpdated)
                                ))
                                val manager = TempletManager.getInstance()
                                manager.setDataChanged(true)
                                groupUpdateSignal.clear()
                            }
                        }

                        // The error text passed in is not shown; a fixed failure string is posted
                        // through mutableThird instead.
                        override fun onError(message: String) {
                            mutableFourth.value = (Event(false))
                            mutableThird.setValue(
                                Event(
                                    wrappedContext.getString(R.string.favoritesUpdateFailed)
                                )
                            )
                        }
                    })
            }
        }
    }

    override fun restoreState(arguments: Bundle?) {
        // The leader branch only fetches group templates and does not call
        // loadBookmarkedTemplates, so scheduleId stays as it was.
        if (arguments != null && arguments.getBoolean("EXTRA_KEY_FROM_LEADER")) {
            // From TIRAMISU onward the typed getSerializable is used. Before that, the untyped
            // call is cast with as?, so a value of another type becomes null and nothing is
            // fetched.
            val groupData: GroupData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable("EXTRA_KEY_GROUP_DATA", GroupData::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getSerializable("EXTRA_KEY_GROUP_DATA") as? GroupData
            }

            groupData?.let {
                viewModelScope.launch {
                    processNewGroupSchedule(it.GROUP_ID)
                }
            }
        } else if (arguments != null) {
            val userId = arguments.getString("EXTRA_KEY_USER_DATA")
            userId?.let {
                viewModelScope.launch {
                    // Because processNewUserSchedule suspends inside the same coroutine, bookmarks
                    // are loaded only after the user fetch has merged. The user id also becomes
                    // scheduleId.
                    if (arguments.getBoolean("EXTRA_KEY_MODE")) {
                        processNewUserSchedule(it)
                    }
                    loadBookmarkedTemplates(it)
                }
            }
        }
    }
}
