/*
 * Abstract binding for one search result row. It holds the check box, icon, container, title,
 * arrow and subtitle views given by the subclass, and the item, selection state and listener that
 * the subclass setters apply.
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
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeBasicFragment;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;

public abstract class SearchResultItemBinding extends ViewDataBinding {
    public Boolean mSelected;
    public SearchRealTimeBasicFragment.Adapter.UiModel mItem;
    public ResultListener mListener;
    public final IOCheckBox checkBox;
    public final ImageView icon;
    public final LinearLayout container;
    public final IOTextView titleView;
    public final ImageView arrow;
    public final IOTextView subtitleView;

    public SearchResultItemBinding(Object bindingComponent, View root, int localFieldCount,
            IOCheckBox checkBox, ImageView icon, LinearLayout container, IOTextView titleView,
            ImageView arrow, IOTextView subtitleView) {
        // The six views are stored in the order given; the two ImageViews and the two IOTextViews
        // share types, so swapping either pair still compiles but binds the wrong views.
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.container = container;
        this.titleView = titleView;
        this.arrow = arrow;
        this.subtitleView = subtitleView;
    }

    public static SearchResultItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes null as the component to the four-argument overload, which inflates the search
        // result layout and casts the result.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SearchResultItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SearchResultItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layoutSearchResultItem, root, attachToRoot, bindingComponent);
    }

    public Boolean getSelected() {
        // Returns the boxed value as stored, so it is null until setSelected stores one, and
        // unboxing that null into a boolean throws NullPointerException.
        return mSelected;
    }

    public abstract void setItem(SearchRealTimeBasicFragment.Adapter.UiModel item);

    public abstract void setListener(ResultListener listener);

    public abstract void setSelected(Boolean selected);
}
