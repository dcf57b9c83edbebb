package me.obteno.io.custom.activity;

/**
 * Top-level class which contains the generated class name.
 */
public abstract class GeneratedClassNameHolder {
    /**
     * Same value as GeneratedClassNames.generatedClassName.
     */
    public static String generatedClassName = "me.obteno.io.custom.activity.g";
}
