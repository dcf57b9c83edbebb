package me.obteno.io.architecture.common.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

import listadapter.BaseListAdapter;

/**
 * Shows users with an optional id and position. Each row is sized to the width of the RecyclerView
 * it is given.
 */
public class UserListAdapterV2 extends BaseListAdapter<UserLegacy, UserListAdapterV2.ListItemViewHolder> {

  public RecyclerView recyclerView;

  public View.OnClickListener itemClickListener;

  public UserListAdapterV2(Context context, RecyclerView recyclerView) {
    this.context = context;
    // The click listener starts as null and is read when a row is created, so it must be set
    // before the first row exists.
    this.itemClickListener = null;
    this.recyclerView = recyclerView;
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
    // This uses the width of the RecyclerView at bind time. If binding happens before layout, that
    // width can be 0.
    holder.itemView.getLayoutParams().width = recyclerView.getWidth();
    // The tag lets the shared click listener read the position of the row that was tapped.
    holder.body.setTag(displayPosition);

    UserLegacy item = getUser(displayPosition);
    if (item != null) {
      holder.profile.setImageWithBadge(item.ProfileImage, item.IS_LEADER);
      holder.name.setText(item.Name);
      holder.group.setText(item.Group);
      // The visibility is set both ways because rows are recycled. Otherwise a row could keep the
      // id shown for an earlier user.
      if (!TextUtils.isEmpty(item.EMP_ID)) {
        holder.id.setVisibility(View.VISIBLE);
        holder.id.setText(item.EMP_ID);
      } else {
        holder.id.setVisibility(View.GONE);
      }
      // The visibility is set both ways because rows are recycled. Otherwise a row could keep the
      // position shown for an earlier user.
      if (!TextUtils.isEmpty(item.Position)) {
        holder.position.setVisibility(View.VISIBLE);
        holder.position.setText(item.Position);
      } else {
        holder.position.setVisibility(View.GONE);
      }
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
    return new ListItemViewHolder(
        LayoutInflater.from(parent.getContext()).inflate
        (R.layout.list_item_user_info_v2, parent, false), itemClickListener
    );
  }

  public static class ListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_body)
    ConstraintLayout body;

    @BindView(R.id.profile)
    IProfileView profile;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.group)
    TextView group;

    @BindView(R.id.id)
    TextView id;

    @BindView(R.id.position)
    TextView position;

    public ListItemViewHolder(View itemView, View.OnClickListener clickListener) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // A row made while the listener is null never gets a click handler, even if a listener is
      // set later.
      if (clickListener != null) {
        body.setOnClickListener(clickListener);
      }
    }
  }
}
