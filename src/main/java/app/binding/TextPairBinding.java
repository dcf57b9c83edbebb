/*
 * Fills a title, a divider view and a subtitle in the text_pair layout from primary and secondary
 * strings, which arrive through abstract setters. Its inflate methods take no parent, so the view
 * is always created detached.
 */
package app.binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class TextPairBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final IOTextView mTitle;
    @androidx.annotation.NonNull
    public final android.view.View mDivider;
    @androidx.annotation.NonNull
    public final IOTextView mSubtitle;
    // variables
    public String mPrimaryText;
    public String mSecondaryText;
    /**
     * Stores the three views as given; the divider is a plain View.
     */
    public TextPairBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , IOTextView Title, android.view.View Divider, IOTextView Subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = Title;
        this.mDivider = Divider;
        this.mSubtitle = Subtitle;
    }
    public abstract void setPrimaryText(@Nullable String primaryText);
    public abstract void setSecondaryText(@Nullable String secondaryText);
    /**
     * Delegates to the two-argument overload with a null binding component.
     */
    @NonNull
    public static TextPairBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    public static TextPairBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        // Passes a null parent and attachToRoot false, so the caller has to add the returned root
        // view to a hierarchy.
        return (TextPairBinding)ViewDataBinding.inflateInternal(inflater, R.layout.text_pair, null, false, bindingComponent);
    }
}
