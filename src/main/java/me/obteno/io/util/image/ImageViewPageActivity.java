/*
 * Shows a list of images full-screen in a swipeable pager, with a toolbar that shows the page
 * position and can save images. onCreate reads the list, toolbar flag and tapped index from the
 * intent; it closes the screen if there is no list and turns the save toolbar off when any image
 * path is neither server-relative nor under "/files" or "/img". initView wires the pager adapter
 * and the toolbar buttons. Page changes keep currentIndex in step with the indicator. Saving the
 * current image downloads it on an io thread and reports the result; saving all images starts one
 * asynchronous Glide download per index, and SaveTarget writes each file.
 */
package me.obteno.io.util.image;

import app.ui.dialog.SelectionDialog;
import app.image.ImageUtils;
import app.resources2.StringIds;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.custom.view.IOSubImageToolBarView;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.cps.R;

public class ImageViewPageActivity extends IOBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Starts true, may be overridden by EXTRA_KEY_ACTION, then forced false in onCreate if any
     * IMG_ORIGINAL lacks both prefixes; when false, the right (save) button gets no listener.
     */
    public boolean showToolBar = true; // show tool bar or not

    public ArrayList<ImageData> imageList; // photo list

    public IOViewPager viewPager; // view pager which allows to swipe page

    public IOSubImageToolBarView toolBar;

    public int currentIndex = 0;

    /**
     * True only when EXTRA_KEY_ACTION is present and false and the list holds exactly one image;
     * it turns the right button into a close button and hides the page text.
     */
    public boolean singleImage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide status bar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        if (intent.hasExtra("EXTRA_KEY_DATA_LIST")) {
            imageList = (ArrayList<ImageData>) intent.getSerializableExtra("EXTRA_KEY_DATA_LIST");
        }
        if (intent.hasExtra("EXTRA_KEY_ACTION")) {
            showToolBar = intent.getBooleanExtra("EXTRA_KEY_ACTION", showToolBar);
            // imageList may still be null here, hence the null check before size().
            if (!showToolBar) singleImage = imageList != null && imageList.size() == 1;
        }
        // Defaults to 0 when the extra is absent.
        currentIndex = intent.getIntExtra("EXTRA_KEY_TAP_INDEX", currentIndex);
        if (imageList == null) { // if imageList is null finish activity
            IOToast.makeFromResource(mContext, R.string.noImageData).show();
            finish();
            return;
        }
        if (showToolBar && !imageList.isEmpty()) {
            for (ImageData data : imageList) {
                if (!(data.IMG_ORIGINAL.startsWith("/files") || data.IMG_ORIGINAL.startsWith("/img"))) {
                    showToolBar = false; // if an image url starts with neither '/files' nor '/img' then won't show the tool bar
                    break;
                }
            }
        }
        // Clamps an index past the end, e.g. index 5 with 3 images becomes 0.
        if (currentIndex >= imageList.size()) currentIndex = 0;

        // Reached only with a non-null list, so the layout is never inflated for a screen that is
        // finishing.
        setContentView(R.layout.activityImageViewPage);
    }

    @Override
    public void initData() {
        // nothing to be done
    }

    @Override
    public void initView() {
        bindViews();
        // In single-image mode the left button gets no listener and the right button closes the
        // screen.
        if (singleImage) {
            toolBar.pageText.setVisibility(View.GONE);
            toolBar.rightButton.setImageResource(R.drawable.closeIcon);
            toolBar.setRightClickListener(this); // set right click listener
        } else {
            toolBar.setLeftClickListener(this); // set left click listener
            // Without the toolbar flag the right button has no listener, so saving cannot be
            // reached.
            if (showToolBar) toolBar.setRightClickListener(this); // set right click listener
        }
        toolBar.bringToFront(); // on top of view pager
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(this); // set page change listener
        // The indicator is set explicitly for the starting page rather than relying on
        // onPageSelected.
        viewPager.setCurrentItem(currentIndex);
        updatePageIndicator();
    }

    private void bindViews() {
        viewPager = findViewById(R.id.imageViewPager);
        toolBar = findViewById(R.id.imageToolBar);
    }

    public final void onSaveChoiceSelected(SelectionDialog.ListItem option) {
        // Id 0 is "save all" and any other id saves the current page, matching the two items built
        // in onClick.
        if (option.getId() == 0) {
            saveImages(true);
        } else {
            saveImages(false);
        }
    }

    /**
     * Runs on the main thread for one index. The download is asynchronous and SaveTarget writes the
     * file later, so success here only means the request was started.
     */
    public final void downloadOriginal(Integer index) {
        // The URL is built the same way as in saveImages: other-server images are used as-is and
        // the rest go through getFullUrl.
        ImageData data = imageList.get(index);
        String imageUrl;
        if (data.fromOtherServer) {
            imageUrl = data.IMG_ORIGINAL;
        } else {
            imageUrl = IORestClient.getFullUrl(data.IMG_ORIGINAL);
        }
        try {
            // downloadOnly fetches the original file rather than a decoded bitmap; SaveTarget
            // copies it once Glide hands it over.
            Glide.with(mContext).downloadOnly().load(imageUrl).into(new SaveTarget(ImageViewPageActivity.this, data));
        } catch (RuntimeException e) {
            e.printStackTrace();
            IOToast.makeFromResource(mContext, R.string.saveImageFailed).show();
        }
    }

    public final void onSaveCompleted(Integer index) {
        // Shows the toast only for the last index, e.g. index 2 of 3 images, so one toast covers
        // the whole batch.
        if (index == imageList.size() - 1) IOToast.makeFromResource(mContext, R.string.saveImageSucceeded).show();
    }

    /**
     * Blocks on the download, so it must run off the main thread; it is called on Schedulers.io.
     * Failures are recorded in isSuccess instead of being thrown, so showSaveResult can report
     * them.
     */
    public final void saveImageToGallery(String imageUrl, ImageData data, AtomicBoolean isSuccess) {
        try {
            // submit().get() waits until Glide has the file on disk.
            File photodata = Glide.with(mContext).downloadOnly().load(imageUrl).submit().get();
            // The millisecond timestamp keeps repeated saves for the same user from sharing a
            // name.
            String fileName = ImageUtils.appendJpgExtension(data.USER_NAME + Calendar.getInstance().getTimeInMillis());
            String path = IOApp.getLocalizedContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            File dest = new File(path + "/" + fileName);
            // The file is registered with the gallery only after the copy succeeds.
            if (ImageUtils.copyFile(photodata, dest)) {
                ImageUtils.saveFileToGallery(dest);
            } else {
                isSuccess.set(false);
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
            isSuccess.set(false);
        } catch (InterruptedException e) {
            e.printStackTrace();
            isSuccess.set(false);
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess.set(false);
        }
    }

    public final void showSaveResult(AtomicBoolean isSuccess) {
        if (isSuccess.get()) {
            IOToast.makeFromResource(mContext, R.string.saveImageSucceeded).show();
        } else {
            IOToast.makeFromResource(mContext, R.string.saveImageFailed).show();
        }
    }

    public final void saveImages(boolean saveAll) {

        // From Android 10 (Q) on, no runtime write permission is checked; below that,
        // WRITE_EXTERNAL_STORAGE must already be granted, or it is requested with code 9991 and
        // nothing is saved on this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Starts true and is cleared by saveImageToGallery on failure; only the save-current
            // branch reads it.
            AtomicBoolean isSuccess = new AtomicBoolean(true);
            if (saveAll) {
                for (int i = 0; i < imageList.size(); i++) {
                    // Each index runs as its own Single on the main thread: downloadOriginal
                    // starts the request, then onSaveCompleted runs with the same index; errors go
                    // to an empty consumer.
                    Single.just(i).observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(this::downloadOriginal)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onSaveCompleted, e -> {});
                }
            } else {
                // Uses the page showing at the moment of the tap.
                ImageData data = imageList.get(currentIndex);
                String imageUrl;
                if (data.fromOtherServer) {
                    imageUrl = data.IMG_ORIGINAL;
                } else {
                    imageUrl = IORestClient.getFullUrl(data.IMG_ORIGINAL);
                }
                // The same AtomicBoolean flows through the chain: saveImageToGallery updates it on
                // the io thread, then showSaveResult reads it on the main thread.
                Single.just(isSuccess).observeOn(Schedulers.io())
                        .doOnSuccess(s -> saveImageToGallery(imageUrl, data, s))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showSaveResult, e -> {});
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9991);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Kept current so that "save current" and the indicator refer to the visible page.
        currentIndex = position;
        updatePageIndicator();
    }

    public void updatePageIndicator() {
        // Passes the zero-based index together with the total count.
        toolBar.setPage(currentIndex, imageList.size());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IOSubImageToolBarView.LEFT_BUTTON_ID) {
            finish();
        } else if (id == IOSubImageToolBarView.RIGHT_BUTTON_ID) {
            if (singleImage) {
                finish();
            } else if (imageList.size() > 1) {
                List<SelectionDialog.ListItem> options = new ArrayList<>();
                options.add(new SelectionDialog.ListItem(0, getString(R.string.saveAllImages)));
                options.add(new SelectionDialog.ListItem(1, getString(R.string.saveCurrentImage)));

                SelectionDialog dialog = new SelectionDialog(mContext, this::onSaveChoiceSelected);
                dialog.setItems(options);
                dialog.show();
            } else {
                saveImages(false);
            }
        } else if (id == R.id.photoView) {
            // Tapping an image toggles the toolbar; each PhotoView is routed here in
            // instantiateItem.
            toolBar.toggleToolbar();
        }
    }

    /**
     * Builds one page per imageList entry on demand, and reads the activity's list directly so the
     * count always follows it.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        public ImagePagerAdapter() {
            this.inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            View imageLayout = inflater.inflate(R.layout.itemImagePage, view, false);
            PhotoView imageView = imageLayout.findViewById(R.id.photoView);

            imageView.setOnClickListener(ImageViewPageActivity.this::onClick);

            ImageData data = imageList.get(position);
            // check if local file exist
            if (new File(data.IMG_ORIGINAL).exists()) {
                Glide.with(mContext).load(data.IMG_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
            } else {
                if (data.fromOtherServer) {
                    Glide.with(mContext).load(data.IMG_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
                } else {
                    if (data.IMG_ORIGINAL.startsWith("/files") || data.IMG_ORIGINAL.startsWith("/img")) {
                        String imgUrl = IORestClient.getFullUrl(data.IMG_ORIGINAL);
                        Glide.with(mContext).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
                    }
                }
            }
            // The inflated layout itself is returned as the page key, so isViewFromObject compares
            // by identity.
            view.addView(imageLayout);

            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Expects the root of itemImagePage to be a LinearLayout; any other root type would
            // throw ClassCastException here.
            container.removeView(((LinearLayout) object));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
