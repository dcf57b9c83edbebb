/*
 * Two dashboard events, each a thin wrapper around a callback passed in by whoever raises the
 * event. Equality, hashing and toString all delegate to that callback, so two events of the same
 * kind match only when their action objects are equal under the function object's own equals.
 */
package app.feature

import me.obteno.io.data.G.PlanAndFeatures.FEATURES
import me.obteno.io.shared.feature.Plan

sealed class DashboardEvent {

    class ShowDashboardLink(val action: (String) -> Unit) :
        DashboardEvent() {
        /**
         * Equality rests on action alone, and hashCode below hashes that same action, so equal
         * events always hash alike, as hash-based collections require.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowDashboardLink) return false

            if (action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            return action.hashCode()
        }

        override fun toString(): String {
            return "ShowDashboardLink(action=$action)"
        }
    }

    /**
     * The action receives the feature, the plan and the switch's new state, in that order.
     */
    class Switch(val action: (FEATURES, Plan?, Boolean) -> Unit) : DashboardEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Switch) return false

            if (action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            return action.hashCode()
        }

        override fun toString(): String {
            return "Switch(action=$action)"
        }
    }
}
