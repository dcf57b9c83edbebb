/*
 * Static setters that fill the two removal use cases of a RemoveWorkCreateWidgets,
 * RemoveWorkCreateInputWidget and RemoveWorkCreateYNCheck. Each writes one field with no check on
 * its argument.
 */
package me.obteno.io.architecture.work.usecase;

import me.obteno.io.architecture.work.usecase.component.RemoveWorkCreateInputWidget;
import me.obteno.io.architecture.work.usecase.component.RemoveWorkCreateYNCheck;

public abstract class RemoveWorkCreateWidgetsInjector {
    // Setters for the injected fields.

    public static void setRemoveWorkCreateInputWidget(RemoveWorkCreateWidgets widgets, RemoveWorkCreateInputWidget removeWorkCreateInputWidget) {
        widgets.removeWorkCreateInputWidget = removeWorkCreateInputWidget;
    }

    public static void setRemoveWorkCreateYNCheck(RemoveWorkCreateWidgets widgets, RemoveWorkCreateYNCheck removeWorkCreateYNCheck) {
        widgets.removeWorkCreateYNCheck = removeWorkCreateYNCheck;
    }
}
