/*
 * Contract for one statistic that has a value, a rate and formatted text.
 */
package me.obteno.io.architecture.data.todo

import me.obteno.io.data.G

interface TodoBaseStatistics {
    val value: Int
    val rate: Double
    fun formatStatistic(statistics: G.TODO.STATISTICS): String?
}
