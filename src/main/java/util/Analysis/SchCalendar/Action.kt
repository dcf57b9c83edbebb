/*
 * Declares twenty-two constants with no fields, whose ordinals run from 0 for PeriodPPLeader to 21
 * for EditBsManualEnter, so inserting one shifts every later ordinal.
 */
package util.Analysis.SchCalendar

enum class Action {
    PeriodPPLeader,
    PeriodPPStaff,
    PeriodPPLoadLeader,
    PeriodPPLoadStaff,
    More,
    MoreBsMenu,
    MoreBsSchView,
    Period,
    AttView,
    BsAtt,
    BsPreg,
    BsPendSch,
    BsPendLeave,
    BsPendOT,
    Load,
    LoadBsApply,
    CancelEdit,
    ConfirmEdit,
    EditFocus,
    EditBsTempChip,
    EditBsTempChipOv,
    EditBsManualEnter
}
