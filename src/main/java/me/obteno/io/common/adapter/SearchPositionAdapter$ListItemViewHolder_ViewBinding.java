/*
 * Butter Knife binding for SearchPositionAdapter's item holder. The constructor fills the title,
 * check, body, underline and icon fields from the row view, and a single unbind call clears them
 * all.
 */
package me.obteno.io.common.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class SearchPositionAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose views were bound; unbind sets it back to null to mark the binding as cleared.
     */
    public SearchPositionAdapter.ListItemViewHolder target;

    @UiThread
    public SearchPositionAdapter$ListItemViewHolder_ViewBinding(SearchPositionAdapter.ListItemViewHolder holder, View view) {
        this.target = holder;
        holder.title = Utils.findRequiredViewAsType(view, R.id.tx_name, "field 'title'", TextView.class);
        holder.check = Utils.findRequiredViewAsType(view, R.id.check, "field 'check'", CheckBox.class);
        holder.body = Utils.findRequiredViewAsType(view, R.id.item_body, "field 'body'", ConstraintLayout.class);
        // The underline is looked up without a type check, which matches its plain View field.
        holder.line = Utils.findRequiredView(view, R.id.under_line, "field 'line'");
        // The icon id comes from Glide's R class, so the item layout must use that id or this
        // required lookup throws.
        holder.icon = Utils.findRequiredViewAsType(view, com.bumptech.glide.R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPositionAdapter.ListItemViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind throw IllegalStateException rather than
            // clear the fields twice.
            this.target = null;
            holder.title = null;
            holder.check = null;
            holder.body = null;
            holder.line = null;
            holder.icon = null;
        }
    }
}
