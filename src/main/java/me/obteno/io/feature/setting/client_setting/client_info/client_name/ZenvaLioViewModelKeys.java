package me.obteno.io.feature.setting.client_setting.client_info.client_name;

public abstract class ZenvaLioViewModelKeys {
    // Fully qualified view model class name, used as a lookup key.
    public static String viewModelName = "me.obteno.io.feature.setting.client_setting.client_info.client_name.ZenvaLioViewModel";
}
