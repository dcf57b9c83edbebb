/*
 * Defines the closed set of row states for a feature list, each subclass carrying what one kind of
 * row needs: a loading or empty marker, a header, a title, a toggle, a spacer, descriptions, and a
 * bottom detail block. Text and colors come from IOApp.getLocalizedContext(), so they follow the
 * app's current locale. Most subclasses override equals and hashCode to compare their constructor
 * values, so two rows built from the same data count as equal. FeatureToggle keeps identity
 * equality, and the mutable expanded and selected flags never take part in any comparison.
 */
package app.feature

import android.text.SpannableString
import androidx.core.content.ContextCompat
import app.input.Dimens
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import me.obteno.io.IOApp
import me.obteno.io.data.G.PlanAndFeatures.FEATURES
import me.obteno.io.data.G.PlanAndFeatures.PLAN_TYPE
import me.obteno.io.shared.feature.Plan
import me.obteno.io.cps.R

sealed class FeatureState {
    object FeatureLoading : FeatureState()

    /**
     * Both flags are var and both feed equals and hashCode, so a header's hash changes if either
     * flag is reassigned after creation.
     */
    class FeatureHeader(var isActive: Boolean, var isFeatureTitleHeader: Boolean) : FeatureState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FeatureHeader

            if (isActive != other.isActive) return false
            if (isFeatureTitleHeader != other.isFeatureTitleHeader) return false

