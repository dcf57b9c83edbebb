/*
 * Declares a javax.inject qualifier annotation, kept at runtime, to tell apart injected bindings
 * of the same type.
 */
package me.obteno.data.network.repository.local

import javax.inject.Qualifier

import kotlin.annotation.MustBeDocumented

@Qualifier @MustBeDocumented @Retention(AnnotationRetention.RUNTIME) annotation class Local
