/*
 * Lets the user collect up to four images in a two-column grid. Each image is added through a
 * camera dialog and can be viewed or deleted through a preview dialog. ImageAdapter keeps the
 * image strings in items, followed by an emptyTag placeholder cell while fewer than four images
 * are held. Every add and removal goes through the adapter, and refreshState then swaps between
 * the empty hint with its add button and the grid. Camera adds and deletions also tell the
 * listener the changed string and the new image count. Both dialogs need a FragmentManager set
 * through setFragmentManager.
 */
package me.obteno.io.architecture.common.view;

import app.callbacks.ItemChangeListener;
import decoration.SpacingDecoration;
import app.image.ImageUtils;
import app.input.DeleteListener;
import image.preview.ImagePreviewFragment;
import app.callback.ResultListener;
import app.text.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.obteno.io.architecture.common.fragment.CameraCaptureDialogFragment;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ImageData;

import java.util.ArrayList;
import java.util.List;
import me.obteno.io.cps.R;

public class IOTakeImageView extends ConstraintLayout {

    public Context context;
    public FragmentManager fragmentManager;

    public ImageView addButton;
    public IOTextView emptyHintView;
    public RecyclerView recyclerView;
    public ImageAdapter adapter;
    public final int columnCount = 2;
    /**
     * Marker stored in items for the add cell. It is matched with equals and contains, so it must
     * never equal a real image string.
     */
    public final String emptyTag = "empty";

    /**
     * Left offset for centring one cell, computed in refreshState from the view width and
     * default_cell_size; any negative value means it is computed again.
     */
    public int startOffset = -1;

    public String[] guideTitles;

    public ItemChangeListener listener;

