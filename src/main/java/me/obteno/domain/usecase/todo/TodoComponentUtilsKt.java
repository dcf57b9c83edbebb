/*
 * Decides whether the app cannot handle a to-do component. A null type, or any type outside the
 * five listed cases, counts as unsupported.
 */
package me.obteno.domain.usecase.todo;

import me.obteno.io.shared.todo.Component;
import me.obteno.io.shared.todo.TodoComponent;

import org.jetbrains.annotations.NotNull;

public abstract class TodoComponentUtilsKt {
    public static final boolean isUnsupported(@NotNull TodoComponent component) {
        // This method only forwards, so both names always give the same answer.
        return isUnsupportedComponent(component);
    }

    public static final boolean isUnsupportedComponent(@NotNull TodoComponent component) {
        Component.Type cpntType = component.cpntType;
        // A missing type is never supported
        if (cpntType == null) {
            return true;
        }
        // Because supported types are listed and the default returns true, any other
        // Component.Type value, including one added later, is unsupported until it gets a case
        // here.
        switch (cpntType) {
            case SIMPLE_CHECKLIST:
            case CHECKLIST:
            case TEXT:
            case BARCODE:
            case CHOICE_MULTI:
                return false;
            default:
                return true;
        }
    }
}
