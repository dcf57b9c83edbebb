package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.input3.CountValue;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding of the quantity row (layout count_input_item): the title, the value field between a
 * minus and a plus button. Declared nowhere in the first commit; written from its implementation
 * TextEditorBinding (its constructor's view order, searchState, setSearchState) and its holder
 * app.ui.input.QuantityViewHolder (minusButton, plusButton, inputField).
 */
public abstract class SearchInputBinding2 extends ViewDataBinding {

    public final ImageView minusButton;

    public final ImageView plusButton;

    public final LinearLayout inputContainer;

    public final IOEditText inputField;

    public final IOTextView hintView;

    public CountValue searchState;

    public SearchInputBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView minusButton, ImageView plusButton, LinearLayout inputContainer,
            IOEditText inputField, IOTextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.inputContainer = inputContainer;
        this.inputField = inputField;
        this.hintView = hintView;
    }

    public abstract void setSearchState(CountValue searchState);

    public static SearchInputBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchInputBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SearchInputBinding2>inflateInternal(inflater, R.layout.count_input_item, root, attachToRoot, component);
    }
}
