/*
 * Declares three invitation filter modes; the code shown gives them no behaviour beyond their
 * names.
 */
package me.obteno.io.shared.invite

enum class InvitationFilter {
    NOT_JOINED_USERS,
    SPECIFIC_INVITATION_STATUS,
    SPECIFIC_USERS,
}
