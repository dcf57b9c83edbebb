/*
 * Enumerates workplace authentication methods with a lookup by constant name.
 */
package me.obteno.core.config.enums

enum class AttWorkplaceAuth {
    GPS,
    QR;

    companion object {
        /**
         * Matching is exact and case-sensitive; a null or unknown name returns null.
         */
        fun findByName(name:String?):AttWorkplaceAuth?{
            enumValues<AttWorkplaceAuth>().forEach {
                if(it.name == name){
                    return it
                }
            }
            return null
        }
    }
}
