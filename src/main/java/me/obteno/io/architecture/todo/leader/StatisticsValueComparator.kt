package me.obteno.io.architecture.todo.leader

import java.util.Comparator
import me.obteno.io.architecture.data.todo.TodoBaseStatistics

class StatisticsValueComparator(private val useRate: Boolean): Comparator<Any> {
    override fun compare(first: Any, second: Any): Int {
        first as TodoBaseStatistics
        second as TodoBaseStatistics
        val uno = (if (useRate) first.rate else first.value)
        val dos = (if (useRate) second.rate else second.value)
        // Values 3 and 5 give a negative result, so the item with 3 sorts first.
        return compareValues(uno, dos)
    }
}
