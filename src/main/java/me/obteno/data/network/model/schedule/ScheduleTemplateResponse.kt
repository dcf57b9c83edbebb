/*
 * Holds the short form of a schedule template: a numeric id, a name and an optional color.
 * Equality and hashing cover all three fields.
 */
package me.obteno.data.network.model.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class ScheduleTemplateResponse {
    class Simple {
        @SerializedName("tmplId")
        @Expose
        @JvmField
        var tmplId: Int = 0

        /**
         * Has no default, so Gson or the caller must assign it before equals, hashCode or toString
         * run. Reading it unset throws UninitializedPropertyAccessException.
         */
        @SerializedName("tmplName")
        @Expose
        lateinit var tmplName: String

        @SerializedName("tmplColor")
        @Expose
        @JvmField
        var tmplColor: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Simple) return false

            if (tmplId != other.tmplId) return false
            if (tmplName != other.tmplName) return false
            if (tmplColor != other.tmplColor) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tmplId.hashCode()
            result = 31 * result + tmplName.hashCode()
            result = 31 * result + (tmplColor?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Simple(tmplId=$tmplId, tmplName=$tmplName, tmplColor=$tmplColor)"
        }
    }
}
