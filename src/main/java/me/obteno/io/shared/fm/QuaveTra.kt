/*
 * Bundles a brand, its sales categories, two collection-date labels and a workplace into one
 * Serializable value. createSample builds a filled instance in code through the mutable setters of
 * BrandData and SalesCategoryData.
 */
package me.obteno.io.shared.fm

import java.io.Serializable

import me.obteno.io.shared.workplace.WorkplaceLegacy

data class QuaveTra(
    val brandData: BrandData?,
    val categoryList: List<SalesCategoryData>?,
    val collectDate: String?,
    val lwCollectDate: String?,
    val workplace: WorkplaceLegacy?
) : Serializable {

    /**
     * Declared outside the constructor, so the data class's equals, hashCode, toString and copy
     * ignore it, and a copy starts with null here.
     */
    var moreButtonBackground: Int? = null

    companion object {
        // Builds placeholder sales data with dummy brand and category entries.
        fun createSample(): QuaveTra {
            val brandData = BrandData().apply {
                BRAND_NAME = "더미 브랜드"
            }

            val category1 = SalesCategoryData().apply {
                CATEGORY_NAME = "더미 카테고리 1"
                BRAND_NAME = "더미 브랜드 1"
                // INCREASE_VALUE equals COLLECT_VALUE minus LW_COLLECT_VALUE: 110 − 50 = 60 here
                // and 220 − 100 = 120 below.
                COLLECT_VALUE = 110
                LW_COLLECT_VALUE = 50
                INCREASE_VALUE = 60
                INCREASE_RATE = 2.0.times(100.0)
            }

            val category2 = SalesCategoryData().apply {
                CATEGORY_NAME = "더미 카테고리 2"
                BRAND_NAME = "더미 브랜드 2"
                COLLECT_VALUE = 220
                LW_COLLECT_VALUE = 100
                INCREASE_VALUE = 120
                INCREASE_RATE = 2.0.times(100.0)
            }

            val workplace = WorkplaceLegacy()

            return QuaveTra(brandData, listOf(category1, category2), "오늘(더미)", "지난주(더미)", workplace)
        }
    }
}
