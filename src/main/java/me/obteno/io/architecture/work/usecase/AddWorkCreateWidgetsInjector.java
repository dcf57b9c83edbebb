/*
 * Static setters that fill the four append use cases of an AddWorkCreateWidgets, one field per
 * setter. They only assign, so any order works, a null argument is stored as given, and each field
 * stays unset until its setter runs.
 */
package me.obteno.io.architecture.work.usecase;

import me.obteno.io.architecture.work.usecase.component.AppendWorkCreateChoiceMulti;
import me.obteno.io.architecture.work.usecase.component.AppendWorkCreateChoiceSingle;
import me.obteno.io.architecture.work.usecase.component.AppendWorkCreateSimpleCheck;
import me.obteno.io.architecture.work.usecase.component.AppendWorkCreateYNCheck;

public abstract class AddWorkCreateWidgetsInjector {
    // Setters for the injected fields.

    public static void setAppendWorkCreateChoiceMulti(AddWorkCreateWidgets widgets, AppendWorkCreateChoiceMulti appendWorkCreateChoiceMulti) {
        // The setters write the fields directly, so AddWorkCreateWidgets needs no setters of its
        // own.
        widgets.appendWorkCreateChoiceMulti = appendWorkCreateChoiceMulti;
    }

    public static void setAppendWorkCreateChoiceSingle(AddWorkCreateWidgets widgets, AppendWorkCreateChoiceSingle appendWorkCreateChoiceSingle) {
        widgets.appendWorkCreateChoiceSingle = appendWorkCreateChoiceSingle;
    }

    public static void setAppendWorkCreateSimpleCheck(AddWorkCreateWidgets widgets, AppendWorkCreateSimpleCheck appendWorkCreateSimpleCheck) {
        widgets.appendWorkCreateSimpleCheck = appendWorkCreateSimpleCheck;
    }

    public static void setAppendWorkCreateYNCheck(AddWorkCreateWidgets widgets, AppendWorkCreateYNCheck appendWorkCreateYNCheck) {
        widgets.appendWorkCreateYNCheck = appendWorkCreateYNCheck;
    }
}
