// Replaces RollingTextView's char strategies under the names the app calls them by
// (velverio.strategy: RollingStrategy, RangeStrategy, StrategyFactory); the Maven registry does not
// serve RollingTextView, and the tree's copies of these strategies are library code built on its
// shrunk internals. A strategy says which characters a column passes through and which way it rolls.
package velverio.strategy

import com.yy.mobile.rollingtextview.strategy.Direction

interface RollingStrategy {
    fun charsBetween(previousChar: Char, currentChar: Char, index: Int, characters: Iterable<Char>?): Pair<List<Char>, Direction>
}

/** Jumps straight to the new character. */
open class BaseStrategy : RollingStrategy {
    override fun charsBetween(previousChar: Char, currentChar: Char, index: Int, characters: Iterable<Char>?): Pair<List<Char>, Direction> =
        listOf(currentChar) to Direction.SCROLL_DOWN
}

/**
 * Rolls through the characters between the old and the new one in the character order: down when
 * the new one comes later, up when it comes earlier; only the two ends without an order.
 */
open class RangeStrategy : BaseStrategy() {
    override fun charsBetween(previousChar: Char, currentChar: Char, index: Int, characters: Iterable<Char>?): Pair<List<Char>, Direction> {
        if (previousChar == currentChar) return listOf(currentChar) to Direction.SCROLL_DOWN
        if (characters == null) return listOf(previousChar, currentChar) to Direction.SCROLL_DOWN
        val order = characters.toList()
        val oldIndex = order.indexOf(previousChar)
        val newIndex = order.indexOf(currentChar)
        if (oldIndex < 0 || newIndex < 0) return listOf(previousChar, currentChar) to Direction.SCROLL_DOWN
        return if (oldIndex < newIndex) order.subList(oldIndex, newIndex + 1) to Direction.SCROLL_DOWN
        else order.subList(newIndex, oldIndex + 1).reversed() to Direction.SCROLL_UP
    }
}

object StrategyFactory {
    @JvmStatic
    fun createDefaultStrategy(): RollingStrategy = BaseStrategy()

    @JvmStatic
    fun createRangeStrategy(): RollingStrategy = RangeStrategy()
}
