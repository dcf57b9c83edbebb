/*
 * Abstract data-binding base for the report_item layout. It keeps the icon, three text views and
 * the container, declares setPosition and setHandler for a subclass to bind, and inflates through
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;

public abstract class ReportItemBinding extends ViewDataBinding {

    // Inflation
    public static ReportItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean enableActionText) {
        // The default binding component is used during inflation.
        return ReportItemBinding.inflate(inflater, parent, enableActionText, DataBindingUtil.getDefaultComponent());
    }
    public static ReportItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean enableActionText, Object className) {
        // enableActionText is inflateInternal's attach-to-parent flag, and className is passed as
        // the binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.report_item, parent, enableActionText, className);
    }
    
    // Fields
    public final LinearLayout container;
    public ResultListener handler;
    public final ImageView iconView;
    /**
     * Boxed, so it is null until a position is set; handler likewise starts as null.
     */
    public Integer position;
    public final IOTextView subtitleText;
    public final IOTextView titleText;
    public final IOTextView valueText;

    // Constructor
    public ReportItemBinding(Object binderOwner, View view, int n2, ImageView iconView, IOTextView titleText, IOTextView subtitleText, IOTextView valueText, LinearLayout container) {
        // n2 is the count of observed local fields handed to ViewDataBinding.
        super(binderOwner, view, n2);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.container = container;
    }

    // Methods
    public abstract void setPosition(Integer position);
    public abstract void setHandler(ResultListener handler);
}
