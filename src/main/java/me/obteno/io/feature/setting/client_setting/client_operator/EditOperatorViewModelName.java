package me.obteno.io.feature.setting.client_setting.client_operator;

/**
 * Holds the fully qualified class name of the view model.
 */
public abstract class EditOperatorViewModelName {
    /**
     * Must match the view model's fully qualified name exactly, since lookups compare against this
     * string.
     */
    public static String viewModelClassName =
            "me.obteno.io.feature.setting.client_setting.client_operator.EditOperatorViewModel";
}
