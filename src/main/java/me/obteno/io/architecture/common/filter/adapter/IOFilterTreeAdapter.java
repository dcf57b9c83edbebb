/*
 * Shows a flat list of FilterItem2 entries as a collapsible tree followed by one footer row,
 * choosing a layout by item depth. Tree relations come only from list order, each item's depth,
 * and whether its groupDepth contains another item's group id. A tap on an item body goes through
 * onClick to toggleItem, which either flips a checkbox, optionally cascading down to descendants
 * and back up to ancestors, or moves the single radio selection. A tap on the arrow hides or shows
 * descendants by sending expand or collapse payloads, which the payload-aware bind applies without
 * a full rebind. Every click is then passed on to the outer clickListener.
 */
package me.obteno.io.architecture.common.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import util.WorkplaceUtils;

import me.obteno.io.architecture.common.filter.data.FilterItem2;
import me.obteno.io.cps.R;

import app.image.ImageUtils;

import listadapter.BaseListAdapter;

/**
 * Filter Tree Adapter
 */

public class IOFilterTreeAdapter extends BaseListAdapter<FilterItem2, IOFilterTreeAdapter.GroupViewHolder> implements View.OnClickListener {

  /**
   * Radio selection used only when checkMode is false; -1 means nothing is selected yet.
   */
  public int selectedPosition                 = -1;
  public View.OnClickListener clickListener;
  /**
   * When true, toggleItem skips recomputing ancestors after a cascade.
   */
  public final boolean flatMode;

  /**
   * In tree mode rows get per-depth layouts plus arrow and hide/show handling; otherwise every
   * item uses the depth-0 layout and no arrow.
   */
  public boolean treeMode                     = true;
  public boolean checkMode                    = true;

  // when select parent item, whether it cascade select its group.
  // this would work in checkMode
  public boolean cascadeCheck                = true;

  // expand/collapse payloads.
  public Object collapsePayload = new Object();
  /**
   * Payloads are matched with equals, which for a plain Object is identity, so only these two
   * instances trigger the lightweight expand or collapse bind.
   */
  public Object expandPayload = new Object();
  /**
   * Height given back to a row when shown; hidden rows get height 0 so they take up no space.
   */
  public int    expandedHeight = 0;

  public IOFilterTreeAdapter (Context context,
                              View.OnClickListener clickListener,
                              boolean flatMode) {
    this.context = context;
    this.clickListener = clickListener;
    this.flatMode = flatMode;
    this.items = new ArrayList<>();
    // Read once in pixels from a dimension resource, so the context must be non-null here.
    expandedHeight = context.getResources().getDimensionPixelSize(R.dimen.list_group_item_size_2);
  }

  public void setCascadeCheck(boolean cascadeCheck) {
    this.cascadeCheck = cascadeCheck;
  }

  /**
   * Does nothing for the footer position or for items not marked managed, matching the disabled
   * look set in onBindViewHolder.
   */
  public void toggleItem(int position) {

    FilterItem2 item = getItem(position);
    if (item == null || !WorkplaceUtils.isTrue(item.getIsManaged())) {
      return;
    }

    if (checkMode) {

      boolean checked = !item.isChecked();
      item.setChecked(checked);
      notifyItemChanged(position);

      if (cascadeCheck) {
        // cascade check.
        // handle children first, then parents below.
        // it is automatically select its groupBelongTo if group is all checked
        // it is automatically deselect its groupBelongTo if group has any to unchecked item.
        for (int i = items.size() - 1; i > position; i--) {
          // Descendants are later items that are deeper and list this item's group id in
          // groupDepth. For example, if the toggled item at position 2 has depth 1 and group g, an
          // item at position 5 with depth 2 whose groupDepth contains g takes the new checked
          // state.
          FilterItem2 inner = items.get(i);
          if (inner.getDepth() <= item.getDepth() || !inner.getGroupDepth().contains(item.getGroupId())) continue;

          if (inner.isChecked() != checked) {
            inner.setChecked(checked);
          }
        }

        // Every earlier item shallower than the toggled one is re-evaluated. It becomes checked
        // only if all of its descendants are checked; an item with no descendants keeps its state.
        // For example, children checked, unchecked give a parent that is unchecked.
        if (!flatMode && item.getDepth() != 0) {
          // none top group
          for (int i = position - 1; i >= 0; i--) {
            FilterItem2 parent = items.get(i);

            if (parent.getDepth() >= item.getDepth()) continue;

            // check all sub list
            boolean allChecked = true;
            boolean hasChildren = false;
            for (int k = items.size() - 1; k > i; k--) {
              FilterItem2 child = items.get(k);

              if (child.getDepth() > parent.getDepth() && child.getGroupDepth().contains(parent.getGroupId())) {
                hasChildren = true;

                // One unchecked descendant settles the result, so the scan stops there;
                // hasChildren is already true at that point.
                if (!child.isChecked()) {
                  allChecked = false;
                  break;
                }
              }
            }

            if (hasChildren) {
              parent.setChecked(allChecked);
            }
          }
        }

        // A cascade can change rows far from position, and those changes are not tracked one by
        // one, so the whole list is redrawn.
        notifyDataSetChanged();
      }

    } else {

      // Both the previously selected row and the new one are redrawn so their radio and activated
      // states swap.
      int oldSelectedItem = selectedPosition;
      selectedPosition = position;

      notifyItemChanged(oldSelectedItem);
      notifyItemChanged(selectedPosition);
    }
  }

