/*
 * Holds user identity data in a data class whose properties all default to null, so any subset can
 * be set by name; ParseKey strings such as externalUserID differ from the property names.
 */
package co.ab180.airbridge.internal.network.model

import co.ab180.airbridge.internal.parser.ParseKey
import co.ab180.airbridge.internal.parser.RuleWith
import co.ab180.airbridge.internal.parser.rule.Resource

/**
 * hashEnabled is a nullable Boolean, so null stays distinct from false.
 */
@RuleWith(Resource::class)
internal data class UserInfo(
    /**
     * User ID
     */
    @ParseKey("externalUserID") val id: String? = null,
    /**
     * User email
     */
    @ParseKey("externalUserEmail")
    val email: String? = null,
    /**
     * User Phone number
     */
    @ParseKey("externalUserPhone")
    val phone: String? = null,
    /**
     * User alias
     */
    @ParseKey("alias")
    val alias: Map<String, String>? = null,
    /**
     * Custom attributes
     */
    @ParseKey("attributes")
    val attributes: Map<String, Any>? = null,
    @ParseKey("isClientSideHashed")
    val hashEnabled: Boolean? = null,
)
