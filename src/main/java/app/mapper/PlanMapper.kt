/*
 * Extension functions turn the feature and billing network models into the shared Plan and
 * PlanAndFeatures types; toPlanAndFeatures reuses toPlan for the nested billing info.
 */
package app.mapper

import me.obteno.data.network.model.feature.BillingAndOptions
import me.obteno.data.network.model.feature.Info
import me.obteno.io.shared.feature.Plan
import me.obteno.io.shared.feature.PlanAndFeatures

/**
 * Copies all nine plan fields one to one.
 */
fun Info.toPlan(): Plan = Plan(
    id = id,
    startDt = startDt,
    ratePlan = ratePlan,
    fee = fee,
    currency = currency,
    regDt = regDt,
    trialExpiredDate = trialExpiredDate,
    freeTrialDays = freeTrialDays,
    reason = reason
)

/**
 * plan is null when clientBillingInfo is absent; each feature use flag is copied as is, with no
 * conversion.
 */
fun BillingAndOptions.toPlanAndFeatures(): PlanAndFeatures = PlanAndFeatures(
    plan = clientBillingInfo?.toPlan(),
    attUse = attUse,
    schUse = schUse,
    attCloseUse = attCloseUse,
    jpUse = jpUse,
    tdUse = tdUse,
    c2eUse = c2eUse,
    lgrUse = lgrUse,
    frUse = frUse,
    chatUse = chatUse,
    quaveTraUse = quaveTraUse,
    fmPriceUse = fmPriceUse,
    fmInventoryUse = fmInventoryUse,
    fmDisplayUse = fmDisplayUse,
    tamUse = tamUse,
    exrUse = exrUse,
    documentUse = documentUse,
    aiChatbotUse = aiChatbotUse,
    locationCheckUse = locationCheckUse
)
