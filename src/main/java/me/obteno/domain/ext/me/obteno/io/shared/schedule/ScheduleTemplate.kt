package me.obteno.domain.ext.me.obteno.io.shared.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Describes a schedule template by id, name and color. As a data class, its equality and hashing
 * compare all three fields.
 */
data class ScheduleTemplate(
    @SerializedName("tmplId")
    val tmplId: Int,    // Template Id
    @SerializedName("tmplName")
    val tmplName: String, //Template Name
    @SerializedName("tmplColor")
    val tmplColor: String
) : Serializable
