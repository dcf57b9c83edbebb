/*
 * Carries one client name string in an immutable request model.
 */
package me.obteno.data.network.model.request

data class ClientNameRequest(
    val clientName: String)