            return true
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier combination: the result is 31 times the hash of isActive,
            // plus the hash of isFeatureTitleHeader.
            var result = isActive.hashCode()
            result = 31 * result + isFeatureTitleHeader.hashCode()
            return result
        }

        override fun toString(): String {
            return "FeatureHeader(isActive=$isActive, isFeatureTitleHeader=$isFeatureTitleHeader)"
        }
    }

    class FeatureTitle(
            val type: FEATURES,
            val planType: Plan?,
            val action: DashboardEvent.Switch,
            val hasHelp: Boolean,
            val onHelpClick: () -> Unit
    ) : FeatureState() {
        /**
         * Declared without an initializer and set in init, so every new title starts collapsed. It
         * is left out of equals and hashCode, so expanding a title never makes it unequal to a
         * fresh copy.
         */
        var expanded: Boolean
        /**
         * Icon, size and colors are fixed when the object is built. Both width and height take
         * Dimens.width, so the box is square. The colors are resolved once here rather than at
         * draw time.
         */
        val iconRes: Int = R.drawable.K4
        val width: Int = Dimens.width
        val height: Int = Dimens.width
        val textColor: Int = ContextCompat.getColor(IOApp.getLocalizedContext(), R.color.W0)
        val accentColor: Int = ContextCompat.getColor(IOApp.getLocalizedContext(), R.color.T0)

        /**
         * Maps each feature type to one of three strings, looked up on every call. The last named
         * group and the else branch return the same R.string.hw, so any type outside the first two
         * groups gets that string.
         */
        fun getTitle(): String {
            return when (type) {
                FEATURES.REPORT,
                FEATURES.POSTING_BOARD,
                FEATURES.CHATBOT,
                FEATURES.CHATTING,
                FEATURES.EXPENSE_APPROVE,
                FEATURES.TO_DO,
                FEATURES.LOCATION_CHECK -> IOApp.getLocalizedContext().getString(R.string.kw)
                FEATURES.JOURNEY_PLAN,
                FEATURES.ATTENDANCE_CLOSE,
                FEATURES.EDOCUMENT,
                FEATURES.NOTICE_AND_SURVEY -> IOApp.getLocalizedContext().getString(R.string.lw)
                FEATURES.TARGET_MANAGEMENT,
                FEATURES.SALES,
                FEATURES.PRICE,
                FEATURES.INVENTORY,
                FEATURES.DISPLAY_STATUS -> IOApp.getLocalizedContext().getString(R.string.hw)
                else -> IOApp.getLocalizedContext().getString(R.string.hw)
            }
        }

        /**
         * A feature whose level equals the BETA level is always premium. Otherwise, with a plan,
         * the feature is premium when its level is above the plan's level. With a null planType
         * the result is false. Example: if the feature level were 3 and the plan parsed to level
         * 2, the result is true; at equal levels it is false.
         */
        val isPremiumPlan: Boolean
            get() {
                if (type.level == PLAN_TYPE.BETA.level) {
                    return true
                }
                if (planType != null) {
                    val ratePlan = planType.ratePlan
                    // Unknown or missing rate plans fall back to LITE
                    var type2: PLAN_TYPE = PLAN_TYPE.LITE
                    if (ratePlan != null) {
                        try {
                            // valueOf needs an exact match to a PLAN_TYPE constant name. On a
                            // mismatch the exception is swallowed and type2 stays LITE.
                            type2 = PLAN_TYPE.valueOf(ratePlan)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    return type.level > type2.level
                }
                return false
            }

        init {
            expanded = false
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FeatureTitle

            if (type != other.type) return false
            if (planType != other.planType) return false
            if (action != other.action) return false
            if (hasHelp != other.hasHelp) return false
            // Kotlin lambdas compare by reference. Two titles built with separate lambda instances
            // are unequal even when every other field matches.
            if (onHelpClick != other.onHelpClick) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (planType?.hashCode() ?: 0)
            result = 31 * result + action.hashCode()
            result = 31 * result + hasHelp.hashCode()
            result = 31 * result + onHelpClick.hashCode()
            return result
        }

        override fun toString(): String {
            return "FeatureTitle(type=$type, planType=$planType, action=$action, hasHelp=$hasHelp, onHelpClick=$onHelpClick)"
        }
    }

    /**
     * No equals override, so two toggles are equal only if they are the same instance. selected
     * can change freely without affecting equality.
     */
    class FeatureToggle(val type: FEATURES) : FeatureState() {
        var selected = false
    }

    /**
     * A spacer row compared by its size and color values only.
     */
    class FeatureSpace(val size: Int, val color: Int) : FeatureState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FeatureSpace

            if (size != other.size) return false
            if (color != other.color) return false

            return true
        }

        override fun hashCode(): Int {
            var result = size.hashCode()
            result = 31 * result + color.hashCode()
            return result
        }

        override fun toString(): String {
            return "FeatureSpace(size=$size, color=$color)"
        }
    }

    class FeatureDetailDesc(
        val desc: SpannableString,
        val type: FEATURES,
        val onClick: () -> Unit
    ) : FeatureState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FeatureDetailDesc

            // Equality depends on SpannableString's own equals. The onClick lambda, like
            // onHelpClick above, compares by reference.
            if (desc != other.desc) return false
            if (type != other.type) return false
            if (onClick != other.onClick) return false

            return true
        }

        override fun hashCode(): Int {
            var result = desc.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + onClick.hashCode()
            return result
        }

        override fun toString(): String {
            return "FeatureDetailDesc(desc=$desc, type=$type, onClick=$onClick)"
        }
    }

    /**
     * desc is var and is the whole hash, so reassigning it changes the hash.
     */
    class FeatureDesc(var desc: String) : FeatureState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FeatureDesc

            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            return desc.hashCode()
        }

        override fun toString(): String {
            return "FeatureDesc(desc=$desc)"
        }
    }

    class FeatureDetailBottom(
        val type: FEATURES,
        val showDashboardLinkDialog: DashboardEvent.ShowDashboardLink
    ) : FeatureState() {
        /**
         * Builds two lines: the R.string.LD text, a newline, then the R.string.u7 format with the
         * feature's localized label passed as its argument. If the two resolved to "A" and "B",
         * the result is "A\nB".
         */
        fun getDetailText(): String {
            val base = IOApp.getLocalizedContext().getString(R.string.LD)
            val detail =
                    IOApp.getLocalizedContext()
                            .getString(R.string.u7, IOApp.getLocalizedContext().getString(type.label))
            return "$base\n$detail"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FeatureDetailBottom

            if (type != other.type) return false
            // Two bottom rows match only when the ShowDashboardLink events are equal by that
            // class's own equals.
            if (showDashboardLinkDialog != other.showDashboardLinkDialog) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + showDashboardLinkDialog.hashCode()
            return result
        }

        override fun toString(): String {
            return "FeatureDetailBottom(type=$type, showDashboardLinkDialog=$showDashboardLinkDialog)"
        }
    }

    /**
     * Like FeatureLoading, a singleton that carries no data, so every reference is the same
     * instance.
     */
    object FeatureEmpty : FeatureState()
}
