package me.obteno.design_system.config

/**
 * How strongly a name or label is shown: NORMAL in the regular face, EMPHA emphasised.
 */
enum class DisplayType {
    NORMAL,
    EMPHA,
}
