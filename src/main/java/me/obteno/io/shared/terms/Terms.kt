/*
 * Holds one terms entry: its type, a target string and a URL.
 */
package me.obteno.io.shared.terms

data class Terms(
        val termsType: TermsType,
        val termsTarget: String,
        val termsUrl: String
)
