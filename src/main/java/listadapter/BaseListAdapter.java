package listadapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the list adapters: the context the rows are built with and the items they show.
 * Subclasses decide in addData how new data joins the items (append, replace, sort); the other
 * list calls replace, append or clear the items and redraw the list.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context context;

    public List<T> items = new ArrayList<>();

    /** The layout manager of the list the adapter fills, when a subclass keeps it. */
    public LinearLayoutManager layoutManager;

    /**
     * Hook for new data; subclasses put it into items themselves after calling this.
     */
    public void addData(Collection<? extends T> data) {
    }

    public void addItems(Collection<? extends T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void updateItems(Collection<? extends T> newItems) {
        items.clear();
        loadMoreRequestedAt = -1;
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void setData(Collection<? extends T> data) {
        updateItems(data);
    }

    public void clear() {
        items.clear();
        loadMoreRequestedAt = -1;
        notifyDataSetChanged();
    }

    /** A screen that loads the next page when its list has scrolled to the end. */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Page the screen asks for next when it loads the list page by page; -1 once the last page
     * has come, which stops load-more.
     */
    public int page = 0;

    /**
     * Item count at which load-more last asked for a page; it asks again only once that page has
     * added rows.
     */
    private int loadMoreRequestedAt = -1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Asks listener for the next page when the list is scrolled down to its last row while pages
     * remain, once per page.
     */
    public void setLoadMoreListener(RecyclerView recyclerView, final LoadMoreListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy <= 0 || page < 0 || listener == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                int count = getItemCount();
                if (layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= count - 1
                        && count != loadMoreRequestedAt) {
                    loadMoreRequestedAt = count;
                    listener.onLoadMore();
                }
            }
        });
    }
}
