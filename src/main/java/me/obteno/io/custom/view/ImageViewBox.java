/*
 * Frame showing one image loaded with Glide, plus a clear button. Binding data picks the thumbnail
 * URL when present, or else the original. It skips reloading when the same original image is
 * already shown. Pressing clear empties the image and reports position 0 to the listener given
 * with the data.
 */
package me.obteno.io.custom.view;


import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;


import app.listener.ItemClickListener;

import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.ImageData;

import logging.Logger;
import me.obteno.io.cps.R;
public class ImageViewBox extends FrameLayout {

    public ImageData data;
    public ImageView imageView;
    public ImageView clearButton;
    public ItemClickListener listener;

    public ImageViewBox(Context context) {
        this(context, null, 0);
    }

    public ImageViewBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.imageBox, this);
        imageView = findViewById(R.id.imageBoxImage);
        clearButton = findViewById(R.id.imageBoxClear);
        // The clear button only blanks the image locally and notifies the listener.
        clearButton.setOnClickListener(view -> onClearClicked(view));
    }

    public final void onClearClicked(View view) {
        imageView.setImageBitmap(null);
        if (listener != null) {
            listener.onItemClick(ImageViewBox.this, 0);
        }
    }

    public void setData(ImageData data, ItemClickListener listener) {
        setDataAndLoad(data, listener, false);
    }

    public void setDataAndLoad(ImageData data, ItemClickListener listener, boolean originImage) {
        // The listener is kept even when data is null, so clear still reports.
        this.listener = listener;
        if (data == null) {
            return;
        }
        String imageUrl;
        if (TextUtils.isEmpty(data.IMG_THUMBNAIL)) {
            imageUrl = data.IMG_ORIGINAL;
        } else {
            imageUrl = data.IMG_THUMBNAIL;
        }
        // Full-size mode hides the clear button, builds the URL through IORestClient.getImageUrl,
        // and lets Glide cache to disk. The other mode loads the stored URL without disk caching.
        if (originImage) {
            clearButton.setVisibility(GONE);
            imageUrl = IORestClient.getImageUrl(imageUrl);
        }
        Logger.i("####", "setData " + imageUrl);
        // Reloads when nothing was bound, the original image changed, or the view has no drawable.
        // Binding the same image twice loads once, and after a clear it loads again.
        if (this.data == null || !this.data.IMG_ORIGINAL.equals(data.IMG_ORIGINAL) || imageView.getDrawable() == null) {
            if (originImage) {
                Glide.with(getContext()).load(imageUrl).placeholder(R.drawable.imagePlaceholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop().into(imageView);
            } else {
                Glide.with(getContext()).load(imageUrl).placeholder(R.drawable.imagePlaceholder).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(imageView);
            }
        }
        // Stored after the load check so the next call compares against this binding.
        this.data = data;
    }

    public ImageData getImageData() {
        return data;
    }

    @Override
    public String toString() {
        return "JaldeRiaView{" +
                "mData=" + data.IMG_ORIGINAL +
                " size=" + (imageView != null ? imageView.getWidth() + "/" + imageView.getHeight() : "0/0") +
                '}';
    }
}
