package me.obteno.design_system

/**
 * Closed set of two stateless variants; each is one shared object, and equality is by type.
 */
sealed interface StatusVariant {
    data object Default : StatusVariant

    data object Error : StatusVariant
}
