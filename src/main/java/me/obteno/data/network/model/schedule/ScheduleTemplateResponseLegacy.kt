/*
 * Maps the legacy template-list response. Beside the BaseHead header, BODY carries an
 * edit-permission flag as a raw string and a list of groups, each holding SCHTempletData
 * templates. Gson fills everything by SerializedName key, and outside code can read only a group's
 * templates, through getTemplates.
 */
package me.obteno.data.network.model.schedule

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.legacy.SCHTempletData
import java.io.Serializable

/**
 * Has no equals override, so two responses with identical content still compare unequal unless
 * they are the same instance.
 */
class ScheduleTemplateResponseLegacy : BaseHead(), Serializable {
    @SerializedName("BODY")
    var body: BODY? = null

    class BODY {
        @SerializedName("IS_EDIT_PERMIT")
        val isEditPermit: String? = null

        @SerializedName("LIST")
        val templatesGroups: List<TemplateGroup>? = null
    }

    class TemplateGroup {
        @SerializedName("GROUP_ID")
        private var groupId: String? = null

        @SerializedName("GROUP_NAME")
        private var groupName: String? = null

        /**
         * Gson accepts either TMPL_LIST or TEMPLET_LIST for this field. If both keys appear, the
         * one read last wins.
         */
        @SerializedName(value = "TMPL_LIST", alternate = ["TEMPLET_LIST"])
        private var templates: List<SCHTempletData>? = null
            private set

        fun getTemplates() = templates

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TemplateGroup) return false

            if (groupId != other.groupId) return false
            if (groupName != other.groupName) return false
            if (templates != other.templates) return false

            return true
        }

        override fun hashCode(): Int {
            var result = groupId?.hashCode() ?: 0
            result = 31 * result + (groupName?.hashCode() ?: 0)
            result = 31 * result + (templates?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "TemplateGroup(groupId=$groupId, groupName=$groupName, templates=$templates)"
        }
    }
}
