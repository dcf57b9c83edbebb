package me.obteno.data.network.model.request

import com.google.gson.annotations.SerializedName

class RestRequestWorkplaceModifyResponse {

    /**
     * One workplace modification request: the request, the workplace, who asked and, once
     * processed, who approved or rejected it (null before that).
     */
    data class Detail(
        @SerializedName("requestInfo") var requestInfo: RequestInfo,
        @SerializedName("workplaceInfo") var workplaceInfo: WorkplaceInfo,
        @SerializedName("userInfo") var userInfo: UserInfo,
        @SerializedName("approvalUserInfo") var approvalUserInfo: UserInfo?)
}
