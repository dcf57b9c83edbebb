package listadapter;

import android.content.Context;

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
        notifyDataSetChanged();
    }

    /** A screen that loads the next page when its list has scrolled to the end. */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}
