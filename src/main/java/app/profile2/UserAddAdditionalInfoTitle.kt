/*
 * Holds a single mutable flag for whether the additional-info title shows extra content.
 */
package app.profile2

data class UserAddAdditionalInfoTitle(var showExtra: Boolean = false)
