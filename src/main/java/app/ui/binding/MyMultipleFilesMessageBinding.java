/*
 * Binds a layout whose root view is itself a MyMultipleFilesMessageView, so no child lookups are
 * needed. bind checks for null, casts the root, and stores that one object in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.MyMultipleFilesMessageView;

public final class MyMultipleFilesMessageBinding implements ViewBinding {
    /**
     * Holds the same object as filesView.
     */
    @NonNull
    public final MyMultipleFilesMessageView rootView;

    @NonNull
    public final MyMultipleFilesMessageView filesView;

    public MyMultipleFilesMessageBinding(
        @NonNull MyMultipleFilesMessageView rootView,
        @NonNull MyMultipleFilesMessageView filesView) {
        this.rootView = rootView;
        this.filesView = filesView;
    }

    @Override
    @NonNull
    public MyMultipleFilesMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static MyMultipleFilesMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so bind receives the layout root;
        // parent must be non-null when attachToParent is true.
        View view = inflater.inflate(g_2.a0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static MyMultipleFilesMessageBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException labelled rootView before the cast. A
        // non-null root of another type throws ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        MyMultipleFilesMessageView filesView = (MyMultipleFilesMessageView) rootView;

        return new MyMultipleFilesMessageBinding((MyMultipleFilesMessageView) rootView, filesView);
    }
}
