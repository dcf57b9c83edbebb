/*
 * Stateless singleton that is one case of sealed ProfileType.
 */
package me.obteno.io.architecture.account.profile.model

object Any : ProfileType
