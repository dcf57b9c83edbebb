/*
 * Holds one location fix as latitude, longitude, accuracy, timestamp and an optional provider
 * name.
 */
package me.obteno.data.network.model.location

data class IOGpsResultDto(val latitude: Double,
                          val longitude: Double,
                          val accuracy: Float,
                          val timestamp: Long,
                          val provider: String?)
