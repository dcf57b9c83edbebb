/*
 * Declares the views of a card that shows an IMEIData entry with a profile view, a name and a
 * date, plus a ResultListener variable. A generated subclass supplies the four views to the
 * constructor and implements the two abstract setters, and the static inflate methods create the
 * binding from the imeiProfile layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.fm.IMEIData;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class IMEIProfileBinding extends ViewDataBinding {
    public final IOTextView dateView;

    public final CardView cardView;

    public final IProfileView avatarView;

    /**
     * Null until setImei is called; the constructor does not set it.
     */
    public IMEIData imei;

    /**
     * Null until setProfile is called.
     */
    public ResultListener profile;

    public final IOTextView nameView;

    public IMEIProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, IOTextView nameView, IProfileView avatarView, IOTextView dateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.dateView = dateView;
    }

    /**
     * The implementation stores the value and schedules a rebind; a null argument is accepted.
     */
    public abstract void setImei(@Nullable IMEIData imei);

    public abstract void setProfile(@Nullable ResultListener profile);

    /**
     * Delegates to the four-argument overload, passing null as the component.
     */
    @NonNull
    public static IMEIProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast assumes the imeiProfile layout's generated binding extends this class.
     */
    @NonNull
    public static IMEIProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IMEIProfileBinding) inflateInternal(inflater, R.layout.imeiProfile, root, attachToRoot, component);
    }
}
