/*
 * Stores the edit-mode content view model's fully qualified class name in a mutable static field.
 */
package me.obteno.io.architecture.place.request.step2.card;

public abstract class EditModeContentViewModelName {
    public static String viewModelClassName = "me.obteno.io.architecture.place.request.step2.card.EditModeContentViewModel";
}
