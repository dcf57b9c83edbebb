/*
 * Shows a flat list of filters as rows with an icon, a title, a subtitle and a check mark that
 * appears for active filters. addData replaces the whole list, and bindItem fills a row from the
 * filter at its position. Each row's content area passes clicks to the listener given at
 * construction, and the row's position is stored in that view's tag.
 */
package filter.adapter;

import listadapter.BaseListAdapter;
import app.resources2.StringIds;
import logging.Logger;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import app.fragment.BaseViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import me.obteno.io.cps.R;

public class FilterItemAdapter extends BaseListAdapter<BaseFilter, RecyclerView.ViewHolder> {

  public View.OnClickListener clickListener;

  public FilterItemAdapter(Context context, View.OnClickListener listener) {
    this.context = context;
    clickListener = listener;

    items = new ArrayList<>();
  }


  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // onCreateViewHolder only ever creates FilterItemViewHolder, so this cast holds for every row.
    bindItem((FilterItemViewHolder) holder, position);
  }

  @Override
  public void addData(Collection<? extends BaseFilter> objects) {
    Logger.i("####", "addData " + (objects != null));
    // A null or empty collection leaves the current rows untouched instead of clearing them. A
    // non-empty one replaces them all: 5 rows followed by addData of 2 filters leaves 2 rows. The
    // refresh below runs in both cases.
    if (objects != null && !objects.isEmpty()) {
      items.clear();
      items.addAll(objects);
      Logger.i("####", "addData " + items.size());

    }
    notifyDataSetChanged();
  }

  public BaseFilter getItem(int position) {
    // Returns null for any position outside 0..size-1 instead of throwing, and bindItem relies on
    // that.
    if (position > -1 && position < items.size())
      return items.get(position);
    return null;
  }

  public void bindItem(FilterItemViewHolder viewHolder, int position) {
    // The tag is set before the null check, so the click listener can read the position even for a
    // row whose lookup returns null.
    viewHolder.contentLayout.setTag(position);
    BaseFilter item = getItem(position);
    if (item == null)
      return;

    viewHolder.titleView.setText(item.getHintRes());
    viewHolder.icon.setImageResource(item.getTitleRes());

    // Both branches set the activated state and the check visibility, because a recycled holder
    // keeps whatever the previous row left.
    if (item.isActive()) {
      viewHolder.subtitleView.setActivated(true);
      viewHolder.checkIcon.setVisibility(View.VISIBLE);
    } else {
      viewHolder.subtitleView.setActivated(false);
      viewHolder.checkIcon.setVisibility(View.GONE);
    }

    // A null or empty label falls back to the default label string.
    if (!TextUtils.isEmpty(item.getLabel())) {
      viewHolder.subtitleView.setText(item.getLabel());
    } else {
      viewHolder.subtitleView.setText(R.string.defaultLabel);
    }
  }

  @NonNull
  @Override
  public FilterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filterItem, parent, false);
    return new FilterItemViewHolder(view, clickListener);
  }

  public class FilterItemViewHolder extends BaseViewHolder {

    public ConstraintLayout contentLayout;
    public ImageView icon;
    public ImageView checkIcon;
    public TextView titleView;
    public TextView subtitleView;


    public FilterItemViewHolder(@NonNull View view, View.OnClickListener clickListener) {
      super(view);
      bindViews(view);
      if (clickListener != null)
        contentLayout.setOnClickListener(clickListener);

    }

    private void bindViews(View view) {
      contentLayout = (ConstraintLayout) view.findViewById(R.id.contentLayout);
      icon = (ImageView) view.findViewById(R.id.icon);
      checkIcon = (ImageView) view.findViewById(R.id.checkIcon);
      titleView = (TextView) view.findViewById(R.id.title);
      subtitleView = (TextView) view.findViewById(R.id.subtitle);
    }
  }
}
