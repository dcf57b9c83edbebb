/*
 * Declares thirteen constants, and valueOf needs exact case and underscores, so fromAlbum_FO and
 * SelectIllus_ match only as spelled.
 */
package util.Analysis.Profile

enum class SubAction {
    ViewPFP,
    StartEditPFP,
    NoFace,
    ManyFace,
    SmallFace,
    DiffFace,
    ReReg,
    NotReReg,
    TakePhoto_FO,
    fromAlbum_FO,
    TakePhoto_ANY,
    fromAlbum_ANY,
    SelectIllus_
}
