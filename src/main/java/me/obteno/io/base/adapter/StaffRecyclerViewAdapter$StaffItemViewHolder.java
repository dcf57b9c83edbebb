/*
 * Empty view holder whose only constructor passes null to the base holder class.
 */
package me.obteno.io.base.adapter;

import app.fragment.BaseViewHolder;

public class StaffRecyclerViewAdapter$StaffItemViewHolder extends BaseViewHolder
{

    protected StaffRecyclerViewAdapter$StaffItemViewHolder()
    {
        super(null);
    }
}
