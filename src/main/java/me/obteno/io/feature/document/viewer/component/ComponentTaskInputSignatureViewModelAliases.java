/*
 * Holds the fully qualified class name of ComponentTaskInputSignatureViewModel as a string, for
 * code that refers to the class by name.
 */
package me.obteno.io.feature.document.viewer.component;

public abstract class ComponentTaskInputSignatureViewModelAliases {

    /** * @see ComponentTaskInputSignatureViewModel */
    public static String className =
            "me.obteno.io.feature.document.viewer.component.ComponentTaskInputSignatureViewModel";
}
