package navigation

import me.obteno.io.feature.workplace.navigation.SelectedUserType

/**
 * Opens a workplace's assigned-user page: the workplace id, the list to open (fixed or managing)
 * and the two lists' counts, as WorkplaceNavigationKt's navigateToUserSelection takes them.
 * Written from its callers (InfoSectionBody's assigned-user rows).
 */
typealias NavigateToAssignedUser = (String, SelectedUserType, Int, Int) -> Unit
