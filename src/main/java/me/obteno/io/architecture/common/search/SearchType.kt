/*
 * Models the kinds of search the app offers. Fixed kinds are singleton objects, while PLACE and
 * BOARD are data classes that carry options. Computed properties map each kind to a hint, an icon
 * and title for the select view, and a search-history code, each through a when over the subclass.
 * Strings are read from the localized context on every access, so they follow the current locale.
 */
package me.obteno.io.architecture.common.search

import androidx.annotation.DrawableRes
import me.obteno.io.IOApp
import app.resources2.ResourceIds
import app.resources2.StringIds
import java.io.Serializable
import me.obteno.io.cps.R

sealed class SearchType: Serializable {
    object USER : SearchType()

    /**
     * Being a data class, two PLACE values with different options are unequal, but the "is PLACE"
     * branches below treat every configuration alike.
     */
    data class PLACE(
        val hasFilter: Boolean = true,
        val hasSelfInput: Boolean = false,
        val isUserManaging: Boolean = false,
        val maxCount: Int? = null,
    ) : SearchType()

    object TODO_TITLE : SearchType()

    object CUSTOM : SearchType()

    /**
     * The default subType list builds a fresh instance of each sub-type in the order TITLE,
     * CONTENT, CREATOR, TICKET, LOCATION.
     */
    data class BOARD(
        val frgId: String,
        val subType: List<SearchSubType> = listOf(
            SearchSubType.TITLE(),
            SearchSubType.CONTENT(),
            SearchSubType.CREATOR(),
            SearchSubType.TICKET(),
            SearchSubType.LOCATION()
        )
    ) : SearchType()

    object CITY : SearchType()
    object REGION : SearchType()
    object POSITION : SearchType()
    object GRADE : SearchType()
    object RETAILER : SearchType()

    object GROUP : SearchType()

    /**
     * CUSTOM and BOARD have no branch of their own, so they fall through to the default hint.
     */
    val hint: String
        get() = when (this) {
            USER -> IOApp.getLocalizedContext().getString(R.string.searchHintUser)
            is PLACE -> IOApp.getLocalizedContext().getString(R.string.searchHintPlace)
            POSITION -> IOApp.getLocalizedContext().getString(R.string.position)
            GRADE -> IOApp.getLocalizedContext().getString(R.string.grade)
            GROUP -> IOApp.getLocalizedContext().getString(R.string.group)
            TODO_TITLE -> IOApp.getLocalizedContext().getString(R.string.todoTitle)
            CITY -> IOApp.getLocalizedContext().getString(R.string.searchHintCity)
            REGION -> IOApp.getLocalizedContext().getString(R.string.searchHintRegion)
            RETAILER -> IOApp.getLocalizedContext().getString(R.string.searchHintRetailer)
            else -> IOApp.getLocalizedContext().getString(R.string.searchHintDefault)
        }

    /**
     * CITY, REGION, RETAILER, CUSTOM and BOARD fall back to the user icon.
     */
    @get:DrawableRes
    val iconForSelectView: Int
        get() = when (this) {
            USER -> R.drawable.icSelectUser
            is PLACE -> R.drawable.icSelectPlace
            POSITION -> R.drawable.icSelectPosition
            GRADE -> R.drawable.icSelectGrade
            GROUP -> R.drawable.icSelectGroup
            TODO_TITLE -> R.drawable.icSelectTodo
            else -> R.drawable.icSelectUser
        }

    /**
     * CITY, REGION, RETAILER, CUSTOM and BOARD get an empty title.
     */
    val titleForSelectView: String
        get() = when (this) {
            USER -> IOApp.getLocalizedContext().getString(R.string.selectTitleUser)
            is PLACE -> IOApp.getLocalizedContext().getString(R.string.selectTitlePlace)
            POSITION -> IOApp.getLocalizedContext().getString(R.string.position)
            GRADE -> IOApp.getLocalizedContext().getString(R.string.grade)
            GROUP -> IOApp.getLocalizedContext().getString(R.string.group)
            TODO_TITLE -> IOApp.getLocalizedContext().getString(R.string.todoTitle)
            else -> ""
        }

    /**
     * For example, BOARD yields "6" and GROUP "7", while POSITION, GRADE, CUSTOM, CITY, REGION and
     * RETAILER all yield an empty string.
     */
    val searchHistoryType: String
        get() = when (this) {
        USER -> "4"
        is PLACE -> "3"
        POSITION -> ""
        GRADE -> ""
        GROUP -> "7"
        TODO_TITLE -> "5"
        is BOARD -> "6"
        CUSTOM -> ""
        else -> ""
    }
}
