package co.ab180.airbridge.internal.debris

/**
 * Starts the Debris framework context with the provided configuration block.
 *
 * This function must be called before using any Debris-managed dependencies.
 * It initializes the global DI container and applies the configuration
 * specified in the block.
 *
 * @param block Configuration lambda that receives a [DebrisContextBuilder] for registering modules and dependencies
 * @return The initialized [DebrisContext] for further customization
 * @throws IllegalStateException if a context has already been started
 */
public fun startContext(block: DebrisContextBuilder.() -> Unit): DebrisContext {
    // The block runs after the context is installed, so lookups made inside the block can see it.
    return DebrisContextHolder.startContext(block)
}

public fun unloadModule(module: DebrisModule): Unit {
    // The module is also closed, so its cached instances are lost even if it is loaded again
    // later.
    DebrisContextHolder.unloadModules(listOf(module))
}

/**
 * Stops the current Debris framework context.
 *
 * This function closes all modules and clears the global DI container.
 * After calling this, [startContext] must be called again to resume
 * using Debris-managed dependencies.
 */
public fun stopContext(): Unit {
    DebrisContextHolder.stopContext()
}

public fun unloadModules(modules: List<DebrisModule>): Unit {
    DebrisContextHolder.unloadModules(modules)
}

public fun loadModule(module: DebrisModule): Unit {
    DebrisContextHolder.loadModules(listOf(module))
}

public fun loadModules(modules: List<DebrisModule>): Unit {
    // Appended modules rank after those already loaded when a type is resolved.
    DebrisContextHolder.loadModules(modules)
}
