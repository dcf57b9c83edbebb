/*
 * Gives the shapes that workplace JSON is read into with Gson: Default holds the core identity,
 * address and coordinate fields, Info adds retailer data and a user count, and Detail adds
 * location, image, attribute, count and flag fields on top of both. Legacy is a separate flat
 * shape for upper-case keys. Default and Info keep the identity equality of Any, so value equality
 * exists only on Detail and Legacy. Gson builds each class through its no-arg constructor, so a
 * field whose key is missing keeps its initial value.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * Has no fields of its own and only groups the nested shapes, which callers name as
 * WorkplaceInfoDto.Detail and so on.
 */
class WorkplaceInfoDto {
    open class Default {
        /**
         * Gson reads either the camelCase name or the upper-case alternate into the same field,
         * but writes only the camelCase name when serializing.
         */
        @SerializedName(value = "workplaceId", alternate = ["WORKPLACE_ID"])
        var workplaceId: String? = null

        @SerializedName(value = "workplaceCode", alternate = ["WORKPLACE_CODE"])
        var workplaceCode: String? = null

        @SerializedName(value = "workplaceName", alternate = ["WORKPLACE_NAME"])
        var workplaceName: String? = null

        @SerializedName(value = "workplaceAddr", alternate = ["WORKPLACE_ADDR"])
        var workplaceAddr: String? = null

        @SerializedName(value = "workplaceAddrDetail", alternate = ["WORKPLACE_ADDR_DETAIL"])
        var workplaceAddrDetail: String? = null

        /**
         * Unlike the fields above, the coordinates have no upper-case alternate and are Double, so
         * a WORKPLACE_LAT key is not read into Default; Legacy reads that key instead.
         */
        @SerializedName("workplaceLat")
        var workplaceLat: Double? = null

        @SerializedName("workplaceLng")
        var workplaceLng: Double? = null

        @SerializedName("qrImgPath")
        var qrImgPath: String? = null

        @SerializedName(value = "isDelete", alternate = ["IS_DELETE"])
        var isDelete: Boolean? = null
    }

    /**
     * Open so Detail can extend it; it inherits every Default field together with its key mapping.
     */
    open class Info : Default() {
        @SerializedName("retailerInfo")
        var retailerInfo: WorkplaceRetailerDto.Info? = null

        @SerializedName("userCnt")
        var userCnt: Int? = null

    }

    /**
     * Detail is final, so the is-Detail check in equals cannot meet a subclass that adds fields of
     * its own.
     */
    class Detail : Info() {
        @SerializedName("stateInfo")
        var stateInfo: WorkplaceStateDto.Info? = null

        @SerializedName("cityInfo")
        var cityInfo: WorkplaceCityDto.Info? = null

        @SerializedName("regionInfo")
        var regionInfo: WorkplaceRegionDto.Info? = null

        @SerializedName("workplaceRepImg")
        var workplaceRepImg: WorkplaceAttrImgListDto.Default? = null

        /**
         * These four fields are non-null, with defaults of 0.0 and empty strings that stay in
         * place when the JSON omits the key; isUseGps holds a String, not a Boolean, so callers
         * compare its text.
         */
        @SerializedName("workplaceRadius")
        var workplaceRadius: Double = 0.0

        @SerializedName("formattedAddr")
        var formattedAddr: String = ""

        @SerializedName("mapType")
        var mapType: String = ""

        @SerializedName("isUseGps")
        var isUseGps: String = ""

        @SerializedName("workplaceAttrTextList")
        var workplaceAttrTextList: List<WorkplaceAttrTextResponse.Info>? = null

        @SerializedName("workplaceAttrOptionList")
        var workplaceAttrOptionList: List<WorkplaceAttrOptionResponse.Info>? = null

        /**
         * Read from workplaceUserCnt, a key separate from the inherited userCnt, so the two counts
         * are stored independently and can differ.
         */
        @SerializedName("workplaceUserCnt")
        var workplaceUserCount: Int? = null

        @SerializedName("managingWorkplaceUserCnt")
        var managingWorkplaceUserCount: Int? = null

        @SerializedName("isBookmark")
        var isBookmark: String? = null

        @SerializedName("backgroundRepImgInfo")
        var backgroundRepImgInfo: WorkplaceAttrImgListDto.Default? = null

        @SerializedName("repImgInfo")
        var repImgInfo: WorkplaceAttrDto.Info? = null

        @SerializedName("repImgTotalCnt")
        var repImgTotalCnt: Int? = null

        @SerializedName("attWorkplaceAuth")
        var attWorkplaceAuth: String? = null

        @SerializedName("distance")
        var distance: Double? = null

        @SerializedName("isDeletable")
        var isDeletable: String? = null

