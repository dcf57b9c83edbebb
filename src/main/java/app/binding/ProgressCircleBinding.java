/*
 * Declares the views of an item with a title, a subtitle, two progress circles and four count
 * texts, plus two bound variables: an ActionItem and a ResultListener. A generated subclass passes
 * in the views and implements the setters, and the static inflate methods build the binding from
 * the progressCircle layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.data.state.ActionItem;
import me.obteno.io.architecture.common.view.IOProgressCircle2;
import me.obteno.io.custom.view.IOTextView;

public abstract class ProgressCircleBinding extends ViewDataBinding {
    public final IOTextView countTwo;

    public final IOTextView countThree;

    public final IOTextView titleView;

    public final IOTextView subtitleView;

    public final IOTextView countFour;

    public final IOProgressCircle2 progressTwo;

    public final IOProgressCircle2 progressOne;

    /**
     * Null until setMember is called; the constructor leaves it unset.
     */
    public ActionItem member;

    /**
     * Null until setProfile is called.
     */
    public ResultListener profile;

    public final IOTextView countOne;

    /**
     * The four count texts and two progress circles each share a type, so their parameter order
     * decides which field receives which view.
     */
    public ProgressCircleBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleView, IOTextView subtitleView, IOProgressCircle2 progressOne, IOProgressCircle2 progressTwo, IOTextView countOne, IOTextView countTwo, IOTextView countThree, IOTextView countFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.countOne = countOne;
        this.countTwo = countTwo;
        this.countThree = countThree;
        this.countFour = countFour;
    }

    /**
     * The implementation stores the value and requests a rebind; a null argument is allowed.
     */
    public abstract void setMember(@Nullable ActionItem member);

    public abstract void setProfile(@Nullable ResultListener profile);

    /**
     * Passes the default DataBindingComponent from DataBindingUtil to the four-argument overload.
     */
    @NonNull
    public static ProgressCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes that the progressCircle layout's generated binding extends this class.
     */
    @NonNull
    public static ProgressCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ProgressCircleBinding) inflateInternal(inflater, R.layout.progressCircle, root, attachToRoot, component);
    }
}
