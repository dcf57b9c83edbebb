/*
 * Enumerates four data kinds: text, image, file and option.
 */
package me.obteno.io.shared.terms

enum class AttrDataType {
    TEXT, IMAGE, FILE, OPTION
}
