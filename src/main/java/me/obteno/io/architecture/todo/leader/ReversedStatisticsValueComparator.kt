package me.obteno.io.architecture.todo.leader

import java.util.Comparator
import me.obteno.io.architecture.data.todo.TodoBaseStatistics

class ReversedStatisticsValueComparator(private val useRate: Boolean):
    Comparator<Any> {

    // Compares second against first, reversing the order of StatisticsValueComparator
    override fun compare(first: Any, second: Any): Int {
        second as TodoBaseStatistics
        first as TodoBaseStatistics
        val uno = (if (useRate) second.rate else second.value)
        val dos = (if (useRate) first.rate else first.value)
        // With values 3 and 5, compareValues(5, 3) is positive, so the item with 5 sorts first.
        return compareValues(uno, dos)
    }
}
