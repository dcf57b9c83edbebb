/*
 * Binds the body, icon, badge, name and value views of a summary row to an
 * IOFilterSummaryAdapter.ListItemViewHolder, and can release them. The constructor looks each id
 * up in source and stores the view in the matching holder field. unbind clears the target and all
 * five fields.
 */
package me.obteno.io.architecture.common.filter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class IOFilterSummaryAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
    public IOFilterSummaryAdapter.ListItemViewHolder target;

    @UiThread
    public IOFilterSummaryAdapter$ListItemViewHolder_ViewBinding(IOFilterSummaryAdapter.ListItemViewHolder target, View source) {
        this.target = target;

        target.body = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'body'", ConstraintLayout.class);
        // Like the other four lookups, this one throws if source has no view with this id or the
        // view is not an ImageView.
        target.icon = Utils.findRequiredViewAsType(source, com.bumptech.glide.R.id.icon, "field 'icon'", ImageView.class);
        target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IOFilterSummaryAdapter.ListItemViewHolder target = this.target;
        // Only the first unbind after construction passes this check; any later one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.body = null;
        target.icon = null;
        target.badge = null;
        target.name = null;
        target.value = null;
    }
}
