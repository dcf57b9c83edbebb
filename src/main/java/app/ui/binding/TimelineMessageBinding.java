/*
 * Binds a layout whose root is itself a TimelineMessageView, with no children looked up. bind
 * checks for null, casts the root, and stores the one object in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.TimelineMessageView;

public final class TimelineMessageBinding implements ViewBinding {
    @NonNull
    public final TimelineMessageView rootView;

    /**
     * When built by bind, this is the same object as rootView.
     */
    @NonNull
    public final TimelineMessageView messageView;

    public TimelineMessageBinding(
        @NonNull TimelineMessageView rootView,
        @NonNull TimelineMessageView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public TimelineMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static TimelineMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding afterwards hands bind the layout root; parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(g_2.b1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static TimelineMessageBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException labelled rootView; a root of any
        // other view type throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TimelineMessageView messageView = (TimelineMessageView) rootView;

        return new TimelineMessageBinding((TimelineMessageView) rootView, messageView);
    }
}
