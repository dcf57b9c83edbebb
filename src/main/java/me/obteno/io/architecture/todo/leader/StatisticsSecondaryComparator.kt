/*
 * Wraps a primary comparator and settles its ties by comparing what formatStatistic returns for
 * one chosen statistic on each item.
 */
package me.obteno.io.architecture.todo.leader

import java.util.Comparator
import me.obteno.io.architecture.data.todo.TodoBaseStatistics
import me.obteno.io.data.G

class StatisticsSecondaryComparator(private val comparator: Comparator<Any>,
                                    private val statistic: G.TODO.STATISTICS):
    Comparator<Any> {

    // Falls back to the given statistic when the primary comparator ties
    override fun compare(first: Any, second: Any): Int {
        val value = comparator.compare(first, second)
        return if (value == 0) compareValues(
            (first as TodoBaseStatistics).formatStatistic(statistic),
            (second as TodoBaseStatistics).formatStatistic(statistic)
        ) else value
    }
}
