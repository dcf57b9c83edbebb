package me.obteno.io.feature.setting.client_setting.client_security;

/**
 * Holds the fully qualified class name of the view model.
 */
public abstract class ClientSecurityViewModelName {
    /**
     * Must match the view model's fully qualified name exactly; renaming or moving the class
     * silently breaks lookups.
     */
    public static String viewModelClassName =
            "me.obteno.io.feature.setting.client_setting.client_security.ClientSecurityViewModel";
}
