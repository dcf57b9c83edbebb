/*
 * Holds a nullable channelDivId and channelDivName as an immutable value with structural equality.
 */
package app.model2

data class ChannelDivEntity(
    val channelDivId: String?,
    val channelDivName: String?
)
