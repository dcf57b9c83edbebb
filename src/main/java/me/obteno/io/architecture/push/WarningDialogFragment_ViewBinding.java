/*
 * Fills WarningDialogFragment's view fields from the inflated root view and wires the profile
 * view's click to OnClickProfile; unbind reverses both. Every lookup is required, so a missing id
 * or a wrong view type fails at bind time, and Butter Knife's error message names the quoted
 * field.
 */
package me.obteno.io.architecture.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarView;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WarningDialogFragment_ViewBinding implements Unbinder {
    public WarningDialogFragment target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    public View profileView;

    @UiThread
    public WarningDialogFragment_ViewBinding(final WarningDialogFragment target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.sub_toolbar, "field 'toolBar'", IOSubToolBarView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.profile, "field 'profile' and method 'OnClickProfile'");
        target.profile = Utils.castView(view, R.id.profile, "field 'profile'", IProfileView.class);
        profileView = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap does not open two
        // profile dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickProfile();
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.responseDate = Utils.findRequiredViewAsType(source, R.id.response_date, "field 'responseDate'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
        target.commentImg = Utils.findRequiredViewAsType(source, R.id.comment_img, "field 'commentImg'", ImageView.class);
        target.image = Utils.findRequiredViewAsType(source, com.bumptech.glide.R.id.image, "field 'image'", ImageView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'type'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date_name, "field 'date'", TextView.class);
        target.workplace = Utils.findRequiredViewAsType(source, R.id.workplace_name, "field 'workplace'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local first lets the field be nulled while the old target's views are still
        // cleared.
        WarningDialogFragment target = this.target;
        // A second unbind fails here, because the first call nulls target below.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.toolBar = null;
        target.profile = null;
        target.name = null;
        target.responseDate = null;
        target.comment = null;
        target.commentImg = null;
        target.image = null;
        target.type = null;
        target.date = null;
        target.workplace = null;

        // Removing the listener drops the anonymous listener's reference to the fragment, so the
        // view no longer keeps it reachable.
        profileView.setOnClickListener(null);
        profileView = null;
    }
}
