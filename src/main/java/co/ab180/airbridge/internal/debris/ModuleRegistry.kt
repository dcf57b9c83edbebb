/*
 * Keeps loaded modules in order and resolves a class by name against their definitions. It returns
 * either the first match or every match.
 */
package co.ab180.airbridge.internal.debris

import java.io.Closeable

@PublishedApi
internal class ModuleRegistry : Closeable {
    private val modules = arrayListOf<DebrisModule>()

    @PublishedApi
    @Throws(DefinitionNotFoundException::class)
    fun <T> resolve(clazz: Class<T>): T {
        val name = clazz.name

        // only the first matching definition across the modules is used
        var instance: Any? = null
        // find stops at the first module that has a matching definition, even if that definition's
        // instance is null. In that case later modules are not tried and the lookup throws. Within
        // one module the definitions are a hash set, so among several matches the one used follows
        // no fixed order.
        modules.find { module ->
            module.getDefinitions()
                .find { it.matches(name) }
                ?.also { instance = it.getInstance() } != null
        }

        if (instance == null) {
            throw DefinitionNotFoundException("Definition not found : ${name}")
        }

        @Suppress("UNCHECKED_CAST")
        return instance as T
    }

    fun <T> resolveAll(clazz: Class<T>): List<T> {
        val result = arrayListOf<T>()

        val name = clazz.name
        modules.forEach { module ->
            module.getDefinitions()
                .filter { it.matches(name) }
                .mapNotNullTo(result) {
                    @Suppress("UNCHECKED_CAST")
                    it.getInstance() as? T
                }
        }

        return result
    }

    fun addModules(modules: List<DebrisModule>): Unit {
        this.modules.addAll(modules)
    }

    fun replaceModules(modules: List<DebrisModule>): Unit {
        this.modules.clear()
        this.modules.addAll(modules)
    }

    fun removeModules(modules: List<DebrisModule>): Unit {
        modules.forEach {
            this.modules.remove(it)
            // Each listed module is closed, dropping its cached instances, whether or not it was
            // loaded here.
            it.close()
        }
    }

    override fun close() {
        modules.forEach(DebrisModule::close)
        modules.clear()
    }
}
