/*
 * Declares twenty-seven constants, several of which repeat names in Profile.SubAction, but as a
 * different enum type this NoFace never equals Profile's NoFace.
 */
package util.Analysis.SignUp

enum class SubAction {
    Page1,
    Page2,
    Page3,
    Page4,
    OkButton,
    SubLogin,
    SubSignUp,
    Close,
    NewCom,
    TermAgree,
    PhoneNext,
    MailNext,
    FaceNext,
    NoFace,
    ManyFace,
    SmallFace,
    PFPNext,
    TakePhoto_FO,
    fromAlbum_FO,
    TakePhoto_ANY,
    fromAlbum_ANY,
    SelectIllus_,
    Next,
    Alert,
    SDK,
    Finder,
    OS
}
