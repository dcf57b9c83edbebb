/*
 * Gson TypeToken subclass fixing the generic type to DuplicatedDelegationPeriod.
 */
package me.obteno.io.feature.approval.delegate

import com.google.gson.reflect.TypeToken

class ApprovalDelegateRequestViewModelParseErrorDataTypeTokenClosure1x1 : TypeToken<DuplicatedDelegationPeriod>()
