/*
 * Declares two constants, START and END, which carry no behavior of their own.
 */
package me.obteno.io.architecture.common.compose

enum class IOMultiTimeSelectType {
    START,
    END
}
