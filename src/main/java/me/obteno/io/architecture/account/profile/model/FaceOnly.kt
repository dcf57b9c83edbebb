/*
 * Stateless singleton that is another case of sealed ProfileType.
 */
package me.obteno.io.architecture.account.profile.model

object FaceOnly : ProfileType
