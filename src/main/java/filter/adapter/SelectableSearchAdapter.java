package filter.adapter;

import listadapter.BaseListAdapter;
import me.obteno.io.architecture.common.filter.data.FilterOption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import me.obteno.io.cps.R;

/**
 * Multi-select list of options fetched page by page. The cursor is the page to fetch next: 0
 * after clear, set by the fragment from each response, and -1 once the last page has come. When
 * the list is scrolled to its last row the load-more listener is asked for the next page.
 */
public class SelectableSearchAdapter extends BaseListAdapter<FilterOption, SearchableFilterAdapter.CheckViewHolder> {

  /**
   * Told when the user has scrolled to the end of the loaded rows.
   */
  public interface LoadMoreListener {
    void reloadIfSelected();
  }

  public View.OnClickListener clickListener;

  public int selectionMode;

  public int cursor = 0;

  /**
   * True from a load-more request until the next page is added, so one scroll asks only once.
   */
  public boolean loading = false;

  public SelectableSearchAdapter(Context context, View.OnClickListener listener, int selectionMode) {
    this.context = context;
    this.clickListener = listener;
    this.selectionMode = selectionMode;
    items = new ArrayList<>();
  }

  /**
   * Appends a page.
   */
  @Override
  public void addData(Collection<? extends FilterOption> data) {
    loading = false;
    addItems(data);
  }

  /**
   * Empties the list and starts paging again from the first page.
   */
  @Override
  public void clear() {
    cursor = 0;
    loading = false;
    super.clear();
  }

  /**
   * Unchecks every loaded option.
   */
  public void clearSelection() {
    for (FilterOption option : items) {
      option.setChecked(false);
    }
  }

  public int getCursor() {
    return cursor;
  }

  public void setNextPage(int page) {
    cursor = page;
    loading = false;
  }

  public FilterOption getItem(int position) {
    if (position > -1 && position < items.size())
      return items.get(position);
    return null;
  }

  /**
   * Asks listener for the next page when the last row comes into view and more pages remain.
   */
  public void attachLoadMore(RecyclerView recyclerView, final LoadMoreListener listener) {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        if (dy <= 0 || loading || cursor < 0 || listener == null)
          return;
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
            && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= getItemCount() - 1) {
          loading = true;
          listener.reloadIfSelected();
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public SearchableFilterAdapter.CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_option_check_item, parent, false);
    return new SearchableFilterAdapter.CheckViewHolder(view, clickListener);
  }

  @Override
  public void onBindViewHolder(@NonNull SearchableFilterAdapter.CheckViewHolder holder, int position) {
    holder.bind(getItem(position), position);
  }
}
