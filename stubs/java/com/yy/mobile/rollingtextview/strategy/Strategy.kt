// Replaces RollingTextView's char strategies (com.yy.mobile.rollingtextview.strategy:
// CharOrderStrategy, SimpleCharOrderStrategy, NormalAnimationStrategy, Strategy); the Maven
// registry does not serve RollingTextView. A strategy says which characters a column passes
// through and which way it rolls.
package com.yy.mobile.rollingtextview.strategy

interface CharOrderStrategy {
    fun findCharOrder(sourceChar: Char, targetChar: Char, index: Int, order: Iterable<Char>?): Pair<List<Char>, Direction>
}

/** Jumps straight to the new character. */
open class SimpleCharOrderStrategy : CharOrderStrategy {
    override fun findCharOrder(sourceChar: Char, targetChar: Char, index: Int, order: Iterable<Char>?): Pair<List<Char>, Direction> =
        listOf(targetChar) to Direction.SCROLL_DOWN
}

/**
 * Rolls through the characters between the old and the new one in the character order: down when
 * the new one comes later, up when it comes earlier; only the two ends without an order.
 */
open class NormalAnimationStrategy : SimpleCharOrderStrategy() {
    override fun findCharOrder(sourceChar: Char, targetChar: Char, index: Int, order: Iterable<Char>?): Pair<List<Char>, Direction> {
        if (sourceChar == targetChar) return listOf(targetChar) to Direction.SCROLL_DOWN
        if (order == null) return listOf(sourceChar, targetChar) to Direction.SCROLL_DOWN
        val chars = order.toList()
        val oldIndex = chars.indexOf(sourceChar)
        val newIndex = chars.indexOf(targetChar)
        if (oldIndex < 0 || newIndex < 0) return listOf(sourceChar, targetChar) to Direction.SCROLL_DOWN
        return if (oldIndex < newIndex) chars.subList(oldIndex, newIndex + 1) to Direction.SCROLL_DOWN
        else chars.subList(newIndex, oldIndex + 1).reversed() to Direction.SCROLL_UP
    }
}

object Strategy {
    @JvmStatic
    fun NoAnimation(): CharOrderStrategy = SimpleCharOrderStrategy()

    @JvmStatic
    fun NormalAnimation(): CharOrderStrategy = NormalAnimationStrategy()
}
