/*
 * Defines the rows of a plan and features list. PlanItem wraps a nullable plan record and derives
 * every display value from planType, which is resolved once and cached. Its getters recompute
 * their text on each read, while asteriskText and guideText are fixed when the item is built. The
 * parameterless objects are layout markers with no data, and Feature carries one feature with its
 * enabled flag and open callback.
 */
package plan.ui

import android.text.SpannableString

import app.datetime.DateTimeUtils
import app.resources2.StringIds
import app.resources2.ViewIds
import app.input.Dimens
import app.text.AppUtils

import kotlin.math.abs

import me.obteno.core.config.client.ClientConfig
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.daysFromNow
import me.obteno.io.architecture.ext.formatDateShort
import me.obteno.io.architecture.ext.parseDateTimeSafe
import me.obteno.io.architecture.ext.setAbsoluteSize
import me.obteno.io.data.G.PlanAndFeatures.FEATURES
import me.obteno.io.data.G.PlanAndFeatures.PLAN_TYPE
import me.obteno.io.cps.R

sealed class FeatureItem {
    data class PlanItem(
        private val data: me.obteno.io.shared.feature.Plan?,
        val openGarriNixDialog: DialogAction.OpenGarriNixDialog,
        val openDashBoardLinkDialog: DialogAction.OpenDashBoardLinkDialog,
        val openSelectRatePlan: DialogAction.OpenDashBoardLinkDialog
    ): FeatureItem() {
        // Unknown or missing rate plans fall back to LITE
        val planType: PLAN_TYPE by lazy {
            // valueOf matches the constant name exactly, so "PRO" gives PRO while "pro" throws and
            // becomes LITE; the lazy result is cached after first access.
            data?.ratePlan?.let {
                try {
                    PLAN_TYPE.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    PLAN_TYPE.LITE
                }
            } ?: PLAN_TYPE.LITE
        }

        val highlightColorRes = R.color.planHighlight
        /**
         * Built once at construction, from whatever locale the localized context has at that
         * moment.
         */
        val asteriskText = "*${IOApp.getLocalizedContext().getString(R.string.asteriskNote)}"
        /**
         * Guide title, a line break, then the guide message with the argument string filled into
         * its format placeholder.
         */
        val guideText = IOApp.getLocalizedContext().getString(R.string.guideTitle) + "\n" + IOApp.getLocalizedContext().getString(R.string.guideMessage, IOApp.getLocalizedContext().getString(R.string.guideMessageArgument))

        /**
         * Recomputed on each read: a free trial shows the dot-formatted registration date, a tilde
         * and the short expiry date, and a null plan gives empty text.
         */
        val validityText: String
            get() = when (planType) {
                PLAN_TYPE.FREE_TRIAL -> {
                    data?.let {
                        "${DateTimeUtils.DOT_DATE.print(it.regDt.parseDateTimeSafe(DateTimeUtils.ISO_DATE_TIME))}" +
                                "~" +
                                "${it.trialExpiredDate?.parseDateTimeSafe(DateTimeUtils.ISO_DATE)?.formatDateShort()}"
                    } ?: ""
                }
                PLAN_TYPE.BETA -> ""
                PLAN_TYPE.STANDARD,
                PLAN_TYPE.PRO,
                PLAN_TYPE.LITE -> IOApp.getLocalizedContext().getString(R.string.paidPlanValidity)
                PLAN_TYPE.ENTERPRISE -> ""
            }

        /**
         * False only for ENTERPRISE, the one tier whose price is fixed text rather than a fee.
         */
        val isPurchasable get() = when (planType) {
            PLAN_TYPE.ENTERPRISE -> false
            else -> true
        }

        val priceLabel: SpannableString
            get() = when (planType) {
                PLAN_TYPE.FREE_TRIAL -> try {
                    // daysFromNow is cut to Int; positive counts show as D-n, zero or negative as
                    // D+ the absolute value: 5 gives D-5, 0 gives D+0, -3 gives D+3.
                    data?.trialExpiredDate?.run { daysFromNow().toInt().let { days ->
                        if (days > 0) {
                            SpannableString("D-$days")
                        } else {
                            SpannableString("D+${abs(days)}")
                        }
                    } } ?: SpannableString("")
                } catch (e: NumberFormatException) {
                    SpannableString("")
                }
                PLAN_TYPE.BETA,
                PLAN_TYPE.LITE,
                PLAN_TYPE.STANDARD,
                PLAN_TYPE.PRO -> {
                    data?.let {
                        // Text is the formatted fee, a space and the currency; only the currency
                        // part is resized, and a null plan or fee yields empty text.
                        it.fee?.toDouble()?.let { fee ->
                            SpannableString(
                                "${ AppUtils.formatDoubleObj(fee) } ${it.currency}"
                            ).also { priceText ->
                                it.currency?.let { currency ->
                                    priceText.setAbsoluteSize(Dimens.currencyTextSize(), currency)
                                }
                            }
                        }
                    } ?: SpannableString("")
                }
                // The whole enterprise label is resized, unlike paid tiers where only the currency
                // is.
                PLAN_TYPE.ENTERPRISE -> SpannableString(IOApp.getLocalizedContext().getString(R.string.enterprisePrice)).also {
                    it.setAbsoluteSize(Dimens.enterpriseTextSize())
                }
            }

        val badgeRes: Int
            get() = when (planType) {
                PLAN_TYPE.FREE_TRIAL -> R.color.freeTrialBadge
                PLAN_TYPE.LITE,
                PLAN_TYPE.STANDARD,
                PLAN_TYPE.PRO,
                PLAN_TYPE.BETA,
                PLAN_TYPE.ENTERPRISE -> R.color.planBadge
            }

        val isKoreanPromoVisible
            get() = with(ClientConfig) {
                // True only for country code kr in any case with a tier other than FREE_TRIAL or
                // ENTERPRISE, e.g. KR with PRO gives true, KR with ENTERPRISE false.
                if (countryCode.equals("kr", ignoreCase = true)) {
                    when (planType) {
                        PLAN_TYPE.FREE_TRIAL,
                        PLAN_TYPE.ENTERPRISE -> false
                        else -> true
                    }
                } else {
                    false
                }
            }
        val isFreeTrial get() = when (planType) {
            PLAN_TYPE.FREE_TRIAL -> true
            else -> false
        }
    }
    /**
     * Marker rows without data, inserted by the list adapter when it expands a section; being
     * objects, each one equals only itself.
     */
    object Divider: FeatureItem()
    object SectionHeader: FeatureItem()
    object GroupStart: FeatureItem()
    data class FeatureTitle(val title: String): FeatureItem()
    object Footer: FeatureItem()
    data class Feature(
        val isEnable: Boolean,
        val featureInfo: FEATURES,
        val openFeature: DialogAction.OpenFeature
    )
}
