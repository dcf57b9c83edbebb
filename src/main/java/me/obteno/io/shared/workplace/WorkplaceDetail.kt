/*
 * Extends Workplace with deletion flags, state, city, region, address, map and GPS settings, an
 * image count, and text and option attribute lists.
 */
package me.obteno.io.shared.workplace

import me.obteno.io.shared.city.City
import me.obteno.io.shared.region.Region
import me.obteno.io.shared.state.State

/**
 * Every field is a nullable val, so values are fixed at construction, and Workplace is built
 * through its no-argument constructor.
 */
data class WorkplaceDetail(
        val isDelete: Boolean? = null,
        val isDeletable: Boolean? = null,
        val stateInfo: State? = null,
        val cityInfo: City? = null,
        val regionInfo: Region? = null,
        val formattedAddr: String? = null,
        val mapType: String? = null,
        val isUseGps: Boolean? = null,
        val workplaceImgTotalCount: Int? = null,
        val workplaceAttrTextList: List<WorkplaceAttrText>? = null,
        val workplaceAttrOptionList: List<WorkplaceAttrOption>? = null
)
    : Workplace()
