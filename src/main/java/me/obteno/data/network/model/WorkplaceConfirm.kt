/*
 * Maps a workplace-list response onto plain objects that Gson fills by reflection from upper-case
 * JSON keys, so the private setters do not block deserialization while keeping values read-only
 * for Kotlin callers. The outer object, whose other fields come from BaseHead, holds a Body under
 * "BODY", and Body holds the "LIST" array of Info entries. Each class writes its own equals,
 * hashCode and toString, and Body delegates to List equality and through it to Info.equals,
 * element by element.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

class WorkplaceConfirm : BaseHead() {
    /**
     * Null when the response has no "BODY" key, so callers must handle a missing body as well as a
     * null or empty list.
     */
    @SerializedName("BODY")
    var body: Body? = null

    class Body {
        @SerializedName("LIST")
        var list: List<Info>? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Body) return false

            // List equality compares sizes and then each pair of Info entries in order, so the
            // same entries in a different order make two bodies unequal, while two null lists
            // count as equal.
            if (list != other.list) return false

            return true
        }

        override fun hashCode(): Int {
            // A null list hashes to 0, which agrees with equals treating two null lists as equal.
            return list?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Body(list=$list)"
        }
    }

    class Info {
        @SerializedName("WORKPLACE_ID")
        var workplaceId: String? = null
            private set

        @SerializedName("WORKPLACE_NAME")
        var workplaceName: String? = null
            private set

        @SerializedName("WORKPLACE_CODE")
        var workplaceCode: String? = null
            private set

        /**
         * Kept as the raw JSON string and never parsed here; with no getter, only equals, hashCode
         * and toString read it.
         */
        @SerializedName("WIFI_LIST")
        private var wifiList: String? = null

        /**
         * Stays 0 when the JSON omits "MATCH_CNT", because the no-argument constructor runs this
         * initializer before Gson fills the fields it finds.
         */
        @SerializedName("MATCH_CNT")
        private var matchCnt: Int = 0

        @SerializedName("WORKPLACE_ADDR")
        var workplaceAddr: String? = null
            private set

        @SerializedName("WORKPLACE_LAT")
        var workplaceLat: Double = 0.0
            private set

        @SerializedName("WORKPLACE_LNG")
        var workplaceLng: Double = 0.0
            private set

        @SerializedName("DISTANCE")
        var distance: Int = 0
            private set

        @SerializedName("ATT_WORKPLACE_AUTH")
        var attWorkplaceAuth: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Info) return false

            if (workplaceId != other.workplaceId) return false
            if (workplaceName != other.workplaceName) return false
            if (workplaceCode != other.workplaceCode) return false
            if (wifiList != other.wifiList) return false
            if (matchCnt != other.matchCnt) return false
            if (workplaceAddr != other.workplaceAddr) return false
            // Using compareTo instead of != keeps equals consistent with Double.hashCode: NaN
            // matches NaN, but 0.0 and -0.0 differ.
            if (workplaceLat.compareTo(other.workplaceLat) != 0) return false
            if (workplaceLng.compareTo(other.workplaceLng) != 0) return false
            if (distance != other.distance) return false
            if (attWorkplaceAuth != other.attWorkplaceAuth) return false

            return true
        }

        override fun hashCode(): Int {
            // Each field is folded in as result = 31 * result + hash, with null strings adding 0
            // and Int overflow simply wrapping. For example, an Info with no keys filled has
            // all-null strings, zero ints and 0.0 doubles, and hashes to 0.
            var result = workplaceId?.hashCode() ?: 0
            result = 31 * result + (workplaceName?.hashCode() ?: 0)
            result = 31 * result + (workplaceCode?.hashCode() ?: 0)
            result = 31 * result + (wifiList?.hashCode() ?: 0)
            result = 31 * result + matchCnt.hashCode()
            result = 31 * result + (workplaceAddr?.hashCode() ?: 0)
            result = 31 * result + workplaceLat.hashCode()
            result = 31 * result + workplaceLng.hashCode()
            result = 31 * result + distance.hashCode()
            result = 31 * result + (attWorkplaceAuth?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Info(workplaceId=$workplaceId, workplaceName=$workplaceName, workplaceCode=$workplaceCode, wifiList=$wifiList, matchCnt=$matchCnt, workplaceAddr=$workplaceAddr, workplaceLat=$workplaceLat, workplaceLng=$workplaceLng, distance=$distance, attWorkplaceAuth=$attWorkplaceAuth)"
        }

    }
}
