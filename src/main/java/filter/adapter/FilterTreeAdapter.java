/*
 * Shows a tree of filter items flattened into a list, where each row's depth picks an indented
 * layout and one extra last row serves as a footer. The adapter is itself the click listener for
 * every row. A tap on the content area checks or selects the row, a tap on the expand icon shows
 * or hides the rows below it, and each click is then passed on to the outside listener.
 * Descendants are found by scanning later rows that are deeper and whose group-depth collection
 * contains the parent's group id. Expanding and collapsing send payload tokens, so only visibility
 * and height change.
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

public class FilterTreeAdapter extends BaseListAdapter<TreeFilterItem, RecyclerView.ViewHolder> implements View.OnClickListener {


  /**
   * When true, checking a row never updates the rows above it.
   */
  public final boolean flatList;
  public View.OnClickListener clickListener;

  /**
   * Row index of the single selection in single-select mode; -1 means nothing is selected.
   */
  public int selectedPosition = -1;
  public boolean expandable = true;
  public boolean multiSelect = true;
  public boolean cascadeCheck = true;

  /**
   * Identity tokens sent as change payloads. bindPayloads compares against these exact objects, so
   * each adapter instance only recognises its own.
   */
  public Object collapsePayload = new Object();
  public Object expandPayload = new Object();
  /**
   * Pixel height given to visible rows; hidden rows get height 0.
   */
  public int expandedHeight = 0;

  public FilterTreeAdapter(Context context,
                           View.OnClickListener listener,
                           boolean flatList) {
    this.context = context;
    clickListener = listener;
    items = new ArrayList<>();

    this.flatList = flatList;
    expandedHeight = context.getResources().getDimensionPixelSize(R.dimen.treeItemHeight);
  }

  public void setCascadeCheck(boolean cascadeCheck) {
    this.cascadeCheck = cascadeCheck;
  }

  public void toggleItem(int position) {
    TreeFilterItem item = getItem(position);
    // Rows whose managed flag is not one cannot be toggled at all.
    if (item == null || !AppUtils.isOne(item.getIsManaged())) {
      return;
    }
    if (multiSelect) {
      item.setChecked(!item.isChecked());

      notifyItemChanged(position);
      if (cascadeCheck) {
        // change all children
        for (int i = items.size() - 1; i > position; i--) {
          TreeFilterItem item1 = items.get(i);
          if (item1.getDepth() > item.getDepth()
            && item1.getGroupDepth().contains(item.getGroupId())) {
            if (item1.isChecked() != item.isChecked())
              item1.setChecked(item.isChecked());
          }
        }

        // toggle parent as all children changed
        if (!flatList && item.getDepth() != 0) {
          // Every earlier row that is shallower than the toggled one is re-evaluated and becomes
          // checked only when all its descendants are checked. For parent A with children B and C,
          // checking B while C is checked makes A checked. An unchecked C stops the scan and
          // leaves A unchecked. A row with no descendants keeps its state.
          for (int i = position - 1; i >= 0; i--) {
            TreeFilterItem item1 = items.get(i);
            if (item1.getDepth() < item.getDepth()) {
              boolean allChildrenChecked = true;
              boolean hasSibling = false;
              for (int ii = items.size() - 1; ii > i; ii--) {
                TreeFilterItem item2 = items.get(ii);

                if (item2.getDepth() > item1.getDepth()
                  && item2.getGroupDepth().contains(item1.getGroupId())) {
                  hasSibling = true;
                  if (!item2.isChecked()) {
                    allChildrenChecked = false;
                    break;
                  }
                }
              }

              if (hasSibling) {
                item1.setChecked(allChildrenChecked);
              }
            }
          }
        }

        // Many rows may have changed, so the whole list is rebound. Without cascading, only the
        // toggled row is refreshed above.
        notifyDataSetChanged();
      }
    } else {
      // Single-select: the previously selected row and the newly selected row are both rebound, so
      // the radio buttons swap.
      int prev = selectedPosition;
      selectedPosition = position;

      notifyItemChanged(prev);
      notifyItemChanged(selectedPosition);
    }
  }

  /**
   * A checked state is shown through the activated state of both the row and its title.
   */
  public final void applyCheckState(FilterTreeViewHolder viewHolder, boolean isChecked) {
    viewHolder.contentLayout.setActivated(isChecked);
    viewHolder.titleView.setActivated(isChecked);
  }

  @Override
  public int getItemCount() {
    // One more than the item count, because the last position is the footer row, which has no
    // item.
    return items.size() + 1;
  }

  @Override
  public long getItemId(int position) {
    // Positions outside the item list, including the footer, map to -1, which getItem treats as no
    // item. Otherwise the id is the position itself.
    return position < 0 || position >= items.size() ? -1 : position;
  }

  @Override
  public int getItemViewType(int position) {
    // The last position always gets the footer view type. Other rows get a type by depth only
    // while expandable is on; otherwise they get the depth-0 type.
    if (position == getItemCount() - 1) {
      // footer row
      return 626688;
    } else {
      TreeFilterItem item = getItem(position);
      if (expandable && item != null) {
        // one indentation level per depth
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
          case 5:
            return 626838;
          case 6:
            return 626839;
          default:
            return 626840;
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
        // Opening marks each descendant expanded and open and sends the expand payload. Closing
        // marks them not expanded and sends the collapse payload, so nested rows at every depth
        // hide with their ancestor.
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
        // The arrow and isOpen change only when at least one descendant was found, so a tap on a
        // row with no descendants changes nothing visible.
        if (change) {
          item.isOpen = newState;
          if (!currentState)
            expandIcon.setImageResource(R.drawable.expandedArrow);
          else
            expandIcon.setImageResource(R.drawable.collapsedArrow);
        }
      }
    } else if (viewId == R.id.contentLayout) {
      int position = (int) view.getTag();
      toggleItem(position);
    }

    // The outer listener hears every click after the adapter has handled it, whatever view it came
    // from.
    if (clickListener != null) {
      clickListener.onClick(view);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindItem((FilterTreeViewHolder) holder, position);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                               @NonNull List<Object> payloads) {
    bindPayloads((FilterTreeViewHolder) holder, position, payloads);
  }

  @Override
  public void addData(Collection<? extends TreeFilterItem> objects) {
    // The superclass receives the collection first. If the collection is non-empty, this adapter
    // then appends it to items and refreshes.
    super.addData(objects);
    if (objects != null && !objects.isEmpty()) {
      items.addAll(objects);
      notifyDataSetChanged();
    }
  }

  public TreeFilterItem getItem(int position) {
    // getItemId already bounds-checks the position. With 3 items, position 3 (the footer) gives -1
    // and so returns null.
    int _pos = (int) getItemId(position);
    if (_pos == RecyclerView.NO_POSITION)
      return null;
    return items.get(_pos);
  }

  public void bindItem(FilterTreeViewHolder viewHolder, int position) {
    // The footer and any out-of-range row return here before any view of the holder is touched.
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
    // Unmanaged rows show a disabled title, matching toggleItem, which ignores them.
    viewHolder.titleView.setEnabled(AppUtils.isOne(item.getIsManaged()));

    if (multiSelect) {
      viewHolder.checkBox.setVisibility(View.VISIBLE);
      viewHolder.radioButton.setVisibility(View.INVISIBLE);
      viewHolder.checkBox.setChecked(item.isChecked());
      applyCheckState(viewHolder, item.isChecked());

    } else {
      viewHolder.checkBox.setVisibility(View.INVISIBLE);
      viewHolder.radioButton.setVisibility(View.VISIBLE);
      viewHolder.radioButton.setChecked(selectedPosition == position);
      applyCheckState(viewHolder, selectedPosition == position);
    }

    // Rows not marked expanded are hidden with height 0 so they take no space in the list; visible
    // rows get expandedHeight.
    if (expandable) {
      viewHolder.expandIcon.setVisibility(item.hasChild() ? View.VISIBLE : View.GONE);

      if (item.isExpanded()) {
        viewHolder.itemView.setVisibility(View.VISIBLE);
        viewHolder.itemView.getLayoutParams().height = expandedHeight;
      } else {
        viewHolder.itemView.setVisibility(View.GONE);
        viewHolder.itemView.getLayoutParams().height = 0;
      }
    } else
      viewHolder.expandIcon.setVisibility(View.GONE);
  }

  public void bindPayloads(FilterTreeViewHolder viewHolder, int position,
                           @NonNull List<Object> payloads) {
    if (!payloads.isEmpty()) {
      // Only the first payload is checked. The expand token shows the row and, for a row with
      // children, sets its arrow from isOpen. The collapse token hides the row. Any other payload
      // goes to the superclass implementation.
      if (payloads.get(0).equals(expandPayload)) {
        viewHolder.itemView.setVisibility(View.VISIBLE);
        viewHolder.itemView.getLayoutParams().height = expandedHeight;
        TreeFilterItem item = getItem(position);
        if (item == null || !item.hasChild())
          return;

        if (viewHolder.expandIcon != null) {
          if (item.isOpen)
            viewHolder.expandIcon.setImageResource(R.drawable.expandedArrow);
          else
            viewHolder.expandIcon.setImageResource(R.drawable.collapsedArrow);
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

  @NonNull
  @Override
  public FilterTreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The view type picks the layout. The footer type inflates the load-more row, and each other
    // type inflates the tree row for its indentation.
    View view = null;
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
      case 626839:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treeItemIndent6, parent, false);
        break;
      case 626840:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treeItemIndentMore, parent, false);
        break;
    }
    return new FilterTreeViewHolder(view, this);
  }

  public static class FilterTreeViewHolder extends RecyclerView.ViewHolder {

    public RadioButton radioButton;
    public CheckBox checkBox;
    public TextView titleView;
    public ImageView logoView;
    public ImageView expandIcon;
    public ConstraintLayout contentLayout;

    public FilterTreeViewHolder(@NonNull View view, FilterTreeAdapter adapter) {
      super(view);
      bindViews(view);
      // Each listener is attached only if the inflated layout has that view.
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
