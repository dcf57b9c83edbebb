/*
 * Shows a list of CommentData as RecyclerView rows, each with the author's picture and name, a
 * formatted date, the comment text, a more button and an underline. Items are appended through
 * addData and removed by position through removeItem. Both calls notify RecyclerView, which then
 * rebinds rows through onBindViewHolder. One click listener, given at construction, is attached to
 * every row's more button. Each bind tags that button with the row's current position. The more
 * button is shown only for managed comments or for comments whose USER_ID equals the logged-in
 * user's id, and the last row hides its underline.
 */
package me.obteno.io.architecture.c2e.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.data.Account;

import java.util.ArrayList;
import java.util.Collection;

import logging.Logger;
import util.WorkplaceUtils;

import me.obteno.io.architecture.fieldreport.main.view.IOTranslatableView;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.CommentData;
import me.obteno.io.scheduleV2.view.IProfileView;

import pn.DateFormats;

import listadapter.BaseListAdapter;

public class C2ECommentAdapter extends BaseListAdapter<CommentData, C2ECommentAdapter.ListItemViewHolder> {

    public View.OnClickListener clickListener;
    /**
     * Read only once, in the constructor, so later binds compare against the user who was logged
     * in when the adapter was built.
     */
    public String currentUserId;

    public C2ECommentAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
        this.currentUserId = Account.getLoginUser().UserId;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public long getItemId(int position) {
        // Ids are just positions: with 5 items, position 3 gives id 3 and position 7 gives -1.
        // After removeItem the same comment can get a different id.
        return (position < 0 || position >= items.size()) ? -1 : position;
    }

    /**
     * Appends to the end of the list; null or empty data adds nothing here but still triggers a
     * full notifyDataSetChanged refresh.
     */
    @Override public void addData(Collection<? extends CommentData> data) {
        super.addData(data);
        Logger.debug("####", "addData " + (data != null));
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            Logger.debug("####", "addData " + items.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions give null instead of throwing; onBindViewHolder then leaves the
     * holder unchanged.
     */
    public CommentData getItem(int position) {
        if (position > -1 && position < items.size()) {
            return items.get(position);
        } else return null;
    }

    public static class ListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView IProfileView profile;
        @BindView TextView name;
        @BindView TextView date;
        @BindView IOTranslatableView translatableContent;
        @BindView ImageView more;
        @BindView View line;

        public ListItemViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The same listener instance serves every row; the clicked view's tag, set in
            // onBindViewHolder, tells rows apart.
            if (more != null) more.setOnClickListener(clickListener);
        }
    }

    @Override public void onBindViewHolder(ListItemViewHolder viewHolder, int position) {
        CommentData model = getItem(position);
        if (model != null) {
            // * Bind values to the view
            viewHolder.more.setTag(position);
            viewHolder.profile.setProfile(model.USER_REG_IMG, model.IS_LEADER);
            viewHolder.name.setText(model.USER_NAME);
            viewHolder.translatableContent.setContent(model.COMMENT, false);
            // COMMENT_DT is rendered with both the date and the time pattern from DateFormats.
            viewHolder.date.setText(DateFormats.formatDate(model.COMMENT_DT, DateFormats.DATE_FORMAT, DateFormats.TIME_FORMAT));
            
            // * Show more only for managed comments or the current user's own ones
            if (WorkplaceUtils.isTrue(model.IS_MANAGED) || currentUserId.equals(model.USER_ID)) {
                viewHolder.more.setVisibility(View.VISIBLE);
            } else {
                // Both branches set visibility because a recycled holder otherwise keeps the
                // previous row's state.
                viewHolder.more.setVisibility(View.GONE);
            }
            // DRAW UNDER LINE
            if (position == getItemCount() - 1) {
                // Only the row at getItemCount() - 1 hides its line, for example position 4 of 5
                // items.
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public C2ECommentAdapter.ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent so layout params apply, with attach set to false because
        // RecyclerView adds the view itself.
        return new C2ECommentAdapter.ListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_comment_v2, parent, false), clickListener);
    }

    public void removeItem(int position) {
        // Positions outside the list are ignored with no notification.
        if(position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
            // The rows from the one before the removed row on are rebound, so the more buttons'
            // position tags and the last row's underline follow the new positions.
            int from = Math.max(position - 1, 0);
            // Removing position 2 from 5 items leaves 4, so from = 1 and rows 1 to 3 (count 3) are
            // rebound. Removing position 0 gives from = 0 and rebinds every remaining row.
            notifyItemRangeChanged(from, items.size() - from);
        }
    }
}
