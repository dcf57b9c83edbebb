/*
 * Binds a list of UserLegacy entries to RecyclerView rows that show a profile image, a name and a
 * group. Each row's root layout gets the click listener given to the adapter, and bindItem stores
 * the row's position as that layout's tag so the listener can look the user up through getUser.
 * Tapping the profile image opens a ProfileDialogFragment through the host's child fragment
 * manager. noticeType chooses which user flag marks a row as activated.
 */
package app.ui.profile;

import app.text.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import listadapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collection;

import base.AppDialog;
import logging.Logger;
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.data.G;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.cps.R;

/**
 * Items are held untyped and cast to UserLegacy on read, so only UserLegacy objects may be added.
 */
public class ProfileListAdapter extends BaseListAdapter {
    public View.OnClickListener clickListener;
    /**
     * Values other than NOTI and SURVEY leave a row's activated state as it was.
     */
    public String noticeType;
    /**
     * When null, tapping a profile image does nothing.
     */
    public AppDialog host;

    public ProfileListAdapter(Context context, AppDialog host, View.OnClickListener onClickListener, String noticeType) {
        this.context = context;
        this.host = host;
        clickListener = onClickListener;
        items = new ArrayList<>();
        this.noticeType = noticeType;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes when items shift; out-of-range positions
        // get NO_ID.
        if (position < 0 || position >= items.size()) {
            return RecyclerView.NO_ID;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void addData(Collection models) {
        super.addData(models);
        Logger.i("####", "addData " + (models != null));
        if (models != null && !models.isEmpty()) {
            items.addAll(models);
            Logger.i("####", "addData " + items.size());
        }
        // Runs even for a null or empty collection, so the list is redrawn in every case.
        notifyDataSetChanged();
    }

    public UserLegacy getUser(int position) {
        // Any index outside 0 to size-1, such as -1 or size, gives null instead of an exception.
        if (position > -1 && position < items.size()) {
            return (UserLegacy) items.get(position);
        }
        return null;
    }

    public void bindItem(ProfileViewHolder holder, final int position) {
        final UserLegacy user = getUser(position);
        if (user != null) {
            if (G.NOTICE.NOTI.equalsName(noticeType)) {
                holder.itemView.setActivated(AppUtils.isOne(user.IS_CONFIRM));
            } else if (G.NOTICE.SURVEY.equalsName(noticeType)) {
                holder.itemView.setActivated(AppUtils.isOne(user.IS_ANSWER));
            }
            // The row listener receives only the clicked view, so the position is kept as the root
            // view's tag for it to read back.
            holder.rootView.setTag(position);
            holder.profileView.setImageWithBadge(user.ProfileImage, user.IS_LEADER);
            holder.nameView.setText(user.Name);
            holder.groupView.setText(user.Group);
            // A new listener is set on each bind, so a recycled holder opens the dialog for the
            // user it now shows.
            holder.profileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (host != null) {
                        ProfileDialogFragment dialogFragment = ProfileDialogFragment.newInstance(user);
                        AppUtils.showFragmentIfAbsent(host.getChildFragmentManager(), dialogFragment);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ProfileViewHolder) holder, position);
    }

    @NonNull
    @Override
    public ProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profileListItem, parent, false);
        return new ProfileViewHolder(view, clickListener);
    }

    public static class ProfileViewHolder extends RecyclerView.ViewHolder {

        public TextView groupView;
        public TextView nameView;

        public ImageView avatarView;
        public ConstraintLayout rootView;

        public IProfileView profileView;

        public ProfileViewHolder(@NonNull View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            bindViews(itemView);
            // If the layout has no rootLayout, rootView is null and the row gets no click
            // listener.
            if (rootView != null) {
                rootView.setOnClickListener(onClickListener);
            }
        }

        private void bindViews(View itemView) {
            avatarView = itemView.findViewById(R.id.avatarImage);
            profileView = itemView.findViewById(R.id.profileView);
            nameView = itemView.findViewById(R.id.nameText);
            groupView = itemView.findViewById(R.id.groupText);
            rootView = itemView.findViewById(R.id.rootLayout);
        }

    }
}
