/*
 * Abstract base for the search_history row, whose subclass binds a history entry and a listener
 * onto a label, a text view and two icons. Callers inflate it and then call setHistory and
 * setInfo.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;

/**
 * Base for a search history row with a label, two icons and a text. Its variables are a
 * SearchHistory and the ResultListener its rows report to.
 */
public abstract class SearchHistoryBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView deleteIcon;
    public final me.obteno.io.custom.view.IOTextView label;
    public final android.widget.ImageView leftIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final me.obteno.io.custom.view.IOTextView textView;
    // variables
    public ResultListener mInfo;
    public me.obteno.io.architecture.data.search.SearchHistory mItem;

    /**
     * label comes before deleteIcon here, unlike the field order; a subclass must follow this
     * parameter order.
     */
    public SearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, me.obteno.io.custom.view.IOTextView label, android.widget.ImageView deleteIcon, android.widget.ImageView leftIcon, androidx.constraintlayout.widget.ConstraintLayout rootLayout, me.obteno.io.custom.view.IOTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIcon = deleteIcon;
        this.label = label;
        this.leftIcon = leftIcon;
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    static public SearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up, but null is passed on as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    static public SearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The binding made for search_history is a subclass of this type, so the cast holds.
        return (SearchHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.search_history, root, attachToRoot, bindingComponent);
    }

    public abstract void setInfo(@Nullable ResultListener info);
    public abstract void setHistory(@Nullable me.obteno.io.architecture.data.search.SearchHistory history);
}
