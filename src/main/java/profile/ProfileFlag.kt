/*
 * Wraps one Boolean defaulting to false; as a plain class it compares by identity, not value.
 */
package profile

class ProfileFlag(
    val flag: Boolean = false
)
