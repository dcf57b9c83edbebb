/*
 * Declares a javax.inject qualifier, kept at runtime, that tells apart bindings of the same type.
 */
package me.obteno.data.network.repository.remote

import javax.inject.Qualifier

import kotlin.annotation.MustBeDocumented

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
@MustBeDocumented
annotation class Remote
