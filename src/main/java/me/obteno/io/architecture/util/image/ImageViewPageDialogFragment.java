/*
 * Shows a list of ImageData full-screen, one image per page, and lets the user delete the current
 * image or add more through a photo picker; the edited list is reported back when the view is
 * destroyed. onCreate reads the arguments and creates the adapter and ToolbarAutoHider that
 * initView then wires to the bound views, so initView relies on onCreate having run first. Picker
 * results arrive in onActivityResult and are pushed into a PublishSubject. On the main thread they
 * then pass through prepareLoad, appendLoadedImages and onImagesLoaded. The images list and
 * currentIndex are shared by the adapter, the click handler and the page listener, and each change
 * to them ends in refreshToolbarAndButtons.
 */
package me.obteno.io.architecture.util.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.obteno.io.data.ActivityResultData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;

import app.input.DeleteListener;

import app.text.ToolbarAutoHider;
import util.WorkplaceUtils;
import me.obteno.io.ui.util.IOToast;

import me.obteno.io.net.IORestClient;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.JaldeRiaIndicator;
import me.obteno.io.custom.view.IOSubToolBarView;
import me.obteno.io.net.data.ImageData;
import app.image.PhotoPickerDialog;

import app.image.ImagePicker;

import base.AppDialog;

public class ImageViewPageDialogFragment extends AppDialog implements ViewPager.OnPageChangeListener, View
        .OnClickListener {

    /**
     * A null bundle leaves images null, so onCreate shows a retry toast and dismisses the dialog.
     */
    public static ImageViewPageDialogFragment newInstance(Bundle args) {
        ImageViewPageDialogFragment f = new ImageViewPageDialogFragment();
        if (args != null) {
            f.setArguments(args);
        }

        return f;
    }

    /**
     * Works like newInstance but also attaches the listener that onDestroyView hands the final
     * list to.
     */
    public static ImageViewPageDialogFragment newInstanceWithListener(Bundle bundle, ActivityResultListener l) {
        ImageViewPageDialogFragment f = new ImageViewPageDialogFragment();
        if (bundle != null) {
            f.setArguments(bundle);
        }

        if (l != null) {
            f.setResultListener(l);
        }

        return f;
    }

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.sub_toolbar)
    IOSubToolBarView mToolBar;
    @BindView(R.id.image_indicator)
    JaldeRiaIndicator mImageIndicator;


    @BindView(R.id.bottom_layer)
    LinearLayout mBottomLayer;
    @BindView(R.id.btn_layer)
    LinearLayout mBtnLayer;
    @BindView(R.id.btn_add)
    LinearLayout mBtnAdd;
    @BindView(R.id.tx_add)
    TextView mTxAdd;



    /**
     * The adapter's page count, the indicator and the title all read this list's size, so every
     * edit must be followed by a refresh of each of them.
     */
    public ArrayList<ImageData> images;
    /**
     * Starts at EXTRA_KEY_TAP_INDEX and is then kept in step by onPageSelected and the delete
     * branch of onClick.
     */
    public int currentIndex = 0;
    /**
     * A value of 0 hides the button layer in initView, which removes both delete and add.
     */
    public int storageLocation = 0;
    /**
     * Once images.size() reaches this, updateAddButtonState disables adding; it is also passed to
     * the picker as its limit.
     */
    public int maxSize = 10;
    public boolean allowAdd = true;

    public ImagePagerAdapter pagerAdapter;
    public ToolbarAutoHider viewAnimator;
    public Disposable loadSubscription;
    /**
     * Carries picker results from onActivityResult into the load chain that onCreate subscribes.
     */
    public PublishSubject<ActivityResultData> eventSubject;
    public ActivityResultListener resultListener;
    public DeleteListener deleteListener;


    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, rootView);
        // With no list, onCreate has already dismissed, so the pager, listeners and indicator are
        // left unwired.
        if (images == null) {
            return;
        }
        mToolBar.setRightBtnClickListener(this);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // The indicator and pager both start at currentIndex, so the dialog opens on the tapped
        // image.
        mImageIndicator.setup(images.size(), currentIndex);
        mViewPager.setCurrentItem(currentIndex);
        // Registers both overlays with the hider so that showToolbar and scheduleHide act on the
        // toolbar and the bottom layer together.
        viewAnimator.addSlide(mToolBar, 0);
        viewAnimator.addSlide(mBottomLayer, 3);
        if(storageLocation == 0) {
            mBtnLayer.setVisibility(View.GONE);
        }

        if(!allowAdd) {
            mBtnAdd.setVisibility(View.GONE);
        }

        refreshToolbarAndButtons();
    }

    @Override
    public void release() {
    }

    @Override
    public int getFragmentId() {
        return R.layout.dialog_fragment_image_viewpager;
    }


    public class ImagePagerAdapter extends PagerAdapter {
        public SparseArray<View> views;
        public LayoutInflater inflater;

        public ImagePagerAdapter() {
            this.views = new SparseArray<>();
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged,
         * so deletions and additions appear without position tracking.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the inflated view itself, because instantiateItem returns
            // itemView.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View itemView = inflater.inflate(R.layout.viewpager_item_image, container, false);
            ImageView iv = itemView.findViewById(com.bumptech.glide.R.id.image);
            // Tapping an image shows the toolbar and bottom layer again through onClick.
            iv.setOnClickListener(ImageViewPageDialogFragment.this);
            ImageData imageData = images.get(position);

            // A path that exists on the device loads directly; one starting with "/files" is
            // resolved through IORestClient. Any other path leaves the ImageView empty.
            File imgFile = new File(imageData.IMG_ORIGINAL);
            if (imgFile.exists()) {
                // normal photo
                Glide.with(context)
                        .load(imageData.IMG_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC
                    ).into(iv);
            } else if(imageData.IMG_ORIGINAL.startsWith("/files")) {
                // server-side path, resolved to a loadable URL
                String url = IORestClient.getFileUrl(imageData.IMG_ORIGINAL);
                Glide.with(context)
                        .load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC
                ).into(iv);
            }

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of viewpager_item_image to be a LinearLayout.
            container.removeView((LinearLayout) object);
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // Handles taps on page images, the toolbar's right button and the add and delete buttons
        // bound in the view binding.
        switch (v.getId()) {
            case com.bumptech.glide.R.id.image: {
                viewAnimator.showToolbar();
                break;
            }

            case R.id.rightBtn: {
                dismiss();
                break;
            }

            case R.id.btn_delete: {
                // The removed item is kept for deleteListener. With 3 images, deleting index 2
                // makes currentIndex equal the new size 2, so it steps back to 1; deleting index 0
                // keeps 0 and the next image takes its place.
                ImageData testRepo = images.get(currentIndex);
                images.remove(currentIndex);
                if (currentIndex == images.size())
                    currentIndex--;

                mImageIndicator.setup(images.size(), currentIndex);
                pagerAdapter.notifyDataSetChanged();

                refreshToolbarAndButtons();


                // Removing the last image closes the dialog, and deleteListener is still told
                // about the removed item afterwards.
                if (images.size() == 0) {
                    dismiss();
                }

                if (deleteListener != null) {
                    deleteListener.onDelete(testRepo);
                }
                break;
            }

            case R.id.btn_add: {
                // The picker receives the current count and the limit so it can cap the selection.
                // Request code 9092 on the target fragment sends its result back to this
                // fragment's onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_KEY_DATA_COUNT", images.size());
                bundle.putInt("EXTRA_KEY_MEDIA_TYPE", 0);
                bundle.putInt("EXTRA_KEY_MEDIA_MAX_SIZE", maxSize);

                PhotoPickerDialog f = PhotoPickerDialog.newInstance(bundle);
                f.setTargetFragment(this, 9092);
                WorkplaceUtils.showDialog(activity.getSupportFragmentManager(), f);

                break;
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tap index keeps its default of 0 and allowAdd keeps its default of true when their
        // keys are absent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            images = (ArrayList<ImageData>) bundle.getSerializable("EXTRA_KEY_DATA_LIST");
            currentIndex = bundle.getInt("EXTRA_KEY_TAP_INDEX", currentIndex);
            storageLocation = bundle.getInt("EXTRA_KEY_STORAGE_LOCATION", 0);
            maxSize = bundle.getInt("EXTRA_KEY_MEDIA_MAX_SIZE", 10);
            allowAdd = bundle.getBoolean("EXTRA_KEY_ALLOW_ADD", allowAdd);
        }

        // Both must exist before initView uses them; the adapter's inflater is built from context.
        viewAnimator = new ToolbarAutoHider(context);
        pagerAdapter = new ImagePagerAdapter();

        if (images == null) {
            IOToast.makeFromResource(context, R.string.dialog_fail_re_try).show();
            dismiss();
        }


        eventSubject = PublishSubject.create();
        // The chain stops at the DESTROY event. Its steps run in order: prepareLoad shows
        // progress, appendLoadedImages appends the picked images, and onImagesLoaded refreshes the
        // UI, while an error only hides the progress.
        loadSubscription = eventSubject.compose(this.<ActivityResultData>bindUntilEvent(FragmentEvent
                .DESTROY)).observeOn(AndroidSchedulers.mainThread()).doOnNext(event -> prepareLoad(event)).
                observeOn(AndroidSchedulers.mainThread()).doOnNext(event -> appendLoadedImages(event)).
                observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onImagesLoaded(event), e -> onLoadError(e),
                () -> onLoadComplete());
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature has to run before any content is added, which is why it comes straight
        // after super.onCreateDialog; the flags hide the status bar.
        dialog.getWindow().requestFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Runs on every view destruction, whether from the right button, from deleting the last
        // image or from any other dismissal, and reports RESULT_OK with the target request code.
        if (resultListener != null) {
            Intent result = new Intent();
            result.putExtra("EXTRA_KEY_DATA_LIST", images);

            resultListener.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, result);
        }

        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only forwards the result; the actual work happens in the subscription set up in
        // onCreate.
        eventSubject.onNext(new ActivityResultData(requestCode, resultCode, data));
    }


    private void prepareLoad(ActivityResultData event) throws Exception {
        showProgress();
    }

    private void appendLoadedImages(ActivityResultData event) throws Exception {
        // New images go to the end of the list, so currentIndex still points at the same image.
        ArrayList<ImageData> additions = ImagePicker.getImages(activity, event.requestCode, event.resultCode, event
                .data);
        images.addAll(additions);
    }

    private void onImagesLoaded(ActivityResultData event) throws Exception {

        mToolBar.setTitle(getString(R.string.io_attach_count, String.valueOf(currentIndex + 1), String.valueOf(images.size())));

        mImageIndicator.setup(images.size(), currentIndex);
        // Reveals the overlays; refreshToolbarAndButtons below then schedules them to hide again.
        viewAnimator.showToolbar();
        pagerAdapter.notifyDataSetChanged();
        refreshToolbarAndButtons();
        hideProgress();
    }

    private void onLoadError(Throwable t) throws Exception {
        hideProgress();
    }

    public static void onLoadComplete() throws Exception {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // On each page change the indicator, the index and the title follow the new position, and
        // the overlays are shown again.
        mImageIndicator.setPosition(position);
        viewAnimator.showToolbar();
        currentIndex = position;
        refreshToolbarAndButtons();
    }

    public final void setResultListener(ActivityResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }


    /**
     * Uses the same signature as onActivityResult, so a caller receives the edited list as if from
     * an activity result.
     */
    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent intent);
    }

    /**
     * viewAnimator.scheduleHide() runs before the title update, so each refresh restarts the delay
     * after which the overlays hide.
     */
    public void refreshToolbarAndButtons() {
        viewAnimator.scheduleHide();
        // The title uses a 1-based position: index 0 of 3 images gives the arguments "1" and "3".
        mToolBar.setTitle(getString(R.string.io_attach_count, String.valueOf(currentIndex + 1), String.valueOf(images.size())));

        updateAddButtonState();
    }

    public final void updateAddButtonState() {
        // With maxSize 10, a tenth image disables both the text and the button; a later delete
        // re-enables them through refreshToolbarAndButtons.
        if (images.size() >= maxSize) {
            mTxAdd.setEnabled(false);
            mBtnAdd.setEnabled(false);
        } else {
            mTxAdd.setEnabled(true);
            mBtnAdd.setEnabled(true);
        }
    }
}
