package me.obteno.io.architecture.leader.home

import androidx.recyclerview.widget.DiffUtil

/**
 * Home rows are the same row when they are the same kind of feature with the same title; their
 * contents are unchanged when the models are equal (the models are data classes).
 */
class FeatureDiffCallback : DiffUtil.ItemCallback<FeatureUiModel>() {
    override fun areItemsTheSame(oldItem: FeatureUiModel, newItem: FeatureUiModel): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: FeatureUiModel, newItem: FeatureUiModel): Boolean =
        oldItem == newItem
}
