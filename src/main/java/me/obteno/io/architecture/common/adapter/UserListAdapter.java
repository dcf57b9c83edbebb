package me.obteno.io.architecture.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

import app.fragment.BaseDialogFragment;
import listadapter.BaseListAdapter;

/**
 * Shows users in a list. Row clicks go to the listener given here, and a tap on a profile picture
 * opens a profile dialog inside the given fragment.
 */
public class UserListAdapter extends BaseListAdapter<UserLegacy, UserListAdapter.ListItemViewHolder> {

  public BaseDialogFragment fragment;

  public View.OnClickListener clickListener;

  public UserListAdapter(Context context, BaseDialogFragment fragment, View.OnClickListener clickListener) {
    this.context = context;
    this.fragment = fragment;
    this.clickListener = clickListener;
    this.items = new ArrayList<>();
  }

  /**
   * Returns the number of items in the data set held by the adapter.
   *
   * @return The total number of items in this adapter.
   */
  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Get the row id associated with the specified position in the list.
   *
   * @param position The position of the item within the adapter's data set whose row id we want.
   * @return The id of the item at the specified position.
   */
  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids are not stable when items are added or moved.
    // Out-of-range positions give -1.
    return (position < 0 || position >= items.size()) ? -1 : position;
  }

  @Override
  public void addData(Collection<? extends UserLegacy> dataCollection) {
    super.addData(dataCollection);
    Logger.log("####", "addData " + (dataCollection != null));
    if (dataCollection != null && !dataCollection.isEmpty()) {
      // New users are appended to the end of the list, and duplicates are kept.
      items.addAll(dataCollection);
      Logger.log("####", "addData " + items.size());
    }
    notifyDataSetChanged();
  }

  public UserLegacy getUser(int position) {
    if (position > -1 && position < items.size()) {
      return items.get(position);
    }
    return null;
  }

  /**
   * Update a RecyclerView item's contents.
   *
   * @param holder The ViewHolder which should be updated to represent the contents of the item at the given position in the data set.
   * @param displayPosition The position of the item within the adapter's data set.
   */
  @Override
  public void onBindViewHolder(final ListItemViewHolder holder, int displayPosition) {
    // The tag lets the shared row click listener read the position of the row that was tapped.
    holder.body.setTag(displayPosition);

    UserLegacy item = getUser(displayPosition);
    // If no user exists at this position, the old contents of the recycled row remain on screen.
    if (item != null) {
      holder.profile.setImageWithBadge(item.ProfileImage, item.IS_LEADER);
      holder.name.setText(item.Name);
      holder.group.setText(item.Group);
      holder.profile.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // With a null fragment the profile tap does nothing, because there is no fragment
          // manager to show the dialog in.
          if (fragment != null) {
            ProfileDialogFragment dialog = ProfileDialogFragment.newInstance(item);
            WorkplaceUtils.showDialog(fragment.getChildFragmentManager(), dialog);
          }
        }
      });
    }
  }

  /**
   * Called when RecyclerView needs a new {@link ListItemViewHolder} of the given type to represent an item.
   *
   * @param parent The ViewGroup into which the new View will be added after it is bound to an adapter position.
   * @param viewType The view type of the new View.
   * @return A new ViewHolder that holds a View of the given view type.
   */
  @Override
  public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row uses the same layout, and viewType is ignored. The click listener is passed to
    // each new row.
    return new ListItemViewHolder(
        LayoutInflater.from(parent.getContext()).inflate
        (R.layout.list_item_user_info, parent, false), clickListener
    );
  }

  public static class ListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.profile)
    IProfileView profile;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.group)
    TextView group;

    @BindView(R.id.item_body)
    ConstraintLayout body;

    public ListItemViewHolder(View itemView, View.OnClickListener listener) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // If the layout has no item_body view, row clicks are never delivered.
      if (body != null) {
        body.setOnClickListener(listener);
      }
    }
  }
}
