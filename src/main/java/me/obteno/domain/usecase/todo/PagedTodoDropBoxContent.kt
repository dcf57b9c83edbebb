/*
 * Result type for one page of dropbox items, with a total count and a last-page flag.
 */
package me.obteno.domain.usecase.todo

import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxItem

data class PagedTodoDropBoxContent(
    val content: List<DropboxItem>,
    val totalCount: Int,
    val isLast: Boolean
)
