/*
 * Throwable carrying the leave date string, an ErrorBody and the ApiCall during which the check
 * failed.
 */
package me.obteno.core.common.legacy_config.exception

import me.obteno.core.common.legacy_config.ErrorBody

class ResignDateBeforeHireDateException(
    val leaveDate: String,
    val errorBody: ErrorBody,
    val apiCall: ApiCall,
) : Throwable()
