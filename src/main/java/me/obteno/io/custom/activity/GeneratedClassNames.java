/*
 * Holds a fully qualified class name in a mutable static field.
 */
package me.obteno.io.custom.activity;

public abstract class GeneratedClassNames {

     public static String generatedClassName = "me.obteno.io.custom.activity.g";

}
