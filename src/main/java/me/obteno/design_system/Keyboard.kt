/*
 * A plain enum with two states, Opened and Closed, not marked Stable.
 */
package me.obteno.design_system

enum class Keyboard { Opened, Closed }
