package me.obteno.io.architecture.common.view.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.image.ImagePicker;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.ImageListCallback;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.shared.common.file.AttachImage;

/**
 * A row of attached images with a camera button and a gallery button in front. In edit mode the
 * buttons add images (up to maxCount) and each image can be removed; the listener hears the new
 * list of images after every change. The parent fragment's activity opens the camera or the
 * gallery, and routes the result back through onActivityResult.
 */
public class JaldeRiaAttachView extends HorizontalScrollView {

    private final LinearLayout row;
    private final ImageView cameraButton;
    private final ImageView galleryButton;
    private final ArrayList<String> images = new ArrayList<>();

    private Fragment parent;
    private ImageListCallback listener;
    private View.OnClickListener cameraButtonClickListener;
    private int maxCount = 1;
    private boolean editMode = true;
    private boolean galleryVisible = true;
    private boolean deletable = true;
    private boolean attachEnabled = true;
    private boolean allowSelection = true;
    private boolean compactMode = false;
    private boolean addedInRecyclerView = false;

    public JaldeRiaAttachView(Context context) {
        this(context, null);
    }

    public JaldeRiaAttachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);
        cameraButton = createButton(context, R.drawable.ic_camera);
        cameraButton.setOnClickListener(v -> onAddClicked(v, true));
        galleryButton = createButton(context, R.drawable.ic_gallery);
        galleryButton.setOnClickListener(v -> onAddClicked(v, false));
        refresh();
    }

    private ImageView createButton(Context context, int icon) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        button.setScaleType(ImageView.ScaleType.CENTER);
        return button;
    }

    /** The fragment whose activity opens the camera and the gallery. */
    public void setParent(Fragment parent) {
        this.parent = parent;
    }

    /** Hears the attached images after each change. */
    public void setListener(ImageListCallback listener) {
        this.listener = listener;
    }

    /**
     * Runs before the camera or the gallery opens, so the host can route the picker's result back
     * to onActivityResult.
     */
    public void setOnCameraButtonClickListener(View.OnClickListener listener) {
        this.cameraButtonClickListener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        refresh();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        refresh();
    }

    public void setGalleryVisibility(boolean visible) {
        this.galleryVisible = visible;
        refresh();
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
        refresh();
    }

    public void setAttachEnabled(boolean enabled) {
        this.attachEnabled = enabled;
        refresh();
    }

    /** Whether tapping an image removes it (in edit mode, when deletable). */
    public void setAllowSelection(boolean allowSelection) {
        this.allowSelection = allowSelection;
        refresh();
    }

    /** Compact mode draws smaller images. */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
        refresh();
    }

    public boolean isAddedInRecyclerView() {
        return addedInRecyclerView;
    }

    /** Inside a list the row lets the list scroll vertically while it scrolls sideways itself. */
    public void setAddedInRecyclerView(boolean addedInRecyclerView) {
        this.addedInRecyclerView = addedInRecyclerView;
        setNestedScrollingEnabled(!addedInRecyclerView);
    }

    /** Without images the row shows only its buttons. */
    public void setHasImages(boolean hasImages) {
        if (!hasImages) {
            images.clear();
            refresh();
        }
    }

    /** Shows the images at these paths, replacing the ones shown. */
    public void setImages(List<String> paths) {
        images.clear();
        for (String path : paths) {
            if (path != null && !path.isEmpty()) {
                images.add(path);
            }
        }
        refresh();
    }

    /** Shows the attached images; with notify the listener hears the new list. */
    public void setImages(List<AttachImage> attachImages, boolean notify) {
        ArrayList<String> paths = new ArrayList<>();
        for (AttachImage image : attachImages) {
            paths.add(image.getAttachImg());
        }
        setImages(paths);
        if (notify) {
            notifyChanged();
        }
    }

    /** The images shown, in order. */
    public ArrayList<ImageData> getImages() {
        ArrayList<ImageData> result = new ArrayList<>();
        for (String path : images) {
            result.add(new ImageData(path));
        }
        return result;
    }

    /** Adds the photo taken or the images picked, as many as maxCount still allows. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<ImageData> picked = ImagePicker.getImages(getContext(), requestCode, resultCode, data);
        if (picked.isEmpty()) {
            return;
        }
        for (ImageData image : picked) {
            if (images.size() >= maxCount) {
                break;
            }
            images.add(image.IMG_ORIGINAL);
        }
        refresh();
        notifyChanged();
    }

    private void onAddClicked(View view, boolean camera) {
        Activity activity = parent != null ? parent.getActivity() : null;
        if (activity == null || !attachEnabled) {
            return;
        }
        if (cameraButtonClickListener != null) {
            cameraButtonClickListener.onClick(view);
        }
        if (camera) {
            ImagePicker.openCamera(activity);
        } else {
            ImagePicker.openGallery(activity, images.size(), maxCount);
        }
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onImagesReceived(getImages());
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void refresh() {
        if (row == null) {
            return;
        }
        row.removeAllViews();
        int size = dp(compactMode ? 48 : 72);
        int margin = dp(8);
        boolean canAdd = editMode && attachEnabled && images.size() < maxCount;
        if (canAdd) {
            row.addView(cameraButton, itemParams(size, margin));
            if (galleryVisible) {
                row.addView(galleryButton, itemParams(size, margin));
            }
        }
        for (int i = 0; i < images.size(); i++) {
            row.addView(createImage(images.get(i), i, size), itemParams(size, margin));
        }
    }

    private LinearLayout.LayoutParams itemParams(int size, int margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMarginEnd(margin);
        return params;
    }

    private View createImage(String path, int index, int size) {
        FrameLayout frame = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(path).into(image);
        frame.addView(image, new FrameLayout.LayoutParams(size, size));
        if (editMode && deletable) {
            ImageView delete = new ImageView(getContext());
            delete.setImageResource(R.drawable.ic_close);
            frame.addView(delete, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
            View.OnClickListener remove = v -> {
                images.remove(index);
                refresh();
                notifyChanged();
            };
            delete.setOnClickListener(remove);
            if (allowSelection) {
                image.setOnClickListener(remove);
            }
        }
        return frame;
    }

    /** Removes every image shown. */
    public void clear() {
        images.clear();
        refresh();
    }

    /** Shows these images (as getImages returns them), replacing the ones shown. */
    public void setImages(ArrayList<ImageData> imageData) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageData image : imageData) {
            paths.add(image.IMG_ORIGINAL);
        }
        setImages((List<String>) paths);
    }
}
