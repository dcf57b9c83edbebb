/*
 * Declares nineteen constants, where PunchIn through MovePl repeat names from Feature yet compare
 * unequal because they belong to distinct enum types.
 */
package util.Analysis.StaffHome

enum class SubAction {
    Chat,
    Noti,
    Frequent,
    Recent,
    Freq_,
    Rec_,
    PunchIn,
    PunchOut,
    Away,
    MovePl,
    Return,
    Arrive,
    Place,
    AttendD,
    Main,
    toLeader,
    DisabledPunchIn,
    NoShow,
    QR
}
