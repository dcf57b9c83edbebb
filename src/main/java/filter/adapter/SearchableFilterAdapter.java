package filter.adapter;

import listadapter.BaseListAdapter;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import app.fragment.BaseViewHolder;
import app.text.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import me.obteno.io.cps.R;

/**
 * Multi-select list of filter options with a check box per row. getFilter narrows the shown rows
 * to names matching the typed text; the full list is kept aside so clearing the text brings every
 * row back, with its checked state, which lives on the options themselves.
 */
public class SearchableFilterAdapter extends BaseListAdapter<FilterOption, SearchableFilterAdapter.CheckViewHolder>
    implements Filterable {

  public View.OnClickListener clickListener;

  public int selectionMode;

  /**
   * Every option given to addData; items holds the ones the current search shows.
   */
  public List<FilterOption> allItems = new ArrayList<>();

  public SearchableFilterAdapter(Context context, View.OnClickListener listener, int selectionMode) {
    this.context = context;
    this.clickListener = listener;
    this.selectionMode = selectionMode;
    items = new ArrayList<>();
  }

  /**
   * Replaces the rows and the searchable set; null or empty input keeps the old ones.
   */
  @Override
  public void addData(Collection<? extends FilterOption> data) {
    if (data != null && !data.isEmpty()) {
      allItems = new ArrayList<>(data);
      items.clear();
      items.addAll(data);
    }
    notifyDataSetChanged();
  }

  public FilterOption getItem(int position) {
    if (position > -1 && position < items.size())
      return items.get(position);
    return null;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_option_check_item, parent, false);
    return new CheckViewHolder(view, clickListener);
  }

  @Override
  public void onBindViewHolder(@NonNull CheckViewHolder holder, int position) {
    holder.bind(getItem(position), position);
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString();
        List<FilterOption> matches = new ArrayList<>();
        for (FilterOption option : allItems) {
          CharSequence name = option.getName();
          if (AppUtils.matchesQuery(name == null ? null : name.toString(), query)) {
            matches.add(option);
          }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
      }

      @Override
      @SuppressWarnings("unchecked")
      protected void publishResults(CharSequence constraint, FilterResults results) {
        items.clear();
        if (results.values != null) {
          items.addAll((List<FilterOption>) results.values);
        }
        notifyDataSetChanged();
      }
    };
  }

  /**
   * A row with a check box and the option's name; the row is tagged with its position for the
   * click listener.
   */
  public static class CheckViewHolder extends BaseViewHolder {

    public CheckBox checkBox;
    public TextView titleView;

    public CheckViewHolder(@NonNull View view, View.OnClickListener clickListener) {
      super(view);
      checkBox = view.findViewById(R.id.check);
      titleView = view.findViewById(R.id.title);
      if (clickListener != null)
        view.setOnClickListener(clickListener);
    }

    public void bind(FilterOption option, int position) {
      itemView.setTag(position);
      if (option == null)
        return;
      titleView.setText(option.getName());
      checkBox.setChecked(option.isChecked());
      itemView.setActivated(option.isChecked());
    }
  }
}
