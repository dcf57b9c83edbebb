/*
 * Enumerates six onboarding config kinds, from client config to user config.
 */
package me.obteno.io.shared.terms

enum class OnBoardingEssentialType {
    CLIENT_CONFIG, RATE_PLAN_CONFIG, USE_FUNCTION_CONFIG, GROUP_CONFIG, WORKPLACE_CONFIG, USER_CONFIG
}
