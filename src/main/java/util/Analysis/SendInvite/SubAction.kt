/*
 * Declares seven constants, whose Copy and Share are distinct from Popup.Copy in Onboard.
 */
package util.Analysis.SendInvite

enum class SubAction {
    Not,
    Inv,
    Fail,
    Single,
    Multi,
    Copy,
    Share
}
