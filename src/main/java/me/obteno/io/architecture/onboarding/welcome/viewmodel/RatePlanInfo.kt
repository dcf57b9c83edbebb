/*
 * Describes one rate-plan card: its type key, icon and title resources, expanded flag, its
 * features grouped by tier as string ids, and the SubActions used for click and select.
 */
package me.obteno.io.architecture.onboarding.welcome.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import kotlinx.collections.immutable.ImmutableList

import util.Analysis.Onboard.SubAction

data class RatePlanInfo(
    val type:               String,
    @DrawableRes val iconRes: Int,
    @StringRes val title:      Int,
    val isExpanded:        Boolean,
    val containFeatures: ImmutableList<ImmutableList<Int>>,
    val clickedSubAction:     SubAction,
    val selectedSubAction:     SubAction,
)
