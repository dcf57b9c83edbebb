/*
 * Declares an empty abstract class that holds no fields or methods.
 */
package me.obteno.io.architecture.kotlin;

public abstract class ArchitectureMarker {}
