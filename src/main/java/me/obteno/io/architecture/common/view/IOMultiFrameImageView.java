/*
 * Shows a list of image source strings in a RecyclerView and reports which one was tapped. setData
 * returns early when the list is unchanged; otherwise it rebuilds the layout, copies the list and
 * attaches a fresh ImageAdapter filled with that copy. The adapter loads each string through
 * ImageUtils.loadRoundedImage into a card and tags the card with its position. On a card click it
 * passes that position to the IndexChangeListener, if one is set.
 */
package me.obteno.io.architecture.common.view;

import app.callbacks.IndexChangeListener;

import app.di.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseViewHolder;

import app.image.ImageUtils;

import listadapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import logging.Logger;
import me.obteno.io.cps.R;

public class IOMultiFrameImageView extends ConstraintLayout {
  public RecyclerView recyclerView;

  public Context context;
  public IndexChangeListener listener;
  /**
   * Last accepted copy from setData; it drives both the change check and the adapter's item count,
   * and stays null until the first non-null setData.
   */
  public List data;

  public IOMultiFrameImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setContext(context);
  }

  private void setContext(Context context) {
    this.context = context;
  }

  public void setData(List<String> data) {
    if (data == null) return;

    // Skips the rebuild when the new list matches the old one in size and element by element: [a,
    // b] after [a, b] returns early, while [a, c] rebuilds.
    if (data != null && this.data != null && this.data.size() == data.size()) {
      boolean isSame = true;
      for (int index = 0; index < data.size(); index++) {
        if (!data.get(index).equals(this.data.get(index))) {
          isSame = false;
          break;
        }
      }

      if (isSame) return;
    }

    // Clearing children first keeps repeated rebuilds from stacking a second inflated layout
    // inside this view.
    this.removeAllViews();
    LayoutInflater.from(context).inflate(R.layout.view_multi_frame_image, this);
    recyclerView = findViewById(R.id.recycler_view);
    // Copying detaches the stored list from the caller's, so later edits to the argument change
    // neither the count nor the next comparison.
    this.data = new ArrayList<>(data);
    ImageAdapter imageAdapter = new ImageAdapter(context);
    recyclerView.setAdapter(imageAdapter);
    imageAdapter.addData(this.data);
  }

  public void setListener(IndexChangeListener listener) {
    this.listener = listener;
  }

  public class ImageAdapter
      extends BaseListAdapter implements View.OnClickListener{

    public class ImageViewHolder extends BaseViewHolder {
      public CardView cardView;
      public ImageView imageView;

      public ImageViewHolder(@NonNull View itemView, View.OnClickListener listener) {
        super(itemView);
        bindViews(itemView);
        cardView.setOnClickListener(listener);
      }

      private void bindViews(View itemView) {
        cardView = itemView.findViewById(R.id.card);
        imageView = itemView.findViewById(R.id.image);
      }
    }

    public ImageAdapter(Context context) {
      super.context = context;
      super.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
      // The count comes from the outer view's data, not from items; setData fills items from that
      // same list, which keeps the two in step.
      return IOMultiFrameImageView.this.data.size();
    }

    @Override
    public void addData(Collection items) {
      super.addData(items);
      Logger.info("####", "addData "+(items != null));

      // Clearing after the parent call leaves items holding exactly the given collection, whatever
      // super.addData put there; null or empty leaves it empty.
      super.items.clear();
      if (items != null && !items.isEmpty()) {
        super.items.addAll(items);
        Logger.info("####", "addData "+super.items.size());
      }
      notifyDataSetChanged();
    }

    @Nullable public String getItem(int position) {
      if (position > -1 && position < super.items.size()) return (String) super.items.get(position);
      return null;
    }

    public void bindItem(@NonNull ImageAdapter.ImageViewHolder viewHolder, int position) {
      // The position stored as the card's tag is what onClick reads back and reports.
      viewHolder.cardView.setTag(position);
      String item = getItem(position);

      if (item != null) ImageUtils.loadRoundedImage(
          super.context,
          item,
          viewHolder.imageView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      bindItem((ImageViewHolder) viewHolder, position);
    }

    @Override
    public void onClick(View view) {
      // Only clicks from a view with the card id count; each holder registers this adapter as its
      // card's listener.
      if (view.getId() == R.id.card) {
        int index = (int) view.getTag();
        if (IOMultiFrameImageView.this.listener != null)
          IOMultiFrameImageView.this.listener.onIndexChanged(index);
      }
    }

    @NonNull
    @Override
    public ImageAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.item_multi_frame_image, viewGroup, false);

      return new ImageAdapter.ImageViewHolder(view, this);
    }
  }
}
