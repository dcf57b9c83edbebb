/*
 * Declares an empty, final holder class with no members.
 */
package me.obteno.io.shared;

public final class ResourceIds {
}
