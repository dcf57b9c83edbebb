package me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week;

public abstract class EditStartDayOfTheWeekViewModelRefs {
    // Fully qualified view model class name, used as a lookup key.
    public static String viewModelName = "me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.EditStartDayOfTheWeekViewModel";
}
