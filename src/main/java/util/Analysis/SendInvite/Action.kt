/*
 * Declares seven constants, and name() returns each identifier unchanged, such as "MemberD".
 */
package util.Analysis.SendInvite

enum class Action {
    BtnAll,
    BtnStatus,
    BtnMem,
    AddMem,
    UpdMem,
    MemberD,
    Link
}
