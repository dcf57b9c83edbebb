/*
 * Butter Knife binding for SearchPositionAdapter's header holder. The constructor fills the
 * holder's title, check and body fields by view id, and unbind clears them exactly once.
 */
package me.obteno.io.common.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class SearchPositionAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    public SearchPositionAdapter.HeaderViewHolder target;

    @UiThread
    public SearchPositionAdapter$HeaderViewHolder_ViewBinding(SearchPositionAdapter.HeaderViewHolder holder, View view) {
        // Each required lookup throws an exception naming the field if the row view lacks the id
        // or the view found has a different type.
        this.target = holder;
        holder.title = Utils.findRequiredViewAsType(view, R.id.tx_name, "field 'title'", TextView.class);
        holder.check = Utils.findRequiredViewAsType(view, R.id.check, "field 'check'", CheckBox.class);
        holder.body = Utils.findRequiredViewAsType(view, R.id.item_body, "field 'body'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPositionAdapter.HeaderViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is nulled before the fields are cleared, so a repeated unbind throws instead
            // of running again; the holder then holds no view references.
            this.target = null;
            holder.title = null;
            holder.check = null;
            holder.body = null;
        }
    }
}
