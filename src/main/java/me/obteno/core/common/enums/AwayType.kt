/*
 * Away reasons; findByName matches the exact constant name, else null.
 */
package me.obteno.core.common.enums

enum class AwayType {
    MEAL,
    REST,
    ETC;

    companion object {
        fun findByName(name: String): AwayType? {
            return entries.find { it.name == name }
        }
    }
}
