/*
 * Immutable signature record with a private id and nullable sign and stamp values; toString prints
 * all three.
 */
package me.obteno.io.shared.common

data class MySignature constructor(
    private val signId : Int,
    val signValue : String?,
    val stampValue : String?
) {

    override fun toString(): String {
        return "MySignature(signId=$signId, signValue=$signValue, stampValue=$stampValue)"
    }


}
