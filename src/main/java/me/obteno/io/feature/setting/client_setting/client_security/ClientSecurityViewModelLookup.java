package me.obteno.io.feature.setting.client_setting.client_security;

/**
 * Holds the fully qualified class name of the view model.
 */
public abstract class ClientSecurityViewModelLookup {
    /**
     * Must hold the same string as ClientSecurityViewModelName so both resolve to one view model.
     */
    public static String viewModelClassName =
            "me.obteno.io.feature.setting.client_setting.client_security.ClientSecurityViewModel";
}
