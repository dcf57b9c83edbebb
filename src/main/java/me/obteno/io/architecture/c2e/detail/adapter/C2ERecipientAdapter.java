/*
 * Shows a list of UserLegacy recipients as RecyclerView rows with picture, name and group. Each
 * row's activated state comes from a per-recipient flag chosen by noticeType. Rows are filled
 * through addData. The click listener given at construction is attached to each row's body, which
 * is tagged with the row position on every bind. Tapping a row's picture opens a
 * ProfileDialogFragment for that recipient in the child FragmentManager of the fragment passed in.
 */
package me.obteno.io.architecture.c2e.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import logging.Logger;
import util.WorkplaceUtils;

import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.cps.R;
import me.obteno.io.data.G;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

import we.BaseDialogFragment;

import listadapter.BaseListAdapter;

public class C2ERecipientAdapter extends BaseListAdapter<UserLegacy, C2ERecipientAdapter.ListItemViewHolder> {

    public BaseDialogFragment fragment;
    public View.OnClickListener clickListener;
    /**
     * Compared in onBindViewHolder to choose between IS_CONFIRM and IS_ANSWER as the source of the
     * row's activated state.
     */
    public String noticeType;

    public C2ERecipientAdapter(Context context, BaseDialogFragment fragment, View.OnClickListener clickListener, String noticeType) {
        this.context = context;
        this.fragment = fragment;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
        this.noticeType = noticeType;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public long getItemId(int position) {
        // Ids equal positions, for example position 2 gives id 2; positions outside the list give
        // -1.
        return (position < 0 || position >= items.size()) ? -1 : position;
    }

    /**
     * Appends non-empty data to the end. With null or empty input, nothing is added, but a full
     * notifyDataSetChanged still runs.
     */
    @Override public void addData(Collection<? extends UserLegacy> data) {
        super.addData(data);
        Logger.debug("####", "addData " + (data != null));
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            Logger.debug("####", "addData " + items.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for out-of-range positions, and onBindViewHolder then skips the row entirely.
     */
    public UserLegacy getItem(int position) {
        if (position > -1 && position < items.size()) {
            return items.get(position);
        } else return null;
    }

    static public class ListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView IProfileView profile;
        @BindView ImageView status;
        @BindView TextView name;
        @BindView TextView group;
        @BindView ConstraintLayout body;

        public ListItemViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The single shared listener sees which row was tapped only through the position tag
            // that onBindViewHolder puts on body.
            if (body != null) body.setOnClickListener(clickListener);
        }
    }

    @Override public void onBindViewHolder(ListItemViewHolder viewHolder, final int position) {
        final UserLegacy model = getItem(position);
        if (model != null) {
            // When noticeType matches neither name, setActivated is not called, so the row keeps
            // whatever activated state the holder last had.
            if (G.NOTICE.NOTI.equalsName(noticeType)) {
                viewHolder.itemView.setActivated(WorkplaceUtils.isTrue(model.IS_CONFIRM));
            } else if (G.NOTICE.SURVEY.equalsName(noticeType)) {
                viewHolder.itemView.setActivated(WorkplaceUtils.isTrue(model.IS_ANSWER));
            }

            // * Bind values to the view
            viewHolder.body.setTag(position);
            viewHolder.profile.setProfile(model.ProfileImage, model.IS_LEADER);
            viewHolder.name.setText(model.Name);
            viewHolder.group.setText(model.Group);
            // A new listener is created on each bind, replacing the previous one, so it always
            // captures the model currently bound to this holder.
            viewHolder.profile.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // With a null fragment the tap does nothing; otherwise the dialog is shown in
                    // that fragment's child FragmentManager.
                    if (getFragment(C2ERecipientAdapter.this) != null) {
                        ProfileDialogFragment profile = ProfileDialogFragment.newInstance(model);
                        WorkplaceUtils.showFragment(getFragment(C2ERecipientAdapter.this).getChildFragmentManager(), profile);
                    }
                }
            });
        }
    }

    @Override public C2ERecipientAdapter.ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates list_item_c2e_recipient without attaching it, since RecyclerView adds the view
        // itself.
        return new C2ERecipientAdapter.ListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_c2e_recipient, parent, false), clickListener);
    }

    /**
     * Static accessor for the adapter's fragment field; the profile click listener reads it at
     * click time, not at bind time.
     */
    public static BaseDialogFragment getFragment(C2ERecipientAdapter adapter) {
        return adapter.fragment;
    }
}
