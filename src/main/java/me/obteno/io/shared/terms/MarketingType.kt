/*
 * Enumerates four marketing channels: push, email, SMS and phone call.
 */
package me.obteno.io.shared.terms

enum class MarketingType {
    PUSH,
    EMAIL,
    SMS,
    PHONE_CALL
}
