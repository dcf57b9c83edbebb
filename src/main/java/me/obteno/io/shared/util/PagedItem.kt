/*
 * Pairs one item of any type with an integer total count, immutably.
 */
package me.obteno.io.shared.util

data class PagedItem<T>(val item: T, val totalCount: Int)
