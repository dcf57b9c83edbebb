/*
 * Collects the bean definitions registered through define, which ModuleRegistry searches when
 * resolving. Closing the module drops each definition's cached instance.
 */
package co.ab180.airbridge.internal.debris

import java.io.Closeable

public class DebrisModule internal constructor() : Closeable {
    private val definitions = hashSetOf<BeanDefinition<*>>()

    /**
     * Registers the definition under T's class name. The returned definition can take extra type
     * names through the binding extensions.
     */
    public inline fun <reified T : Any> define(noinline definition: () -> T): BeanDefinition<T> {
        return BeanDefinition(
            T::class.java,
            definition,
        ).also { getDefinitions().add(it) }
    }

    public override fun close() {
        definitions.forEach(BeanDefinition<*>::close)
    }

    @Throws(DefinitionNotFoundException::class)
    public inline fun <reified T : Any> getInferred(): T {
        return DebrisContextHolder.getContext().registry.resolve(T::class.java)
    }

    public fun getDefinitions(): HashSet<BeanDefinition<*>> {
        return definitions
    }
}
