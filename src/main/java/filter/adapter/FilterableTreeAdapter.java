/*
 * Shows a searchable tree of filter items as a flat list, with one indented layout per depth and a
 * final footer row. allItems keeps every item ever added, while items holds what is shown.
 * getFilter rebuilds items from allItems and swaps the result in on the UI thread, keeping the
 * single selection on the same item. Checking follows each item's child and parent links, and a
 * parent's checked state is recomputed from its listed children whenever its row is bound. Expand
 * and collapse clicks update the following descendant rows with payload tokens, and every click is
 * passed on to the outside listener.
 */
package filter.adapter;

import listadapter.BaseListAdapter;
import app.resources2.DimenIds;
import app.image.ImageUtils;
import me.obteno.io.architecture.common.filter.data.TreeFilterItem;
import app.text.AppUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import me.obteno.io.cps.R;

public class FilterableTreeAdapter extends BaseListAdapter<TreeFilterItem, RecyclerView.ViewHolder>
  implements View.OnClickListener, Filterable {


  public View.OnClickListener clickListener;
  /**
   * Full unfiltered list. Filtering reads from it and never changes it.
   */
  public ArrayList<TreeFilterItem> allItems;

  /**
   * Row index of the single selection in items; publishResults moves it so it follows the selected
   * item.
   */
  public int selectedPosition = -1;
  public boolean expandable = true;
  public boolean multiSelect = true;

  public Object collapsePayload = new Object();
  public Object expandPayload = new Object();
  /**
   * Pixel height for visible rows; hidden rows get 0.
   */
  public int childHeight = 0;

  public FilterableTreeAdapter(Context context,
                               View.OnClickListener listener) {
    this.context = context;
    clickListener = listener;
    items = new ArrayList<>();
    allItems = new ArrayList<>();
    childHeight = context.getResources().getDimensionPixelSize(R.dimen.treeItemHeight);

  }

  public TreeFilterItem getItem(int position) {
    // getItemId bounds-checks the position, so the footer or any index outside items gives null
    // instead of throwing.
    int _pos = (int) getItemId(position);
    if (_pos == RecyclerView.NO_POSITION)
      return null;
    return items.get(_pos);
  }

  public void bindItem(FilterableTreeViewHolder viewHolder, int position) {
    TreeFilterItem item = getItem(position);
    if (item == null) {
      return;
    }

    viewHolder.contentLayout.setTag(position);
    viewHolder.expandIcon.setTag(position);
    if (viewHolder.logoView != null) {
      if (!TextUtils.isEmpty(item.getLogo())) {
        viewHolder.logoView.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(context, item.getLogo(), viewHolder.logoView);

      } else {
        viewHolder.logoView.setVisibility(View.GONE);
      }
    }
    viewHolder.titleView.setText(item.getName());
    viewHolder.titleView.setEnabled(AppUtils.isOne(item.getIsManaged()));

    if (multiSelect) {
      viewHolder.checkBox.setVisibility(View.VISIBLE);
      viewHolder.radioButton.setVisibility(View.INVISIBLE);
      boolean allChildChecked = true;
      if (item.hasChild()) {
        // a parent counts as checked when all of its visible children are
        for (TreeFilterItem item1 : item.getChild()) {
          // If none of the children are in items, the flag stays true and the parent is set
          // checked.
          if (items.indexOf(item1) >= 0 && !item1.isChecked()) {
            allChildChecked = false;
            break;
          }
        }
        // This writes to the model during binding, so the parent's state follows its children each
        // time its row is rebound, which toggleItem arranges.
        item.setChecked(allChildChecked);
      }

      applyCheckState(viewHolder, item.isChecked());

    } else {
      viewHolder.checkBox.setVisibility(View.INVISIBLE);
      viewHolder.radioButton.setVisibility(View.VISIBLE);
      viewHolder.radioButton.setChecked(selectedPosition == position);
      applyCheckState(viewHolder, selectedPosition == position);
    }

    // Rows not marked expanded are hidden with height 0 so they take no space; visible rows get
    // childHeight.
    if (expandable) {
      viewHolder.expandIcon.setVisibility(item.hasChild() ? View.VISIBLE : View.GONE);

      if (item.isExpanded()) {
        viewHolder.itemView.setVisibility(View.VISIBLE);
        viewHolder.itemView.getLayoutParams().height = childHeight;
      } else {
        viewHolder.itemView.setVisibility(View.GONE);
        viewHolder.itemView.getLayoutParams().height = 0;
      }
    } else
      viewHolder.expandIcon.setVisibility(View.GONE);
  }

  public void bindPayloads(FilterableTreeViewHolder viewHolder, int position,
                           @NonNull List<Object> payloads) {
    if (!payloads.isEmpty()) {
      // Only the first payload is checked, by identity against this adapter's own tokens.
      // Expanding shows the row and, if it has children, sets its arrow from isOpen; collapsing
      // hides it. Any other payload goes to the superclass.
      if (payloads.get(0).equals(expandPayload)) {
        viewHolder.itemView.setVisibility(View.VISIBLE);
        viewHolder.itemView.getLayoutParams().height = childHeight;
        TreeFilterItem item = getItem(position);
        if (item == null || !item.hasChild())
          return;

        if (viewHolder.expandIcon != null) {
          if (item.isOpen)
            viewHolder.expandIcon.setImageResource(R.drawable.collapsedArrow);
          else
            viewHolder.expandIcon.setImageResource(R.drawable.expandedArrow);
        }
        return;
      } else if (payloads.get(0).equals(collapsePayload)) {
        viewHolder.itemView.setVisibility(View.GONE);
        viewHolder.itemView.getLayoutParams().height = 0;
        return;
      }
    }
    super.onBindViewHolder(viewHolder, position, payloads);
  }

  public void toggleItem(int position) {
    TreeFilterItem item = getItem(position);
    // Rows whose managed flag is not one are ignored.
    if (item == null || !AppUtils.isOne(item.getIsManaged())) {
      return;
    }
    if (multiSelect) {
      item.setChecked(!item.isChecked());

      notifyItemChanged(position);
      // Listed children and their listed descendants are updated. The parent row is then rebound
      // so bindItem can recompute its checked state.
      if (item.hasChild()) {
        for (TreeFilterItem child : item.getChild()) {
          int indexOf = items.indexOf(child);
          if (indexOf >= 0) {
            child.setChecked(item.isChecked());
            notifyItemChanged(indexOf);
            setDescendantsChecked(child, item.isChecked());
          }
        }
      }

      if (item.getParent() != null) {
        int indexOf = items.indexOf(item.getParent());
        if (indexOf >= 0) {
          notifyItemChanged(indexOf);
        }
      }
    } else {
      // Single-select: the previous and the new selected rows are both rebound, so the radio
      // buttons swap.
      int prev = selectedPosition;
      selectedPosition = position;

      notifyItemChanged(prev);
      notifyItemChanged(selectedPosition);
    }
  }

  private void setDescendantsChecked(TreeFilterItem item, boolean checked) {
    // Recursion stops at leaves and at any child not in items. The descendants of an unlisted
    // child therefore keep their state even when they are listed themselves.
    if (!item.hasChild()) {
      return;
    }
    for (TreeFilterItem child : item.getChild()) {
      int indexOf = items.indexOf(child);
      if (indexOf >= 0) {
        child.setChecked(checked);
        notifyItemChanged(indexOf);
        setDescendantsChecked(child, checked);
      }
    }
  }

  public final void applyCheckState(FilterableTreeViewHolder viewHolder, boolean isChecked) {
    // A checked state shows only through the content area's activated state.
    viewHolder.contentLayout.setActivated(isChecked);
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      public FilterResults performFiltering(CharSequence constraint) {

        // A null constraint would throw here. An empty query restores the full list from a copy of
        // allItems.
        String query = constraint.toString();
        ArrayList<TreeFilterItem> result;

        if (query.isEmpty()) {
          result = allItems;
        } else {
          ArrayList<TreeFilterItem> filteredItems = new ArrayList<>();

          // An item is kept if its name matches, if its parent's name matches, or, for an item
          // with children, if searchChild reports a match. Kept items stay in their allItems
          // order.
          for (TreeFilterItem child : allItems) {

            if (AppUtils.matchesQuery(child.getName().toString(), query)) {
              filteredItems.add(child);
            } else if (AppUtils.matchesQuery(child.getParentName(), query)) {
              filteredItems.add(child);
            } else if (child.hasChild()) {
              if (child.searchChild(query)) {
                filteredItems.add(child);
              }
            }
          }

          result = filteredItems;
        }

        FilterResults filterResults = new FilterResults();
        // items is assigned on the UI thread in publishResults.
        filterResults.values = result;
        return filterResults;
      }

      @Override
      public void publishResults(CharSequence constraint, FilterResults results) {
        // The selected item is read through the old list before items is replaced, then found
        // again with indexOf in the new list. If it was at 5 and now sits at 2, selectedPosition
        // becomes 2; if it was filtered out, it becomes -1.
        TreeFilterItem selected = getItem(selectedPosition);
        // Copying keeps items and allItems as separate lists, so an append to one does not show up
        // in the other.
        items = new ArrayList<>((ArrayList<TreeFilterItem>) results.values);
        selectedPosition = selected == null ? -1 : items.indexOf(selected);
        notifyDataSetChanged();
      }
    };
  }

  @Override
  public int getItemCount() {
    // items may be null here. Otherwise the count is one more than the items, because the last
    // position is the footer.
    return items == null ? 0 : items.size() + 1;
  }

  @Override
  public long getItemId(int position) {
    // Positions outside items, including the footer, map to -1, which getItem treats as no item.
    return position < 0 || position >= items.size() ? -1 : position;
  }

  @Override
  public int getItemViewType(int position) {
    // The last position gets the footer type. Other rows get a type by depth only while expandable
    // is on; otherwise they get the depth-0 type.
    if (position == getItemCount() - 1) {
      // footer row
      return 626688;
    } else {
      TreeFilterItem item = getItem(position);
      if (expandable && item != null) {
        // one indentation level per depth, deeper items share the last one
        switch (item.getDepth()) {
          case 0:
            return 626833;
          case 1:
            return 626834;
          case 2:
            return 626835;
          case 3:
            return 626836;
          case 4:
            return 626837;
          default:
            return 626838;
        }
      }
    }
    return 626833;
  }

  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    if (viewId == R.id.expandIcon) {
      // The tag holds the row's position from its last bind.
      int position = (int) view.getTag();
      TreeFilterItem item = getItem(position);
      if (item != null) {
        boolean currentState = item.isOpen;
        boolean newState = !currentState;
        boolean change = false;
        // Later rows that are deeper than the item and whose group-depth collection contains its
        // group id are its descendants. Opening marks each of them expanded and open and sends the
        // expand payload. Closing marks them not expanded and sends the collapse payload.
        for (int i = items.size() - 1; i > position; i--) {
          TreeFilterItem item1 = items.get(i);
          if (item1.getDepth() > item.getDepth()
            && item1.getGroupDepth().contains(item.getGroupId())) {
            item1.setExpanded(newState);
            change = true;
            if (!currentState) {
              item1.isOpen = true;
              notifyItemChanged(i, expandPayload);
            } else
              notifyItemChanged(i, collapsePayload);
          }
        }
        ImageView expandIcon = (ImageView) view;
        // The arrow and isOpen change only when at least one descendant row was found.
        if (change) {
          item.isOpen = newState;
          if (!currentState)
            expandIcon.setImageResource(R.drawable.collapsedArrow);
          else
            expandIcon.setImageResource(R.drawable.expandedArrow);
        }
      }
    } else if (viewId == R.id.contentLayout) {
      int position = (int) view.getTag();
      toggleItem(position);
    }

    // Every click reaches the outer listener after the adapter's own handling, whatever view was
    // tapped.
    if (clickListener != null) {
      clickListener.onClick(view);
    }
  }


  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindItem((FilterableTreeViewHolder) holder, position);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                               @NonNull List<Object> payloads) {
    bindPayloads((FilterableTreeViewHolder) holder, position, payloads);
  }

  @Override
  public void addData(Collection<? extends TreeFilterItem> objects) {
    // A non-empty collection is appended to both the full list and the shown list, so a later
    // filter pass sees the new items too.
    super.addData(objects);
    if (objects != null && !objects.isEmpty()) {
      allItems.addAll(objects);
      items.addAll(objects);
      notifyDataSetChanged();
    }
  }

  @NonNull
  @Override
  public FilterableTreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = null;
    // The view type picks the layout. The footer type inflates the load-more row, and the others
    // inflate the tree row for their indentation, with depth 5 and deeper sharing the last one.
    switch (viewType) {
      case 626688:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loadMoreItem, parent, false);
        break;
      case 626833:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treeItem, parent, false);
        break;
      case 626834:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treeItemIndent1, parent, false);
        break;
      case 626835:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treeItemIndent2, parent, false);
        break;
      case 626836:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treeItemIndent3, parent, false);
        break;
      case 626837:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treeItemIndent4, parent, false);
        break;
      case 626838:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treeItemIndent5, parent, false);
        break;
    }
    return new FilterableTreeViewHolder(view, this);
  }

  public static class FilterableTreeViewHolder extends RecyclerView.ViewHolder {

    public RadioButton radioButton;
    public CheckBox checkBox;
    public TextView titleView;
    public ImageView logoView;
    public ImageView expandIcon;
    public ConstraintLayout contentLayout;

    public FilterableTreeViewHolder(@NonNull View view, FilterableTreeAdapter adapter) {
      super(view);
      bindViews(view);
      // Listeners are attached only to the views that the inflated layout actually has.
      if (contentLayout != null) {
        contentLayout.setOnClickListener(adapter);
      }

      if (expandIcon != null) {
        expandIcon.setOnClickListener(adapter);
      }
    }

    private void bindViews(View view) {
      radioButton = view.findViewById(R.id.radioButton);
      checkBox = view.findViewById(R.id.checkBox);
      titleView = view.findViewById(R.id.name);
      logoView = view.findViewById(R.id.icon);
      expandIcon = view.findViewById(R.id.expandIcon);
      contentLayout = view.findViewById(R.id.contentLayout);
    }
  }
}