        /**
         * Two Details are equal only when other is also a Detail and all thirty fields match, with
         * the eleven inherited from Default and Info checked first; nested DTOs go through their
         * own equals, and the attribute lists compare element by element in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Detail) return false

            if (workplaceId != other.workplaceId || workplaceCode != other.workplaceCode) return false
            if (workplaceName != other.workplaceName || workplaceAddr != other.workplaceAddr) return false
            if (workplaceAddrDetail != other.workplaceAddrDetail) return false
            if (workplaceLat != other.workplaceLat || workplaceLng != other.workplaceLng) return false
            if (qrImgPath != other.qrImgPath || isDelete != other.isDelete) return false
            if (retailerInfo != other.retailerInfo || userCnt != other.userCnt) return false

            if (stateInfo != other.stateInfo) return false

            if (cityInfo != other.cityInfo) return false

            if (regionInfo != other.regionInfo) return false

            if (workplaceRepImg != other.workplaceRepImg) return false
            // The non-null Double is compared with compareTo, the total order of Double.compare,
            // under which NaN equals NaN and 0.0 differs from -0.0, in line with the
            // Double.hashCode used below.
            if (workplaceRadius.compareTo(other.workplaceRadius) != 0) return false

            if (formattedAddr != other.formattedAddr) return false

            if (mapType != other.mapType) return false

            if (isUseGps != other.isUseGps) return false

            if (workplaceAttrTextList != other.workplaceAttrTextList) return false

            if (workplaceAttrOptionList != other.workplaceAttrOptionList) return false

            if (workplaceUserCount != other.workplaceUserCount) return false

            if (managingWorkplaceUserCount != other.managingWorkplaceUserCount) return false

            if (isBookmark != other.isBookmark) return false

            if (backgroundRepImgInfo != other.backgroundRepImgInfo) return false

            if (repImgInfo != other.repImgInfo) return false

            if (repImgTotalCnt != other.repImgTotalCnt) return false

            if (attWorkplaceAuth != other.attWorkplaceAuth) return false

            if (distance != other.distance) return false

            if (isDeletable != other.isDeletable) return false

            return true
        }

        /**
         * Folds the same thirty fields as equals in the same order, with null adding 0; a freshly
         * built Detail hashes to 0, because its non-null defaults, 0.0 and three empty strings,
         * all hash to 0.
         */
        override fun hashCode(): Int {
            var result = workplaceId?.hashCode() ?: 0
            result = 31 * result + (workplaceCode?.hashCode() ?: 0)
            result = 31 * result + (workplaceName?.hashCode() ?: 0)
            result = 31 * result + (workplaceAddr?.hashCode() ?: 0)
            result = 31 * result + (workplaceAddrDetail?.hashCode() ?: 0)
            result = 31 * result + (workplaceLat?.hashCode() ?: 0)
            result = 31 * result + (workplaceLng?.hashCode() ?: 0)
            result = 31 * result + (qrImgPath?.hashCode() ?: 0)
            result = 31 * result + (isDelete?.hashCode() ?: 0)
            result = 31 * result + (retailerInfo?.hashCode() ?: 0)
            result = 31 * result + (userCnt?.hashCode() ?: 0)
            result = 31 * result + (stateInfo?.hashCode() ?: 0)
            result = 31 * result + (cityInfo?.hashCode() ?: 0)
            result = 31 * result + (regionInfo?.hashCode() ?: 0)
            result = 31 * result + (workplaceRepImg?.hashCode() ?: 0)
            result = 31 * result + workplaceRadius.hashCode()
            result = 31 * result + formattedAddr.hashCode()
            result = 31 * result + mapType.hashCode()
            result = 31 * result + isUseGps.hashCode()
            result = 31 * result + (workplaceAttrTextList?.hashCode() ?: 0)
            result = 31 * result + (workplaceAttrOptionList?.hashCode() ?: 0)
            result = 31 * result + (workplaceUserCount?.hashCode() ?: 0)
            result = 31 * result + (managingWorkplaceUserCount?.hashCode() ?: 0)
            result = 31 * result + (isBookmark?.hashCode() ?: 0)
            result = 31 * result + (backgroundRepImgInfo?.hashCode() ?: 0)
            result = 31 * result + (repImgInfo?.hashCode() ?: 0)
            result = 31 * result + (repImgTotalCnt?.hashCode() ?: 0)
            result = 31 * result + (attWorkplaceAuth?.hashCode() ?: 0)
            result = 31 * result + (distance?.hashCode() ?: 0)
            result = 31 * result + (isDeletable?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints only the nineteen fields Detail declares; inherited ones such as workplaceId and
         * workplaceName do not appear in the output.
         */
        override fun toString(): String {
            return "Detail(stateInfo=$stateInfo, cityInfo=$cityInfo, regionInfo=$regionInfo, workplaceRepImg=$workplaceRepImg, workplaceRadius=$workplaceRadius, formattedAddr=$formattedAddr, mapType=$mapType, isUseGps=$isUseGps, workplaceAttrTextList=$workplaceAttrTextList, workplaceAttrOptionList=$workplaceAttrOptionList, workplaceUserCount=$workplaceUserCount, managingWorkplaceUserCount=$managingWorkplaceUserCount, isBookmark=$isBookmark, backgroundRepImgInfo=$backgroundRepImgInfo, repImgInfo=$repImgInfo, repImgTotalCnt=$repImgTotalCnt, attWorkplaceAuth=$attWorkplaceAuth, distance=$distance, isDeletable=$isDeletable)"
        }
    }

    /**
     * Reads the flat upper-case key format into private fields; outside code can read only the id
     * and name through the two getters, and the rest only via equals, hashCode and toString.
     */
    class Legacy {
        @SerializedName("WORKPLACE_NAME")
        private var WORKPLACE_NAME: String? = null

        /**
         * The coordinates and DISTANCE are non-null numbers defaulting to 0, so a missing key and
         * a key holding 0 give the same value.
         */
        @SerializedName("WORKPLACE_LAT")
        private var WORKPLACE_LAT: Double = 0.0

        @SerializedName("WORKPLACE_LNG")
        private var WORKPLACE_LNG: Double = 0.0

        @SerializedName("WORKPLACE_ID")
        private var WORKPLACE_ID: String? = null

        @SerializedName("WORKPLACE_CODE")
        private var WORKPLACE_CODE: String? = null

        @SerializedName("WORKPLACE_ADDR")
        private var WORKPLACE_ADDR: String? = null

        @SerializedName("WORKPLACE_ADDR_DETAIL")
        private var WORKPLACE_ADDR_DETAIL: String? = null

        /**
         * IS_USER_WORKPLACE is an Int and USER_CNT a String, while the user count in Info is an
         * Int.
         */
        @SerializedName("IS_USER_WORKPLACE")
        private var IS_USER_WORKPLACE: Int = 0

        @SerializedName("USER_CNT")
        private var USER_CNT: String? = null

        @SerializedName("IS_BOOKMARK")
        private var IS_BOOKMARK: String? = null

        @SerializedName("DISTANCE")
        private var DISTANCE: Int = 0

        fun getWorkplaceId(): String? {
            return WORKPLACE_ID
        }

        fun getWorkplaceName(): String? {
            return WORKPLACE_NAME
        }

        /**
         * Matches all eleven fields; the two coordinates use compareTo, like workplaceRadius in
         * Detail, while the Ints and nullable Strings use plain equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Legacy) return false

            if (WORKPLACE_NAME != other.WORKPLACE_NAME) return false
            if (WORKPLACE_LAT.compareTo(other.WORKPLACE_LAT) != 0) return false
            if (WORKPLACE_LNG.compareTo(other.WORKPLACE_LNG) != 0) return false
            if (WORKPLACE_ID != other.WORKPLACE_ID) return false
            if (WORKPLACE_CODE != other.WORKPLACE_CODE) return false
            if (WORKPLACE_ADDR != other.WORKPLACE_ADDR) return false
            if (WORKPLACE_ADDR_DETAIL != other.WORKPLACE_ADDR_DETAIL) return false
            if (IS_USER_WORKPLACE != other.IS_USER_WORKPLACE) return false
            if (USER_CNT != other.USER_CNT) return false
            if (IS_BOOKMARK != other.IS_BOOKMARK) return false
            if (DISTANCE != other.DISTANCE) return false

            return true
        }

        /**
         * A default-constructed Legacy hashes to 0, because null Strings add 0 and both 0.0 and 0
         * hash to 0. An Int's hashCode is its own value, so IS_USER_WORKPLACE = 1 alone,
         * multiplied by 31 three more times after it is added, contributes 29791.
         */
        override fun hashCode(): Int {
            var result = WORKPLACE_NAME?.hashCode() ?: 0
            result = 31 * result + WORKPLACE_LAT.hashCode()
            result = 31 * result + WORKPLACE_LNG.hashCode()
            result = 31 * result + (WORKPLACE_ID?.hashCode() ?: 0)
            result = 31 * result + (WORKPLACE_CODE?.hashCode() ?: 0)
            result = 31 * result + (WORKPLACE_ADDR?.hashCode() ?: 0)
            result = 31 * result + (WORKPLACE_ADDR_DETAIL?.hashCode() ?: 0)
            result = 31 * result + IS_USER_WORKPLACE.hashCode()
            result = 31 * result + (USER_CNT?.hashCode() ?: 0)
            result = 31 * result + (IS_BOOKMARK?.hashCode() ?: 0)
            result = 31 * result + DISTANCE.hashCode()
            return result
        }

        /**
         * Labels each value with its JSON key name, so logged output reads like the wire format.
         */
        override fun toString(): String {
            return "Legacy(WORKPLACE_NAME=$WORKPLACE_NAME, WORKPLACE_LAT=$WORKPLACE_LAT, WORKPLACE_LNG=$WORKPLACE_LNG, WORKPLACE_ID=$WORKPLACE_ID, WORKPLACE_CODE=$WORKPLACE_CODE, WORKPLACE_ADDR=$WORKPLACE_ADDR, WORKPLACE_ADDR_DETAIL=$WORKPLACE_ADDR_DETAIL, IS_USER_WORKPLACE=$IS_USER_WORKPLACE, USER_CNT=$USER_CNT, IS_BOOKMARK=$IS_BOOKMARK, DISTANCE=$DISTANCE)"
        }
    }
}
