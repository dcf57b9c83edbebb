/*
 * Exposes the fully qualified name of ComponentTaskInputSignatureViewModel as a non-final static
 * string, for lookups by name.
 */
package me.obteno.io.feature.document.viewer.component;

public abstract class ComponentTaskInputSignatureViewModelNames {

    /** * @see ComponentTaskInputSignatureViewModel */
    public static String className =
            "me.obteno.io.feature.document.viewer.component.ComponentTaskInputSignatureViewModel";
}
