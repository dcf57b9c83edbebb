/*
 * Enumerates three plain states, RUNNING, SUCCESS and FAILED, carrying no data.
 */
package me.obteno.io.architecture.kotlin

enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
