package me.obteno.io.feature.setting.client_setting.client_operator;

/**
 * Holds the fully qualified class name of the view model.
 */
public abstract class EditOperatorViewModelLookup {
    /**
     * Must hold the same string as EditOperatorViewModelName; if the two differ, lookups by name
     * will disagree.
     */
    public static String viewModelClassName =
            "me.obteno.io.feature.setting.client_setting.client_operator.EditOperatorViewModel";
}
