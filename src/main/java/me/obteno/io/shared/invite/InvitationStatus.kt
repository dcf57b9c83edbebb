/*
 * Declares four invitation states; each constant's ordinal follows the order written here.
 */
package me.obteno.io.shared.invite

enum class InvitationStatus{
    NOT_SENT,
    WAITING_FOR_JOINED,
    SENDING_FAILED,
    JOINED,
}
