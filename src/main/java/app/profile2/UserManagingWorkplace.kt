/*
 * Holds the ids and names of the workplaces a user manages, with null-tolerant helpers.
 */
package app.profile2


data class UserManagingWorkplace(val workplaceIds: List<String>? = emptyList(),
								 val workplaceNames: List<String>? = emptyList())
{
	val isWorkplaceIdsEmpty get() = workplaceIds.isNullOrEmpty()
	val workplaceCount get() = workplaceNames?.size ?: 0
	/**
	 * This returns an empty string when the names list is null or empty.
	 */
	val firstWorkplaceName get() = if (workplaceNames == null) "" else if (!workplaceNames.isEmpty()) workplaceNames.first() else ""
}
