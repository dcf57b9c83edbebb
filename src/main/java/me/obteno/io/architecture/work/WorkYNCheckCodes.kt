/*
 * Builds short codes from a WorkYNCheck's yes and no settings, joining the yes part and the no
 * part with an underscore.
 */
package me.obteno.io.architecture.work

fun WorkYNCheck.photoOnlyCode(): String {
    // Both flags true gives "YR_NR"; both false gives "YN_NN".
    return yesTakePictureOnly.let { r -> if (r) "YR" else "YN" } + "_" + noTakePictureOnly.let { r -> if (r) "NR" else "NN" }
}

fun WorkYNCheck.numberOnlyCode(): String {
    return yesAllowOnlyNumber.let { r -> if (r) "YR" else "YN" } + "_" + noAllowOnlyNumber.let { r -> if (r) "NR" else "NN" }
}

// Need levels: 0 -> "N", 1 -> "R", 2 -> "O"
fun WorkYNCheck.yNCheckCode(which: Int): String? {
    when (which) {
        // Levels outside 0 to 2 add nothing, so yes level 1 with no level 5 gives "YR_N".
        0 -> return ("Y" + yesNeedPhoto.let { r -> when (r) { 0 -> "N"; 1 -> "R"; 2 -> "O"; else -> "" } } + "_N" + noNeedPhoto.let { r -> when (r) { 0 -> "N"; 1 -> "R"; 2 -> "O"; else -> "" } })
        1 -> return ("Y" + yesNeedText.let { r -> when (r) { 0 -> "N"; 1 -> "R"; 2 -> "O"; else -> "" } } + "_N" + noNeedText.let { r -> when (r) { 0 -> "N"; 1 -> "R"; 2 -> "O"; else -> "" } })
        else -> return null
    }
}
