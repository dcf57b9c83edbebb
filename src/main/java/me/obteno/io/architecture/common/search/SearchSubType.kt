package me.obteno.io.architecture.common.search

import me.obteno.io.IOApp
import app.resources2.ResourceIds
import app.resources2.StringIds
import java.io.Serializable

/**
 * Each subtype carries a fixed id that is not its declaration order, for example TITLE is 0 but
 * CREATOR is 2, so the ids must not be derived from position.
 */
sealed class SearchSubType(
	open val id: Int,
	open val title: String,
	open val icon: Int
) : Serializable {
	/**
	 * The default title is read from the localized context when the instance is built, so it
	 * reflects the locale at creation time, not at display time.
	 */
	data class CREATOR(
		override val title: String = IOApp.getLocalizedContext().getString(StringIds.searchSubTypeCreator),
		override val icon: Int = ResourceIds.icSearchSubTypeCreator
	) : SearchSubType(2, title, icon)

	data class TITLE(
		override val title: String = IOApp.getLocalizedContext().getString(StringIds.searchSubTypeTitle),
		override val icon: Int = ResourceIds.icSearchSubTypeTitle
	) : SearchSubType(0, title, icon)

	data class CONTENT(
		override val title: String = IOApp.getLocalizedContext().getString(StringIds.searchSubTypeContent),
		override val icon: Int = ResourceIds.icSearchSubTypeContent
	) : SearchSubType(1, title, icon)

	data class LOCATION(
		override val title: String = IOApp.getLocalizedContext().getString(StringIds.searchSubTypeLocation),
		override val icon: Int = ResourceIds.icSearchSubTypeLocation
	) : SearchSubType(4, title, icon)

	data class TICKET(
		override val title: String = IOApp.getLocalizedContext().getString(StringIds.searchSubTypeTicket),
		override val icon: Int = ResourceIds.icSearchSubTypeTicket
	) : SearchSubType(3, title, icon)
}
