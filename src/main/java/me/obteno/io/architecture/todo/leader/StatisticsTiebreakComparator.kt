/*
 * Uses the wrapped comparator's result whenever it separates two items. On a tie, it compares the
 * formatStatistic output of the given statistic instead.
 */
package me.obteno.io.architecture.todo.leader

import java.util.Comparator
import me.obteno.io.architecture.data.todo.TodoBaseStatistics
import me.obteno.io.data.G

class StatisticsTiebreakComparator(private val comparator: Comparator<Any>,
                                   private val statistic: G.TODO.STATISTICS):
    Comparator<Any> {

    // Falls back to the given statistic when the primary comparator ties
    override fun compare(first: Any, second: Any): Int {
        val value = comparator.compare(first, second)
        // Only the zero case reaches the casts. When both formatted results are also equal, the
        // result stays 0.
        return if (value == 0) compareValues(
            (first as TodoBaseStatistics).formatStatistic(statistic),
            (second as TodoBaseStatistics).formatStatistic(statistic)
        ) else value
    }
}
