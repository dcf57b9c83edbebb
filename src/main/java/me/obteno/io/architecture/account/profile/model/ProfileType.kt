/*
 * Sealed, Serializable marker type that Compose treats as stable.
 */
package me.obteno.io.architecture.account.profile.model

import androidx.compose.runtime.Stable

import java.io.Serializable

@Stable
sealed interface ProfileType: Serializable
