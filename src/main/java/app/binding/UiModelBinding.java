/*
 * Abstract data-binding base for the settings_fragment_show_map_settings_frame layout; it holds a
 * MapSettingsModel that a subclass binds through setModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.schedule.MapSettingsModel;

public abstract class UiModelBinding extends ViewDataBinding {

    // Inflation
    public static UiModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean enableActionText) {
        DataBindingUtil.getDefaultComponent();
        return UiModelBinding.inflate(inflater, parent, enableActionText, (Object)null);
    }

    public static UiModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean enableActionText, Object className) {
        // The cast narrows inflateInternal's result to this type; enableActionText is its
        // attach-to-parent flag.
        return (UiModelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.settings_fragment_show_map_settings_frame, parent, enableActionText, className);
    }

    // Fields
    public MapSettingsModel model;

    // Constructor
    public UiModelBinding(Object binderOwner, View view, int n2) {
        // n2 is the count of observed local fields; no view references are kept here, only the
        // model.
        super(binderOwner, view, n2);
    }

    // Methods
    public abstract void setModel(MapSettingsModel model);
}
