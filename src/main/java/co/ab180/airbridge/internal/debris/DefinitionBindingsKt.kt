/*
 * Adds Java class names to a definition's typeNames, so resolving any bound type returns that
 * definition's cached instance. Each function returns the receiver.
 */
package co.ab180.airbridge.internal.debris

import kotlin.reflect.KClass

public fun <T> BeanDefinition<T>.bindType(clazz: KClass<*>): BeanDefinition<T> {
    getTypeNames().add(clazz.java.name)
    return this
}

public inline fun <reified T : Any> BeanDefinition<*>.bind(): BeanDefinition<*> {
    return bindType(T::class)
}

public fun BeanDefinition<*>.bindTypes(vararg classes: KClass<*>): BeanDefinition<*> {
    getTypeNames().addAll(classes.map { it.java.name })
    return this
}
