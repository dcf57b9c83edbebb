package me.obteno.io.architecture.kotlin

/**
 * A change of a list's rows, for its adapter: [kind] 0 inserted, 1 changed, 2 removed, 3 the whole
 * list changed; [start] and [count] the rows touched.
 */
data class WorkplaceState(val kind: Int, val start: Int, val count: Int)
