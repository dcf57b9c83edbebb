package appversion

import me.obteno.data.network.model.AppVersionResponse

/** The store's latest app version as GetLatestAppVersion hands it on: its name and its number. */
class AppVersionInfo(val versionName: String, val versionNumber: String)

fun toAppVersionInfo(response: AppVersionResponse): AppVersionInfo =
    AppVersionInfo(response.appVersionName, response.appVersion)
