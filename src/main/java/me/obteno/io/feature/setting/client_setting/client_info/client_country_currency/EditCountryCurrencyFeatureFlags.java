/*
 * Reports country and currency editing as enabled; the method always returns true.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_country_currency;

public abstract class EditCountryCurrencyFeatureFlags {
    public static boolean isEditCountryCurrencyEnabled() {
        return true;
    }
}
