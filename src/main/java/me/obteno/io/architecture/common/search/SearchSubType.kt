/*
 * Defines the search sub-types used as the default list for SearchType.BOARD, each with a constant
 * numeric id, a display title and a drawable icon. Titles default to strings read from the app's
 * localized context when an instance is built, so an instance keeps the text of the locale active
 * at that moment, including after serialization.
 */
package me.obteno.io.architecture.common.search

import me.obteno.io.IOApp
import app.resources2.ResourceIds
import app.resources2.StringIds
import java.io.Serializable
import me.obteno.io.cps.R

/**
 * The data-class equality of each subclass compares only title and icon, because id is passed to
 * this base constructor and is not a data-class property.
 */
sealed class SearchSubType(
	open val id: Int,
	open val title: String,
	open val icon: Int
) : Serializable {
	/**
	 * Ids are fixed per subclass and are not declared in order: TITLE 0, CONTENT 1, CREATOR 2,
	 * TICKET 3, LOCATION 4.
	 */
	data class CREATOR(
		override val title: String = IOApp.getLocalizedContext().getString(R.string.searchSubTypeCreator),
		override val icon: Int = R.drawable.icSearchSubTypeCreator
	) : SearchSubType(2, title, icon)

	data class TITLE(
		override val title: String = IOApp.getLocalizedContext().getString(R.string.searchSubTypeTitle),
		override val icon: Int = R.drawable.icSearchSubTypeTitle
	) : SearchSubType(0, title, icon)

	data class CONTENT(
		override val title: String = IOApp.getLocalizedContext().getString(R.string.searchSubTypeContent),
		override val icon: Int = R.drawable.icSearchSubTypeContent
	) : SearchSubType(1, title, icon)

	data class LOCATION(
		override val title: String = IOApp.getLocalizedContext().getString(R.string.searchSubTypeLocation),
		override val icon: Int = R.drawable.icSearchSubTypeLocation
	) : SearchSubType(4, title, icon)

	data class TICKET(
		override val title: String = IOApp.getLocalizedContext().getString(R.string.searchSubTypeTicket),
		override val icon: Int = R.drawable.icSearchSubTypeTicket
	) : SearchSubType(3, title, icon)
}