    public IOTakeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.view_take_image, this);
        // Views must be bound before the adapter setup and refreshState, which read recyclerView,
        // emptyHintView and addButton.
        bindViews(root);

        adapter = new ImageAdapter();
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columnCount);
        recyclerView.setLayoutManager(gridLayoutManager);

        int spacing_px = getResources().getDimensionPixelSize(R.dimen.item_spacing);
        recyclerView.addItemDecoration(new SpacingDecoration(spacing_px));

        // Four null slots by default, one per image position; setGuideTitle may replace this with
        // an array of any length.
        guideTitles = new String[4];

        // The adapter starts with only the placeholder, so this first call shows the empty hint
        // and hides the grid.
        refreshState();
    }

    private void bindViews(View root) {
        addButton = root.findViewById(R.id.add_button);
        addButton.setOnClickListener(view -> onAddClick(view));

        emptyHintView = root.findViewById(R.id.empty_hint);
        emptyHintView.setOnClickListener(view -> onEmptyClick(view));

        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setGuideTitle(String[] guideTitles) {
        this.guideTitles = guideTitles;
    }

    /**
     * Each string goes through addItem, so the four-slot cap applies. The listener is not called
     * here, and a null list is ignored.
     */
    public void setList(List<String> imgOriginalList) {
        if (imgOriginalList != null) {
            for (String item : imgOriginalList) {
                adapter.addItem(item);
            }
            refreshState();
        }
    }

    /**
     * Backs the grid with items, a raw list of strings. addItem and removeItem keep the
     * placeholder as the last entry and hold it only while fewer than four images are present.
     */
    public class ImageAdapter extends RecyclerView.Adapter {

        public List items;

        public ImageAdapter() {
            items = new ArrayList();
            items.add(emptyTag);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * When four entries exist, the last one is replaced: [a, b, c, empty] plus d gives [a, b,
         * c, d], and [a, b, c, d] plus e gives [a, b, c, e]. Otherwise the string goes in front of
         * the placeholder: [a, empty] plus b gives [a, b, empty].
         */
        public void addItem(String original) {
            if (items.size() == 4) {
                items.remove(3);
                items.add(original);
            } else {
                int index = getInsertIndex();
                items.add(index, original);
            }
            notifyDataSetChanged();
        }

        public String getItem(int position) {
            return (String) items.get(position);
        }

        public int indexOfItem(String original) {
            return items.indexOf(original);
        }

        // Number of images, not counting the add placeholder
        public int getInsertIndex() {
            int index = items.size();
            if (items.contains(emptyTag)) {
                index--;
            }
            return index;
        }

        /**
         * Unknown strings are ignored. Removing from a full list re-appends the placeholder, which
         * changes two positions at once, so the whole set is refreshed: [a, b, c, d] minus b gives
         * [a, c, d, empty]. In other cases only the one row is removed.
         */
        public void removeItem(String imgOriginal) {
            int index = indexOfItem(imgOriginal);
            if (index < 0) {
                return;
            }

            if (items.size() == 4 && !items.contains(emptyTag)) {
                items.remove(index);
                items.add(emptyTag);
                notifyDataSetChanged();
            } else {
                items.remove(index);
                notifyItemRemoved(index);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String original = getItem(position);
            if (holder instanceof ImageViewHolder) {
                ImageViewHolder hd = (ImageViewHolder) holder;
                // The cell's string is stored on the container so the click handlers can find
                // which entry was tapped, even after the holder is recycled.
                hd.container.setTag(original);
                // The placeholder cell shows only emptyView. An image cell hides emptyView, shows
                // the delete button and loads the picture from its string.
                if (original.equals(emptyTag)) {
                    hd.container.setBackgroundResource(R.drawable.take_image_item_background);
                    hd.emptyView.setVisibility(View.VISIBLE);
                    hd.deleteButton.setVisibility(View.GONE);
                    hd.imageView.setVisibility(View.GONE);
                } else {
                    hd.container.setBackgroundResource(R.drawable.take_image_item_background);
                    hd.emptyView.setVisibility(View.GONE);
                    hd.deleteButton.setVisibility(View.VISIBLE);
                    hd.imageView.setVisibility(View.VISIBLE);
                    ImageUtils.loadRoundedImageUncached(context, original, hd.imageView);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder captures the listener present when the holder is created, and its delete
            // handlers call that captured reference.
            return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_take_image, parent, false), listener);
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout container;
            public ImageView imageView;
            public View emptyView;
            public ImageView deleteButton;

            public ImageViewHolder(@NonNull View itemView, ItemChangeListener listener) {
                super(itemView);

                bindViews(itemView);

                // Both the placeholder view and the cell container open the camera picker.
                emptyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPicker();
                    }
                });

                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPicker();
                    }
                });

                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // tapIndex counts the placeholder too, but because the placeholder is
                        // last, it equals the tapped image's position in the list passed to the
                        // preview.
                        String original = (String) container.getTag();
                        int tapIndex = indexOfItem(original);
                        ArrayList imageStorageEntityList = new ArrayList();
                        ImageData imageStorageEntity;
                        //ignore emptyTag
                        for (String item : (List<String>) items) {
                            if (!item.equals(emptyTag)) {
                                imageStorageEntity = new ImageData(item);
                                imageStorageEntityList.add(imageStorageEntity);
                            }
                        }

                        // The preview opens with adding disabled and a media limit of four, which
                        // matches the adapter's cap.
                        Bundle args = new Bundle();
                        args.putInt("EXTRA_KEY_TAP_INDEX", tapIndex);
                        args.putSerializable("EXTRA_KEY_DATA_LIST", imageStorageEntityList);
                        args.putInt("EXTRA_KEY_STORAGE_LOCATION", 1);
                        args.putInt("EXTRA_KEY_MEDIA_MAX_SIZE", 4);
                        args.putBoolean("EXTRA_KEY_ALLOW_ADD", false);

                        ImagePreviewFragment fragment = ImagePreviewFragment.newInstanceWithListener(args, (requestCode, resultCode, data) -> onImagesPicked(requestCode, resultCode, data));
                        fragment.setTargetFragment(null, 8840);

                        //set delete listener
                        fragment.setDeleteListener(new DeleteListener() {
                            @Override
                            public void onDelete(ImageData imageStorageEntity) {
                                adapter.removeItem(imageStorageEntity.IMG_ORIGINAL);
                                refreshState();
                                if (listener != null) {
                                    listener.onItemRemoved(imageStorageEntity.IMG_ORIGINAL, adapter.getInsertIndex());
                                }
                            }
                        });

                        AppUtils.showDialogIfAbsent(fragmentManager, fragment);
                    }

                    public void onImagesPicked(int requestCode, int resultCode, Intent data) {
                        // The preview returns its whole remaining list, which replaces items
                        // outright. The placeholder is re-appended when fewer than four images
                        // remain, and the listener is not called on this path.
                        ArrayList imgOriginalList = (ArrayList) data.getSerializableExtra("EXTRA_KEY_DATA_LIST");
                        if (imgOriginalList != null) {
                            //update adapter data
                            items.clear();
                            for (ImageData entity : (ArrayList<ImageData>) imgOriginalList) {
                                items.add(entity.IMG_ORIGINAL);
                            }
                            if (items.size() < 4) {
                                items.add(emptyTag);
                            }
                            refreshState();
                            ImageAdapter.this.notifyDataSetChanged();
                        }
                    }
                });

                deleteButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After removal, getInsertIndex gives the remaining image count; deleting
                        // one of three images reports 2.
                        String original = (String) container.getTag();
                        adapter.removeItem(original);
                        refreshState();
                        if (listener != null) {
                            listener.onItemRemoved(original, adapter.getInsertIndex());
                        }
                    }
                });
            }

            private void bindViews(View itemView) {
                container = itemView.findViewById(R.id.container);
                imageView = itemView.findViewById(R.id.image);
                emptyView = itemView.findViewById(R.id.empty_view);
                deleteButton = itemView.findViewById(R.id.delete_button);
            }
        }
    }

    private void onAddClick(View v) {
        openPicker();
    }

    private void onEmptyClick(View v) {
        openPicker();
    }

    public void openPicker() {
        showPicker();
    }

    private void showPicker() {
        // Nothing opens until setFragmentManager has been called.
        if (fragmentManager != null) {

            // The insert index is the slot the next image fills, and it picks the guide title.
            // With two images the title is guideTitles[2]; an index past the array's end gives an
            // empty title.
            int index = adapter.getInsertIndex();
            String title = "";
            if (index < guideTitles.length) {
                title = guideTitles[index];
            }

            Bundle args = new Bundle();
            args.putSerializable("EXTRA_KEY_TITLE", title);

            CameraCaptureDialogFragment cameraDialog = CameraCaptureDialogFragment.newInstance(args);
            // The dialog reports the captured image's string through onMessage. The string is
            // added, the views are refreshed, and the listener gets the string and the new count.
            // onDone does nothing here.
            cameraDialog.setCallback(new ResultListener() {
                @Override
                public void onMessage(String message) {
                    //add item to adapter
                    adapter.addItem(message);
                    refreshState();
                    if (listener != null) {
                        listener.onItemChanged(message, adapter.getInsertIndex());
                    }
                }

                @Override
                public void onDone() {
                }
            });

            AppUtils.showDialogIfAbsent(fragmentManager, cameraDialog);
        }
    }

    public void refreshState() {

        // total is the image count. Zero shows the empty hint and add button instead of the grid,
        // and four or more disables the empty hint.
        int total = adapter.getInsertIndex();
        if (total == 0) {
            emptyHintView.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyHintView.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        if (total >= 4) {
            emptyHintView.setEnabled(false);
        } else {
            emptyHintView.setEnabled(true);
        }

        // While the view is unmeasured, getWidth is 0, so the result is negative and is computed
        // again on the next call. A width of 720 with a cell size of 300 gives 210, which is then
        // kept.
        if (startOffset < 0) {
            Resources resources = this.getContext().getResources();
            float itemWidth = resources.getDimension(R.dimen.default_cell_size);
            startOffset = (int) ((getWidth() - itemWidth) / 2);
        }
    }
}
