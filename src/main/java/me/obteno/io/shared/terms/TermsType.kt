/*
 * Enumerates six kinds of terms, from service to datenschutz.
 */
package me.obteno.io.shared.terms

enum class TermsType {
    SERVICE,
    LOCATION,
    SENSITIVE,
    PRIVACY,
    IMPRESSUM,
    DATENSCHUTZ
}
