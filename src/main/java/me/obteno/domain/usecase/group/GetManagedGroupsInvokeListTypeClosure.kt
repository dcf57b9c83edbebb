/*
 * Captures the generic type List<Any>, with wildcards suppressed, as a Gson TypeToken.
 */
package me.obteno.domain.usecase.group

import com.google.gson.reflect.TypeToken

class GetManagedGroupsInvokeListTypeClosure : TypeToken<List<@JvmSuppressWildcards Any>>() {
}
