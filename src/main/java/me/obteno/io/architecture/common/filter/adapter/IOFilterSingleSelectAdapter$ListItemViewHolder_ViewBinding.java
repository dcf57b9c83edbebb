/*
 * Binds the radio button, name text and body layout of a selectable row to a ListItemViewHolder,
 * and clears them in unbind. The constructor resolves each id against source. unbind drops the
 * target and the three fields, so the holder stops holding views.
 */
package me.obteno.io.architecture.common.filter.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.bumptech.glide.R;

import butterknife.internal.Utils;

public class IOFilterSingleSelectAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
    public IOFilterSingleSelectAdapter.ListItemViewHolder target;

    @UiThread
    public IOFilterSingleSelectAdapter$ListItemViewHolder_ViewBinding(IOFilterSingleSelectAdapter.ListItemViewHolder target, View source) {
        this.target = target;

        // The lookups fail with an exception if any id is absent from source or names a view of
        // another type.
        target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
        target.name = Utils.findRequiredViewAsType(source, me.obteno.io.cps.R.id.tx_name, "field 'name'", TextView.class);
        target.body = Utils.findRequiredViewAsType(source, me.obteno.io.cps.R.id.item_body, "field 'body'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IOFilterSingleSelectAdapter.ListItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call stops at the null check
        // above.
        this.target = null;

        target.radio = null;
        target.name = null;
        target.body = null;
    }
}
