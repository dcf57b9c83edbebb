/*
 * Empty abstract class with no members, fields or methods.
 */
package me.obteno.io.architecture.board.posting;

public abstract class BoardPostingPlaceholder {
}
