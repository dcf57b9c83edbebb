/*
 * Describes three ways of selecting dates: one date, a period, or a view with no selection. Each
 * variant carries nullable lists of inactivated, disabled and bulleted DateTime values. It returns
 * them through the abstract accessors, so callers can read the lists without knowing which variant
 * they hold. Only Single and Period have a selected value, and only Period has the two counts.
 */
package me.obteno.design_system

import org.joda.time.DateTime

/**
 * The base-class properties are private and never read here; each variant's override returns the
 * value from its own constructor instead.
 */
sealed class SelectionMode(
    private val inActivatedList: List<DateTime>?,
    private val disabledList: List<DateTime>?,
    private val bulletList: List<DateTime>?) {

    abstract fun inActivatedList(): List<DateTime>?
    abstract fun disabledList(): List<DateTime>?
    abstract fun bulletList(): List<DateTime>?

    data class Single(
        private val selected: DateTime? = null,
        private val inActivatedList: List<DateTime>? = null,
        private val disabledList: List<DateTime>? = null,
        private val bulletList: List<DateTime>? = null,
    ): SelectionMode(inActivatedList, disabledList, bulletList) {
        fun selected(): DateTime? {
            return selected
        }

        override fun inActivatedList(): List<DateTime>? {
            return inActivatedList
        }

        override fun disabledList(): List<DateTime>? {
            return disabledList
        }

        override fun bulletList(): List<DateTime>? {
            return bulletList
        }
    }

    /**
     * Selected is a nullable pair whose start and end may each be null on their own, so a range
     * with only one end chosen can be held.
     */
    data class Period(
        private val selected: Pair<DateTime?, DateTime?>? = null,
        private val inActivatedList: List<DateTime>? = null,
        private val disabledList: List<DateTime>? = null,
        private val bulletList: List<DateTime>? = null,
        private val maxCount: Int = 0,
        private val fixedCount: Int = 0) : SelectionMode(inActivatedList, disabledList, bulletList) {
        fun selected(): Pair<DateTime?, DateTime?>? {
            return selected
        }

        override fun inActivatedList(): List<DateTime>? {
            return inActivatedList
        }

        override fun disabledList(): List<DateTime>? {
            return disabledList
        }

        override fun bulletList(): List<DateTime>? {
            return bulletList
        }

        /**
         * Both counts default to 0, and nothing here checks them against each other or against the
         * selected pair.
         */
        fun maxCount(): Int {
            return maxCount
        }

        fun fixedCount(): Int {
            return fixedCount
        }
    }

    /**
     * View has no selected accessor, only the three lists.
     */
    data class View(
        private val inActivatedList: List<DateTime>? = null,
        private val disabledList: List<DateTime>? = null,
        private val bulletList: List<DateTime>? = null) : SelectionMode(inActivatedList, disabledList, bulletList) {

        override fun inActivatedList(): List<DateTime>? {
            return inActivatedList
        }

        override fun disabledList(): List<DateTime>? {
            return disabledList
        }

        override fun bulletList(): List<DateTime>? {
            return bulletList
        }
    }
}
