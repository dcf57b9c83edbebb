/*
 * Backs a screen that adds one or more child groups under a parent group. The parent arrives
 * through restoreState from a saved Bundle and is held in group. saveGroup reads that group's
 * groupId, runs the AddGroup use case on the IO dispatcher and turns the ApiResult into a one-shot
 * UiEvent. The row count and per-row checked flags live here: addRow and removeChecked change the
 * count, and setChecked and removeChecked recompute saveEnabled from checkedTags. restoreState has
 * to supply a group before saveGroup, or the save sends no request and emits no event.
 */
package me.obteno.io.architecture.group.edit.add

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources2.StringIds
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.obteno.domain.usecase.group.AddGroup
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.GroupNode
import me.obteno.io.shared.group.Group
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R

@HiltViewModel
class GroupAddViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val addGroup: AddGroup
) : KotlinBaseViewModel(
    context
) {

    /**
     * Starts at 1 for the first row.
     */
    private val mutableGroupCount = MutableLiveData(1)
    val groupCount: LiveData<Int> = mutableGroupCount

    private val mutableSaveEnabled = MutableLiveData(false)
    val saveEnabled: LiveData<Boolean> = mutableSaveEnabled

    /**
     * Keyed by each row's tag. saveEnabled is recomputed from these values after every change, and
     * removing a row drops its entry so it stops counting.
     */
    private val checkedTags = HashMap<Any, Boolean>()

    // Matches text made only of characters that are allowed in a group name
    private val pattern = "[^\\[\\]+\u00d7\u00f7=/<>!@#\u20a9%^&*\u203b\u2018\u201c\"':;,?\\\\.`~|{}\u20ac\u00a3\u00a5$\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2664\u2661\u25c7\u2667\u2606\u25aa\ufe0e\u00a4\u300a\u300b\u00a1\u00bf]*"

    /**
     * Sent through a SingleLiveEvent, so each value is a one-shot signal to the screen.
     */
    sealed class UiEvent {
        object Close : UiEvent()
        object AddNewRow : UiEvent()

        data class SuccessAdd(
            val parentId: String,
            val addedGroupNodes: List<GroupNode>
        ) : UiEvent()

        data class ShowErrorDialog(val title: String, val errorCause: CharSequence?) : UiEvent()
    }

    private val uiEvents = SingleLiveEvent<UiEvent>()
    val uiEventsData: LiveData<UiEvent> = uiEvents

    private val mutableGroup = MutableLiveData<Group?>()
    val group: LiveData<Group?> = mutableGroup

    /**
     * Reads the parent Group under "EXTRA_KEY_DATA". API 33 and later use the typed
     * getSerializable overload, while older versions use a safe cast, so a value of the wrong type
     * becomes null. A null bundle leaves the current group unchanged.
     */
    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            val group = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("EXTRA_KEY_DATA", Group::class.java)
            } else {
                bundle.getSerializable("EXTRA_KEY_DATA") as? Group
            }
            mutableGroup.value = group
        }
    }

    /**
     * The AddNewRow event is emitted before the count changes. A null count counts as 0, so a
     * count of 1 becomes 2.
     */
    fun addRow() {
        uiEvents.value = UiEvent.AddNewRow
        mutableGroupCount.value = (mutableGroupCount.value ?: 0) + 1
    }

    fun setChecked(tag: Any, checked: Boolean) {
        checkedTags[tag] = checked
        mutableSaveEnabled.value = hasUnchecked()
    }

    fun close() {
        uiEvents.value = UiEvent.Close
    }

    fun removeChecked(tag: Any) {
        if (groupCount.value ?: 0 > 0) mutableGroupCount.value = (mutableGroupCount.value ?: 0) - 1

        checkedTags.remove(tag)
        mutableSaveEnabled.value = hasUnchecked()
    }

    /**
     * True when at least one tracked tag is false. An empty map gives false.
     */
    private fun hasUnchecked(): Boolean {
        return checkedTags.values.any { contain -> !contain }
    }

    fun saveGroup(groupNames: List<String>) {
        viewModelScope.launch {

            // Set to Event(true) before the request and back to Event(false) after it, so the two
            // calls bracket the background work.
            mutableFourth.value = Event(true)

            val result = withContext(Dispatchers.IO) {
                // With no parent group the lambda returns null and skips the request. The result
                // then stays null, so only the two mutableFourth updates happen.
                val nodeId = group.value?.groupId ?: return@withContext null

                addGroup(
                    AddGroup.AddGroupRequestValues(
                        groupNames,
                        nodeId,
                        isTutorialInComplete = FuncSet.getIsSettingsPageLanding()
                    )
                )
            }

            mutableFourth.value = Event(false)

            if (result != null) {
                when (result) {
                    is ApiResult.Success -> {
                        uiEvents.value = UiEvent.SuccessAdd(
                            group.value?.groupId!!,
                            result.data
                        )
                    }
                    is ApiResult.Error -> {
                        // Only these three error codes produce a dialog. Any other code, or a null
                        // errorBody, emits nothing.
                        when (result.errorBody?.errorCode) {
                            "GROUP_DEPTH_CANNOT_EXCEED_7_LEVELS" -> {
                                uiEvents.value = UiEvent.ShowErrorDialog(
                                    wrappedContext.getString(
                                        R.string.ccx_issue_hierarchy_level_describe_text
                                    ),
                                    null
                                )
                            }

                            "GROUP_NAME_DUPLICATION" -> {
                                // errorData is read as the list of names that clashed, and these
                                // names become the dialog's message body.
                                val names =
                                    result.errorBody?.errorData as List<String>
                                val contents = formatNames(names)
                                uiEvents.value = UiEvent.ShowErrorDialog(
                                    wrappedContext.getString(
                                        R.string.ccx_group_same_name_describe_text
                                    ),
                                    contents
                                )
                            }

                            "GROUP_NAME_HAVE_NOT_ALLOW_CHARACTERS" -> {
                                uiEvents.value = UiEvent.ShowErrorDialog(
                                    wrappedContext.getString(
                                        R.string.ccx_group_have_illegal_name_describe_text
                                    ),
                                    null
                                )

                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Prefixes each name with "·" and joins them with newlines, adding none after the last. For
     * example ["A", "B"] gives "·A\n·B", and an empty list gives "".
     */
    fun formatNames(list: List<String>): String {
        val sb = StringBuilder()
        list.map { "·$it" }.forEachIndexed { index, name ->
            sb.append(name)
            if (index != list.lastIndex) {
                sb.append("\n")
            }
        }

        return sb.toString()
    }

    /**
     * matches requires the whole input to fit the pattern. The pattern can match an empty string,
     * so find always matches at index 0. Its value is therefore the leading run of characters the
     * pattern accepts. It is the whole input when isValid is true and empty when the first
     * character is rejected.
     */
    fun validateInput(input: String): Pair<Boolean, String> {
        val isValid = Regex(pattern).matches(input)
        val illegalWords = Regex(pattern).find(input)?.value ?: ""
        return Pair(isValid, illegalWords)
    }

}
