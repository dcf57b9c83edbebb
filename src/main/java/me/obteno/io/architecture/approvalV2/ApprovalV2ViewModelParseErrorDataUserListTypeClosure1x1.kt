/*
 * Gson type token that captures List<Any> for reflective list deserialization.
 */
package me.obteno.io.architecture.approvalV2

import com.google.gson.reflect.TypeToken

class ApprovalV2ViewModelParseErrorDataUserListTypeClosure1x1 : TypeToken<List<Any>>()
