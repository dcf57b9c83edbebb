/*
 * Holds a single compile-time constant, maxDepth, set to seven.
 */
package me.obteno.core.config.group

object GroupConfig {
    const val maxDepth = 7
}
