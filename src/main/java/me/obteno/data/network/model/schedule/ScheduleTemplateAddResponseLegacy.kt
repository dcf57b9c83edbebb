/*
 * Models the legacy response to adding schedule templates. It extends BaseHead and adds a BODY
 * whose FAIL_LIST holds one Failed entry per group and template reported in the list. Gson fills
 * the nested classes by their SerializedName keys, and all three types are Serializable. Equality
 * is by value at every level, down to the four fields of each Failed entry.
 */
package me.obteno.data.network.model.schedule

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BaseHead
import java.io.Serializable

/**
 * As a data class, its generated equals and hashCode use only body, so fields inherited from
 * BaseHead never affect equality.
 */
data class ScheduleTemplateAddResponseLegacy(
    @SerializedName("BODY")
    val body: BODY?
) : BaseHead(), Serializable {
    class BODY : Serializable {
        /**
         * Stays null when the payload has no FAIL_LIST key, so callers must handle null separately
         * from an empty list.
         */
        @SerializedName("FAIL_LIST")
        val failList: List<Failed>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BODY) return false

            if (failList != other.failList) return false

            return true
        }

        override fun hashCode(): Int {
            return failList?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "BODY(FAIL_LIST=$failList)"
        }
    }

    class Failed : Serializable {
        @SerializedName("GROUP_ID")
        private val groupId: String? = null
        @SerializedName("GROUP_NAME")
        private val groupName: String? = null

        @SerializedName("TMPL_ID")
        private val tmplId: String? = null

        @SerializedName("TMPL_NAME")
        private val tmplName: String? = null

        override fun toString(): String {
            return "Failed(GROUP_ID=$groupId, GROUP_NAME=$groupName, TMPL_ID=$tmplId, TMPL_NAME=$tmplName)"
        }

        fun getGroupId() = groupId

        fun getGroupName() = groupName

        fun getTmplId() = tmplId

        fun getTmplName() = tmplName

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failed) return false

            if (groupId != other.groupId) return false
            if (groupName != other.groupName) return false
            if (tmplId != other.tmplId) return false
            if (tmplName != other.tmplName) return false

            return true
        }

        /**
         * Nulls count as 0 in the 31-multiplier fold. An all-null entry hashes to 0. With only
         * tmplId set, to a string hashing to h, the steps give 0, 0, h, then 31 × h.
         */
        override fun hashCode(): Int {
            var result = groupId?.hashCode() ?: 0
            result = 31 * result + (groupName?.hashCode() ?: 0)
            result = 31 * result + (tmplId?.hashCode() ?: 0)
            result = 31 * result + (tmplName?.hashCode() ?: 0)
            return result
        }


    }
}