  /**
   * Dereferences itemBody and name without null checks, so the holder must come from an item
   * layout, not the footer.
   */
  public final void setItemActivated(GroupViewHolder holder, boolean activated) {
    holder.itemBody.setActivated(activated);
    holder.name.setActivated(activated);
  }

  @Override
  public int getItemCount() {
    // The extra row is the footer. For example, with 3 items the count is 4 and position 3 is the
    // footer.
    return items.size() + 1;
  }

  @Override
  public long getItemId(int i) {
    // A row's id is its position for real items and -1 for the footer or out of range. getItem
    // relies on this to return null.
    if (i < 0 || i >= items.size()) return -1;
    else return i;
  }

  @Override
  public int getItemViewType(int i) {

    // The footer is checked before the depth lookup because it has no item.
    if (i == getItemCount() - 1) {
      // footer
      return 626688;
    }

    if (treeMode) {
      FilterItem2 item = getItem(i);
      if (item == null) {
        return 626833;
      }
      // Depths 0 to 4 each get their own view type; depth 5 and deeper share the last one.
      // onCreateViewHolder maps each type to a layout.
      int depth = item.getDepth();
      switch (depth) {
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
    } else {
      return 626833;
    }
  }

  @Override
  public void onClick(View v) {

    int id = v.getId();
    if (id == R.id.btn_arrow) {
      // The tag holds the position stored by onBindViewHolder.
      int position = (int) v.getTag();
      FilterItem2 item = getItem(position);
      if (item != null) {

        // Sets the expanded flag on all descendants, not only direct children. Opening also marks
        // each descendant open, so nested arrows show open; collapsing leaves their open flags as
        // they were.
        boolean open = !item.isOpen;
        boolean somethingChanged = false;
        for (int i = items.size() - 1; i > position; i--) {
          FilterItem2 inner = items.get(i);
          if (inner.getDepth() > item.getDepth() && inner.getGroupDepth().contains(item.getGroupId())) {
            inner.setExpanded(open);
            if (open) {
              inner.isOpen = true;
              notifyItemChanged(i, expandPayload);
            } else {
              notifyItemChanged(i, collapsePayload);
            }
            somethingChanged = true;
          }
        }

        ImageView image = (ImageView) v;
        // The open flag and arrow icon change only if at least one descendant was found, so an
        // item with no children keeps its state.
        if (somethingChanged) {
          item.isOpen = open;
          if (open) {
            image.setImageResource(R.drawable.svg_btn_dropdown_bk_n);
          } else {
            image.setImageResource(R.drawable.svg_btn_dropup_bk_n);
          }
        }
      }
    } else if (id == R.id.item_body) {
      int position = (int) v.getTag();
      toggleItem(position);
    }

    // Runs after the internal handling, so the outer listener sees the updated state; it also
    // receives clicks from any other view id.
    if (clickListener != null) {
      clickListener.onClick(v);
    }
  }

  @Override
  public void addItems(Collection<? extends FilterItem2> items2) {
    // The base method already appends the items and redraws the list.
    super.addItems(items2);
  }

  public FilterItem2 getItem(int pos) {
    int id = (int) getItemId(pos);
    return (id == -1) ? null : items.get(id);
  }

  @Override
  public void onBindViewHolder(GroupViewHolder holder, int position) {

    // Footer positions have no item, so nothing on the footer view is touched.
    FilterItem2 item = getItem(position);
    if (item != null) {

      // These tags are what onClick reads back as the position.
      holder.itemBody.setTag(position);
      holder.btnArrow.setTag(position);
      if (holder.icon != null) {
        // TextUtils.isEmpty treats null as empty, so a missing logo hides the icon instead of
        // loading it.
        if (!TextUtils.isEmpty(item.getLogo())) {
          holder.icon.setVisibility(View.VISIBLE);
          ImageUtils.loadImage(context, item.getLogo(), holder.icon);
        } else {
          holder.icon.setVisibility(View.GONE);
        }
      }
      holder.name.setText(item.getName());
      // Unmanaged items show as disabled text, and toggleItem ignores them.
      holder.name.setEnabled(WorkplaceUtils.isTrue(item.getIsManaged()));

      if (checkMode) {
        holder.btnCheck.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the row layout the same in both modes.
        holder.btnRadio.setVisibility(View.INVISIBLE);
        holder.btnCheck.setChecked(item.isChecked());
        setItemActivated(holder, item.isChecked());

      } else {
        holder.btnCheck.setVisibility(View.INVISIBLE);
        holder.btnRadio.setVisibility(View.VISIBLE);
        holder.btnRadio.setChecked(selectedPosition == position);
        setItemActivated(holder, selectedPosition == position);
      }

      if (treeMode) {
        holder.btnArrow.setVisibility(item.hasChild() ? View.VISIBLE : View.GONE);
        holder.btnArrow.setImageResource(item.isOpen ? R.drawable.svg_btn_dropdown_bk_n : R.drawable.svg_btn_dropup_bk_n);

        // Collapsed rows are made GONE and given zero height, so they neither draw nor take space.
        if (item.isExpanded()) {
          holder.itemView.setVisibility(View.VISIBLE);
          holder.itemView.getLayoutParams().height = expandedHeight;
        } else {
          holder.itemView.setVisibility(View.GONE);
          holder.itemView.getLayoutParams().height = 0;
        }
      } else {
        holder.btnArrow.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onBindViewHolder(GroupViewHolder holder, int position, List<Object> payloads) {

    // Only the first payload is inspected. Either marker updates visibility and height (plus the
    // arrow icon when expanding) and returns early; any other payload, or none, goes to the base
    // class bind.
    if (!payloads.isEmpty()) {
      if (payloads.get(0).equals(expandPayload)) {
        // expand item

        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.getLayoutParams().height = expandedHeight;

        FilterItem2 item = getItem(position);
        if (item != null && item.hasChild() && holder.btnArrow != null) {
          if (item.isOpen) {
            holder.btnArrow.setImageResource(R.drawable.svg_btn_dropdown_bk_n);
          } else {
            holder.btnArrow.setImageResource(R.drawable.svg_btn_dropup_bk_n);
          }
        }

        return;
      } else if (payloads.get(0).equals(collapsePayload)) {
        // collapse item

        holder.itemView.setVisibility(View.GONE);
        holder.itemView.getLayoutParams().height = 0;

        return;
      }
    }

    super.onBindViewHolder(holder, position, payloads);
  }

  @Override
  public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    // Each depth view type inflates its own layout, and the footer type inflates the footer
    // layout.
    switch (viewType) {
      case 626833:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_filter, parent, false);
        break;
      case 626834:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_filter_depth_1, parent, false);
        break;
      case 626835:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_filter_depth_2, parent, false);
        break;
      case 626836:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_filter_depth_3, parent, false);
        break;
      case 626837:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_filter_depth_4, parent, false);
        break;
      case 626838:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_filter_depth_5, parent, false);
        break;
      case 626688:
        // footer
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_footer_288, parent, false);
        break;
      default:
        view = null;
    }
    // The adapter is passed in so the holder can register it as the click listener.
    return new GroupViewHolder(view, this);
  }

  /**
   * Every view field is nullable so that one holder class fits all the depth layouts and the
   * footer, whatever views each one contains.
   */
  public static class GroupViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @BindView(com.bumptech.glide.R.id.radio)
    RadioButton          btnRadio;

    @Nullable
    @BindView(R.id.check)
    CheckBox          btnCheck;

    @Nullable
    @BindView(R.id.tx_name)
    TextView name;

    @Nullable
    @BindView(com.bumptech.glide.R.id.icon)
    ImageView icon;

    @Nullable
    @BindView(R.id.btn_arrow)
    ImageView btnArrow;

    @Nullable
    @BindView(R.id.item_body)
    ConstraintLayout itemBody;

    public GroupViewHolder(View itemView, IOFilterTreeAdapter adapter) {
      super(itemView);
      // Binding has to happen before the null checks below, because it is what fills itemBody and
      // btnArrow.
      ButterKnife.bind(this, itemView);
      if (itemBody != null) {
        itemBody.setOnClickListener(adapter);
      }

      if (btnArrow != null) {
        btnArrow.setOnClickListener(adapter);
      }
    }
  }
}
