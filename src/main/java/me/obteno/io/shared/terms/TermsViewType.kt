/*
 * Enumerates four contexts in which terms are shown, such as sign-up.
 */
package me.obteno.io.shared.terms

enum class TermsViewType {
    NEW_CLIENT, APP_INFO, EXISTING_USER_AGREE, SIGN_UP
}
