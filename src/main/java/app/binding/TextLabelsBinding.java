/*
 * Holds the title, value and unit text views of a label row and two variables, a ResultListener
 * and a ProfileWorkplace. It only stores the views passed to its constructor and declares neither
 * inflate helpers nor setters.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import profile.ProfileWorkplace;

public abstract class TextLabelsBinding extends ViewDataBinding {

    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOTextView valueText;
    @NonNull
    public final IOTextView unitText;

    public ResultListener mViewModel;
    public ProfileWorkplace mData;

    public TextLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, IOTextView valueText, IOTextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

}
