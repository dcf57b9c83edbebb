/*
 * Keeps the board screen's state (the current board, page index and reload flag) and turns
 * navigation requests into NavigationEvent values. Observers read these through the navigation
 * LiveData. Every method assigns events.value directly, so calls must happen on the main thread,
 * as LiveData.setValue requires.
 */
package me.obteno.io.architecture.board

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.data.Account
import me.obteno.io.data.G.BOARD.ACTION
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import me.obteno.io.net.data.FieldReportGroupData

@HiltViewModel
class BoardViewModel @Inject constructor() : ViewModel() {

    var board: Board? = null
    var pageIndex = -1
    var forceReload = false

    private val events = MutableLiveData<NavigationEvent>()
    /**
     * Exposes the mutable source as read-only, so only this view model can emit events.
     */
    val navigation = events as LiveData<NavigationEvent>

    fun navigateToBoard(
        destination: FRAGMENT_TYPE?,
        frgId: String?,
        num2: String?,
        objId: String?,
        num1: String?,
        action: ACTION?
    ) {
        // The order of the arguments changes by case. HOME sends (frgId, num2, num1, action). A
        // non-HOME destination with an action sends (frgId, action, false, num1). Without an
        // action it sends (frgId, num2, false, num1). A null frgId becomes "". For example, HOME
        // with frgId null, num2 "5", num1 "7" and no action emits (HOME, false, "", "5", "7",
        // null).
        destination?.let {
            if (destination == FRAGMENT_TYPE.HOME)
                postNavigation(destination, false, frgId ?: "", num2, num1, action)
            else
                action?.let {
                    postNavigation(destination, false, frgId ?: "", action, false, num1)
                } ?: postNavigation(destination, false, frgId ?: "", num2, false, num1)
        } ?: run {
            // With no destination, navigation happens only when there is exactly one field report
            // group. It then goes HOME with that group's id and name. Zero groups or two or more
            // emit nothing.
            val frgList = Account.getFieldReportGroups()
            if (frgList.size < 2) {
                val frg: FieldReportGroupData? = frgList.firstOrNull() as FieldReportGroupData?
                frg?.let {
                    events.value = NavigationEvent(FRAGMENT_TYPE.HOME, false, frg.FRG_ID, frg.FRG_NAME)
                }
            }
        }
    }

    fun navigate(
        target: FRAGMENT_TYPE,
        feedback: Boolean = false,
        num1: Any? = null
    )
    {
        events.value = NavigationEvent(target, feedback, num1)
    }

    fun postNavigation(
        target: FRAGMENT_TYPE,
        feedback: Boolean,
        num1: Any?,
        num2: Any?,
        objId: Any?,
        action: Any?
    )
    {
        // Despite its name, this sets the value synchronously instead of posting it.
        events.value = NavigationEvent(target, feedback, num1, num2, objId, action)
    }

    /**
     * The meaning of the num fields depends on which method filled them, as the mapping in
     * navigateToBoard shows.
     */
    class NavigationEvent (
        val target: FRAGMENT_TYPE,
        val feedback: Boolean = false,
        val num1: Any? = null,
        val num2: Any? = null,
        val num3: Any? = null,
        val num4: Any? = null
    )
}
