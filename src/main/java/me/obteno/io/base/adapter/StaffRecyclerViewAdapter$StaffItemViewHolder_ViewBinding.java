/*
 * Butter Knife binding for the staff item holder. The constructor looks up an optional name text
 * view and then throws, and unbind always throws IllegalStateException, so neither call completes
 * normally.
 */
package me.obteno.io.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class StaffRecyclerViewAdapter$StaffItemViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public StaffRecyclerViewAdapter$StaffItemViewHolder_ViewBinding(StaffRecyclerViewAdapter$StaffItemViewHolder staffItemViewHolder, View source) {

        TextView name = Utils.findOptionalViewAsType(source, R.id.tx_name,
                "field 'name'", TextView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
