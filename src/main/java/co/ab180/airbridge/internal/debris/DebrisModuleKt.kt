package co.ab180.airbridge.internal.debris

/**
 * Builds a module by running block against a new DebrisModule.
 */
public fun module(block: DebrisModule.() -> Unit): DebrisModule = DebrisModule().also(block)
