package common

/** A "1" / "0" flag of the server's user records (IS_GROUP_LEADER, ENABLE_MY_HISTORY_MENU ...). */
fun String?.asFlag(): Boolean = this == "1"

/** A yes flag, as the user records write it: "1" (LoginUserMapper) or "Y". */
fun String?.isYesFlag(): Boolean = this == "1" || this.equals("Y", ignoreCase = true)

/** A client setting that is on (USER_SN_ID_USE, IS_USE_EMP_ID: 1 on, 0 off). */
fun Int.isUseFlag(): Boolean = this == 1
