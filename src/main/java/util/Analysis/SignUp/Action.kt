/*
 * Declares twenty-two constants, where Start01 to Start05 and Step01 to Step04 keep their zero
 * padding, so name() gives "Start01", not "Start1".
 */
package util.Analysis.SignUp

enum class Action {
    Welcome,
    Start01,
    Start02,
    Start03,
    Start04,
    Start05,
    SignIn,
    SignUp,
    SignUp_Next,
    SignUp_Confirm,
    CreatCom,
    CreatCom_Confirm,
    TakePhoto,
    SignComplete,
    EmailVerify,
    CreatComplete,
    AddPFP,
    Step01,
    Step02,
    Step03,
    Step04,
    Country
}
