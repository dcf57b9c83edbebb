/*
 * Wraps one ModuleRegistry and forwards lookups and module changes to it. The inline getters reach
 * the registry directly, which is why registry is marked PublishedApi. Closing the context closes
 * every loaded module and empties the registry.
 */
package co.ab180.airbridge.internal.debris

import java.io.Closeable

public class DebrisContext internal constructor() : Closeable {
    @PublishedApi
    internal val registry = ModuleRegistry()

    public fun <T> getAllInstances(clazz: Class<T>): List<T> {
        return registry.resolveAll(clazz)
    }

    public fun <T> getInstanceOrNull(clazz: Class<T>): T? {
        // Any Throwable thrown during resolution, including DefinitionNotFoundException, becomes
        // null.
        return kotlin.runCatching { getInstance(clazz) }.getOrNull()
    }

    public fun <T> getInstance(clazz: Class<T>): T {
        return registry.resolve(clazz)
    }

    public fun loadModule(module: DebrisModule) {
        // New modules are appended after the existing ones, so earlier modules win when resolve
        // picks the first match.
        registry.addModules(listOf(module))
    }

    public fun loadModules(modules: List<DebrisModule>) {
        registry.addModules(modules)
    }

    public fun unloadModule(module: DebrisModule) {
        registry.removeModules(listOf(module))
    }

    public fun unloadModules(modules: List<DebrisModule>) {
        registry.removeModules(modules)
    }

    internal fun replaceModules(modules: List<DebrisModule>) {
        // Clears the current modules without closing them, then adds these.
        registry.replaceModules(modules)
    }

    public override fun close() {
        registry.close()
    }

    @Throws(DefinitionNotFoundException::class)
    public inline fun <reified T : Any> getInferred(): T {
        return registry.resolve(T::class.java)
    }

    public inline fun <reified T : Any> getAllInferred(): List<T> {
        return getAllInstances(T::class.java)
    }

    public inline fun <reified T : Any> getOrNullInferred(): T? {
        return kotlin.runCatching { registry.resolve(T::class.java) }.getOrNull()
    }
}
