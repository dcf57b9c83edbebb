/*
 * Serializable parameter that pairs one product detail with its range type, range data and
 * category id.
 */
package me.obteno.io.architecture.fm.leader.data

import java.io.Serializable

data class BradeLixDetailParam(
        val rangeType : String,
        val rangeData : String,
        val categoryId : String,
        val productDetail : BradeLixDetail
) : Serializable
