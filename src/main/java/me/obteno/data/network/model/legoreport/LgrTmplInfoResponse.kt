/*
 * Holds JSON models for templates in two shapes, both filled by Gson through @SerializedName.
 * Detail has every field of Simple plus a reportCnt count, so a list can use Simple and a single
 * view can use Detail.
 */
package me.obteno.data.network.model.legoreport

import com.google.gson.annotations.SerializedName

class LgrTmplInfoResponse {

    /**
     * Every field is nullable, so code that reads a template must handle a key that is absent from
     * the JSON.
     */
    data class Simple(
            @SerializedName("tmplId")
            var tmplId: String?,
            @SerializedName("tmplTitle")
            var tmplTitle: String?,
            @SerializedName("tmplColor")
            var tmplColor: String?,
            @SerializedName("tmplIcon")
            var tmplIcon: String?,
            @SerializedName("placeToSubmit")
            var placeToSubmit: String?
    )

    /**
     * reportCnt is an Int?, so a missing count stays null rather than zero.
     */
    data class Detail(
            @SerializedName("tmplId")
            var tmplId: String?,
            @SerializedName("tmplTitle")
            var tmplTitle: String?,
            @SerializedName("tmplColor")
            var tmplColor: String?,
            @SerializedName("tmplIcon")
            var tmplIcon: String?,
            @SerializedName("placeToSubmit")
            var placeToSubmit: String?,
            @SerializedName("reportCnt")
            var reportCnt: Int?
    )
}
