/*
 * Gson-mapped model of a workplace-attributes reply: a header with a message and status code, and
 * a body holding a list of attributes. Each attribute can carry a plain value, a chosen option, a
 * list of options, and lists of images and files; each image and file also carries the workplace
 * and user data attached to it. Every property is nullable, and apart from totalCnt, the lists and
 * the nested objects, each one is a String, so callers must null-check and convert values such as
 * sizes, coordinates and flags themselves.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * Root object. Gson fills properties by reflection from the JSON keys named in SerializedName, so
 * a key absent from the payload leaves its property null.
 */
data class WorkplaceAttributesResponse(
    @SerializedName("HEADER")
    val header: Header?,
    @SerializedName("BODY")
    val body: Body?
) {
    /**
     * A missing or null ATTR_LIST leaves attrResponses null rather than an empty list.
     */
    data class Body(
        @SerializedName("ATTR_LIST")
        val attrResponses: List<AttrResponse>?
    )

    /**
     * statusCode is kept as the raw String from the payload; any check of success happens outside
     * this class.
     */
    data class Header(
        @SerializedName("MSG")
        val message: String?,
        @SerializedName("STATUS_CODE")
        val statusCode: String?
    )

    /**
     * Mirrors ImageResponse field for field under FILE_ keys, so a change to one shape usually
     * needs the same change in the other.
     */
    data class FileResponse(
        @SerializedName("ATTR_ID")
        val attrId: String?,
        @SerializedName("ATTR_NAME")
        val attrName: String?,
        @SerializedName("FILE_ID")
        val fileId: String?,
        @SerializedName("FILE_PATH")
        val filePath: String?,
        @SerializedName("FILE_NAME")
        val fileName: String?,
        @SerializedName("FILE_SIZE")
        val fileSize: String?,
        @SerializedName("IS_MANAGED")
        val isManaged: String?,
        @SerializedName("REG_DT")
        val regDate: String?,
        @SerializedName("WORKPLACE_INFO")
        val workplaceInfo: WorkplaceInfoResponse?,
        @SerializedName("USER_INFO")
        val userInfo: UserInfoResponse?
    )

    /**
     * fileSize-style values such as imgSize and the IS_MANAGED flag arrive as Strings and are not
     * parsed here.
     */
    data class ImageResponse(
        @SerializedName("ATTR_ID")
        val attrId: String?,
        @SerializedName("ATTR_NAME")
        val attrName: String?,
        @SerializedName("IMG_ID")
        val imgId: String?,
        @SerializedName("IMG_PATH")
        val imgPath: String?,
        @SerializedName("IMG_NAME")
        val imgName: String?,
        @SerializedName("IMG_SIZE")
        val imgSize: String?,
        @SerializedName("IS_MANAGED")
        val isManaged: String?,
        @SerializedName("REG_DT")
        val regDate: String?,
        @SerializedName("WORKPLACE_INFO")
        val workplaceInfo: WorkplaceInfoResponse?,
        @SerializedName("USER_INFO")
        val userInfo: UserInfoResponse?
    )


    /**
     * isResign and isLeader are String flags, not Booleans, so their accepted values are decided
     * by the code reading them.
     */
    data class UserInfoResponse(
        @SerializedName("USER_ID")
        val userId: String?,
        @SerializedName("USER_NAME")
        val userName: String?,
        @SerializedName("LOGIN_EMAIL")
        val loginEmail: String?,
        @SerializedName("USER_REG_IMG")
        val userRegImg: String?,
        @SerializedName("WORKPLACE_ID")
        val workplaceId: String?,
        @SerializedName("WORKPLACE_NAME")
        val workplaceName: String?,
        @SerializedName("GROUP_ID")
        val groupId: String?,
        @SerializedName("GROUP_NAME")
        val groupName: String?,
        @SerializedName("PHONE")
        val phone: String?,
        @SerializedName("IS_RESIGN")
        val isResign: String?,
        @SerializedName("IS_LEADER")
        val isLeader: String?,
        @SerializedName("ROLE_TYPE")
        val roleType: String?
    )

    /**
     * selected is a String flag telling whether this option is the chosen one within an
     * attribute's optionList.
     */
    data class OptionResponse(
        @SerializedName("OPTION_ID")
        val optionId: String?,
        @SerializedName("OPTION_NAME")
        val optionName: String?,
        @SerializedName("SELECTED")
        val selected: String?
    )

    /**
     * Latitude and longitude are Strings; converting them to numbers can fail on blank or
     * malformed input.
     */
    data class WorkplaceInfoResponse(
        @SerializedName("WORKPLACE_ID")
        val workplaceId: String?,
        @SerializedName("WORKPLACE_CODE")
        val workplaceCode: String?,
        @SerializedName("WORKPLACE_NAME")
        val workplaceName: String?,
        @SerializedName("WORKPLACE_ADDR")
        val workplaceAddr: String?,
        @SerializedName("WORKPLACE_LAT")
        val workplaceLat: String?,
        @SerializedName("WORKPLACE_LNG")
        val workplaceLng: String?,
        @SerializedName("STATE_ID")
        val stateId: String?,
        @SerializedName("STATE_NAME")
        val stateName: String?,
        @SerializedName("CITY_ID")
        val cityId: String?,
        @SerializedName("CITY_NAME")
        val cityName: String?
    )

    /**
     * One attribute entry. Which of value, optionId/optionName, optionList, imgList or fileList is
     * filled presumably depends on dataType, and totalCnt is the only numeric field, left null if
     * the key is missing.
     */
    data class AttrResponse(
        @SerializedName("ATTR_ID")
        val attrId: String?,
        @SerializedName("ATTR_NAME")
        val attrName: String?,
        @SerializedName("DATA_TYPE")
        val dataType: String?,
        @SerializedName("IS_EDIT_PERMIT")
        val isEditPermit: String?,
        @SerializedName("OPTION_ID")
        val optionId: String?,
        @SerializedName("OPTION_NAME")
        val optionName: String?,
        @SerializedName("VALUE")
        val value: String?,
        @SerializedName("TOTAL_CNT")
        val totalCnt: Int?,
        @SerializedName("OPTION_LIST")
        val optionList: List<OptionResponse>?,
        @SerializedName("IMG_LIST")
        val imgList: List<ImageResponse>?,
        @SerializedName("FILE_LIST")
        val fileList: List<FileResponse>?,
    )
}
