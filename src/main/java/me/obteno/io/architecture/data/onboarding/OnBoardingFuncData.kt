/*
 * Holds one onboarding feature entry: its key, display name, default flag and selected flag.
 */
package me.obteno.io.architecture.data.onboarding

data class OnBoardingFuncData(private var feature: String,
                              private var displayName: String,
                              private var isDefault: Boolean,
                              private var selected: Boolean) {
}
