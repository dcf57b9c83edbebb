/*
 * Carries the installed and newest version labels alongside a separate isLatest flag.
 */
package profile

data class ProfileAppVersion(
    val currentVersionLabel: String,
    val latestVersionLabel: String,
    val isLatest: Boolean
)
