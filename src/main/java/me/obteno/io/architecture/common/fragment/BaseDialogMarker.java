/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package me.obteno.io.architecture.common.fragment;

public abstract class BaseDialogMarker {}
