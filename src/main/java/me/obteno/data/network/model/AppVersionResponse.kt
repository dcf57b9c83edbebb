/*
 * Holds the app version reply that Gson fills by the keys appVersion, appVersionName and empty,
 * and gives it value equality by hand over those three fields.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * 앱 버전의 응답 객체.
 */
class AppVersionResponse(
    /**
     * 앱 버전.
     */
    @SerializedName("appVersion")
    var appVersion: String,
    /**
     * 앱 버전 이름.
     */
    @SerializedName("appVersionName")
    var appVersionName: String,
    /**
     * 빈 응답 여부.
     */
    @SerializedName("empty")
    var isEmpty: Boolean
) {

    /**
     * Equal only when all three fields match, the same fields hashCode combines, so equal objects
     * always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppVersionResponse) return false

        if (appVersion != other.appVersion) {
            return false
        }

        if (appVersionName != other.appVersionName) {
            return false
        }

        return isEmpty == other.isEmpty
    }

    /**
     * For "a", "b", false: 97, then 31*97+98=3105, then 31*3105+1237=97492.
     */
    override fun hashCode(): Int {
        var result = appVersion.hashCode()
        result = 31 * result + appVersionName.hashCode()
        result = 31 * result + isEmpty.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppVersionResponse(appVersion=$appVersion, appVersionName=$appVersionName, empty=$isEmpty)"
    }
}
