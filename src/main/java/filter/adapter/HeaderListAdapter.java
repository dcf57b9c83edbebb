package filter.adapter;

import listadapter.BaseListAdapter;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import app.fragment.BaseViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import me.obteno.io.cps.R;

/**
 * Single-select list of filter options. Header options are drawn as section labels without a
 * radio button and take no clicks; every other row is tagged with its position and reports clicks
 * to the listener given at construction.
 */
public class HeaderListAdapter<T extends FilterOption> extends BaseListAdapter<T, BaseViewHolder> {

  private static final int VIEW_ITEM = 0;
  private static final int VIEW_HEADER = 1;

  public View.OnClickListener clickListener;

  public int selectedIndex;

  public HeaderListAdapter(Context context, View.OnClickListener listener, int selectedIndex) {
    this.context = context;
    this.clickListener = listener;
    this.selectedIndex = selectedIndex;
    items = new ArrayList<>();
  }

  /**
   * Replaces the rows; null or empty input keeps the old ones.
   */
  @Override
  public void addData(Collection<? extends T> data) {
    if (data != null && !data.isEmpty()) {
      items.clear();
      items.addAll(data);
    }
    notifyDataSetChanged();
  }

  /**
   * Returns null outside 0..size-1 so a stale position does not throw.
   */
  public T getItem(int position) {
    if (position > -1 && position < items.size())
      return items.get(position);
    return null;
  }

  /**
   * Moves the radio mark; both the old and the new row are redrawn.
   */
  public void setSelectedIndex(int index) {
    int old = selectedIndex;
    selectedIndex = index;
    notifyItemChanged(old);
    notifyItemChanged(index);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    T item = getItem(position);
    return item != null && item.isHeader() ? VIEW_HEADER : VIEW_ITEM;
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    if (viewType == VIEW_HEADER) {
      return new HeaderViewHolder(inflater.inflate(R.layout.filter_option_header_item, parent, false));
    }
    return new OptionViewHolder(inflater.inflate(R.layout.filter_option_radio_item, parent, false), clickListener);
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    T item = getItem(position);
    if (item == null)
      return;
    if (holder instanceof HeaderViewHolder) {
      ((HeaderViewHolder) holder).titleView.setText(item.getName());
    } else {
      OptionViewHolder viewHolder = (OptionViewHolder) holder;
      viewHolder.itemView.setTag(position);
      viewHolder.titleView.setText(item.getName());
      boolean selected = position == selectedIndex;
      viewHolder.radio.setChecked(selected);
      viewHolder.itemView.setActivated(selected);
    }
  }

  public static class OptionViewHolder extends BaseViewHolder {

    public RadioButton radio;
    public TextView titleView;

    public OptionViewHolder(@NonNull View view, View.OnClickListener clickListener) {
      super(view);
      radio = view.findViewById(R.id.radio);
      titleView = view.findViewById(R.id.title);
      if (clickListener != null)
        view.setOnClickListener(clickListener);
    }
  }

  public static class HeaderViewHolder extends BaseViewHolder {

    public TextView titleView;

    public HeaderViewHolder(@NonNull View view) {
      super(view);
      titleView = view.findViewById(R.id.title);
    }
  }
}
