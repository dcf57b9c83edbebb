/*
 * Bundles board group results with an author-category flag; it carries no Gson annotations.
 */
package me.obteno.data.network.model.workplace

data class WorkplaceBoardModel(
    val hasAuthorCategories: Boolean,
    val boards: List<WorkplaceFrResponse.FrGroupResultDto>
)
