/*
 * Describes a document group, its display order, favourites state and operators, with optional
 * fields nullable.
 */
package me.obteno.data.network.model.document

data class DocumentGroup(
    val documentGroupId: String,
    val name: String,
    val order: Int,
    val description: String?,
    val isFavorites: Boolean?,
    val favoritesIdx: Int?,
    val documentGroupOperators: List<DocumentGroupOperator>?,
    val isOperator: Boolean
)
