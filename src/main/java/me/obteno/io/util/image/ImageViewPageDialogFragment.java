/*
 * Shows a list of images full-screen in a swipeable pager, with a page indicator, a toolbar title
 * giving the current position and the total, and buttons to add or delete images. onCreate reads
 * the list and settings from the arguments and builds a result pipeline. onViewReady wires the
 * pager and header. Page changes and deletions update currentIndex and then call refreshHeader.
 * Images picked through the gallery dialog arrive in onActivityResult, pass through the subject
 * and are appended to the list. When the view is destroyed, the list as edited is handed back to
 * the result listener.
 */
package me.obteno.io.util.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import cm.ActivityResultEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;

import me.obteno.io.net.IORestClient;

import ln.DisplayHelper;
import util.WorkplaceUtils;
import me.obteno.io.ui.util.IOToast;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.JaldeRiaIndicator;
import me.obteno.io.custom.view.IOSubToolBarView;
import me.obteno.io.net.data.ImageData;

import on.ImagePicker;

import vf.ActivityResultListener;

import we.BaseDialogFragment;

/**
 * 图片滑动预览
 */
public class ImageViewPageDialogFragment extends BaseDialogFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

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

    public DisplayHelper helper;
    public ArrayList<ImageData> images;
    public PageAdapter pagerAdapter;
    /**
     * Position of the shown page. onPageSelected and the delete button keep it in step with the
     * pager, and delete uses it as the index to remove.
     */
    public int currentIndex = 0;
    /**
     * When 0, which is also the default if the argument is absent, onViewReady hides the button
     * layer.
     */
    public int storageLocation = 0;
    /**
     * Cap on the list size. At or above it the add button is disabled, and it is also passed on to
     * the gallery picker.
     */
    public int maxSize = 10;
    public boolean allowAdd = true;

    /**
     * Receives each activity result so the pipeline built in onCreate can parse and append the
     * picked images.
     */
    public PublishSubject<ActivityResultEvent> resultSubject;
    public Disposable disposable;
    /**
     * Receives the final image list when the view is destroyed. It may stay null, and then nothing
     * is reported.
     */
    public ActivityResultListener resultListener;

    /**
     * 新建Fragment对象
     *
     * @param params 参数集合
     */
    public static ImageViewPageDialogFragment newInstance(Bundle params, ActivityResultListener listener) {

        // Both arguments are optional. With a null bundle, onCreate finds no image list and
        // dismisses the dialog. With a null listener, no result is reported.
        ImageViewPageDialogFragment fragment = new ImageViewPageDialogFragment();
        if (params != null) {
            fragment.setArguments(params);
        }

        if (listener != null) {
            fragment.setResultListener(listener);
        }

        return fragment;
    }

    @Override
    public void onBeforeViewCreate() {

    }

    @Override
    public void onViewReady() {

        // Views must be bound first, since every following line uses a bound field.
        unbinder = ButterKnife.bind(this, rootView);

        mToolBar.setOnToolbarClickListener(this);

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        // The indicator is sized from the list passed in the arguments; a missing list was
        // replaced with an empty one in onCreate.
        mImageIndicator.setup(images.size(), currentIndex);
        // Opens on the image whose index was passed as EXTRA_KEY_TAP_INDEX.
        mViewPager.setCurrentItem(currentIndex);

        // Registers the toolbar and bottom layer with the display helper. Its toggle() runs on
        // image taps and page changes, and its refresh() runs in refreshHeader.
        helper.register(mToolBar, 0);
        helper.register(mBottomLayer, 3);

        if (storageLocation == 0)
            mBtnLayer.setVisibility(View.GONE);

        if (allowAdd == false)
            mBtnAdd.setVisibility(View.GONE);

        refreshHeader();
    }

    @Override
    public void onAfterViewCreate() {

    }

    @Override
    public int getFragmentId() {
        return R.layout.dialog_fragment_image_viewpager;
    }

    /**
     * Disables both the add text and its container once the list reaches maxSize. With the default
     * of 10, adding is blocked at 10 images and enabled again after a delete brings the list to 9.
     */
    public final void updateAddButtonState() {
        if (images.size() >= maxSize) {
            mTxAdd.setEnabled(false);
            mBtnAdd.setEnabled(false);
        } else {
            mTxAdd.setEnabled(true);
            mBtnAdd.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands the result to the subject. All handling happens in the subscriber built in
        // onCreate, on the main thread.
        resultSubject.onNext(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    @OnClick({R.id.btn_add, R.id.btn_delete})
    public void onClick(View view) {

        switch (view.getId()) {
            // Reached through the toolbar click listener set in onViewReady, not through the
            // @OnClick ids.
            case R.id.toolbar_close:
                dismiss();
                break;
            case R.id.btn_add:
                Bundle mBundle = new Bundle();
                mBundle.putInt("EXTRA_KEY_DATA_COUNT", images.size());
                mBundle.putInt("EXTRA_KEY_MEDIA_TYPE", 0);
                mBundle.putInt("EXTRA_KEY_MEDIA_MAX_SIZE", maxSize);
                GalleryPickDialogFragment mDialogFragment = GalleryPickDialogFragment.newInstance(mBundle);
                // Makes this fragment the dialog's target with request code 9092. The picked
                // images are expected back through onActivityResult and ImagePicker.parseResult.
                mDialogFragment.setTargetFragment(this, 9092);
                WorkplaceUtils.showDialogFragment(activity.getSupportFragmentManager(),
                        mDialogFragment);
                break;
            case R.id.btn_delete:
                // Removes the shown image and steps back if it was the last one. With 3 images at
                // index 2, the list drops to 2 and currentIndex becomes 1. Deleting the only image
                // leaves size 0 and index -1, and the dialog is dismissed after the header
                // refresh.
                images.remove(currentIndex);
                if (currentIndex == images.size()) currentIndex--;
                mImageIndicator.setup(images.size(), currentIndex);
                // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild
                // every page rather than keep views of removed images.
                pagerAdapter.notifyDataSetChanged();
                refreshHeader();
                if (images.size() == 0) {
                    dismiss();
                }
                break;
            // Taps on a page's image come here through the listener set in instantiateItem, and
            // they toggle the display helper.
            case com.bumptech.glide.R.id.image:
                helper.toggle();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The list, tap index, storage location, cap and add permission all come from the
            // arguments. Keys that are absent keep the field defaults.
            images = (ArrayList<ImageData>) bundle.getSerializable("EXTRA_KEY_DATA_LIST");
            currentIndex = bundle.getInt("EXTRA_KEY_TAP_INDEX", currentIndex);
            storageLocation = bundle.getInt("EXTRA_KEY_STORAGE_LOCATION", 0);
            maxSize = bundle.getInt("EXTRA_KEY_MEDIA_MAX_SIZE", 10);
            allowAdd = bundle.getBoolean("EXTRA_KEY_ALLOW_ADD", allowAdd);
        }

        helper = new DisplayHelper(context);
        pagerAdapter = new PageAdapter();

        // Without a list, the dialog shows a retry message and dismisses. An empty list is still
        // set so that the view setup that follows does not meet a null.
        if (images == null) {
            IOToast.makeFromResource(context, R.string.dialog_fail_re_try).show();
            images = new ArrayList<>();
            dismiss();
        }

        resultSubject = PublishSubject.create();
        // Each result is handled on the main thread in order: show loading, parse and append the
        // picked images, then refresh the indicator, pager and header and hide loading. The
        // subscription ends at DESTROY. If a step throws, doOnError hides loading and shows the
        // retry message. retry() then resubscribes, so later results are still processed, but the
        // failing event itself is dropped.
        disposable = resultSubject
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::prepareResult)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::appendResultImages)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::handleResultError)
                .retry()
                .subscribe(this::refreshAfterResult, this::handleResultError,
                        ImageViewPageDialogFragment::onResultComplete);
    }

    private void prepareResult(ActivityResultEvent event) throws Exception {
        showLoading();
    }

    private void appendResultImages(ActivityResultEvent event) throws Exception {
        // Appends the parsed images after the existing ones, so currentIndex still points at the
        // same image.
        ArrayList<ImageData> mgImages = ImagePicker.parseResult(activity, event.requestCode, event.resultCode, event.data);
        images.addAll(mgImages);
    }

    private void refreshAfterResult(ActivityResultEvent event) throws Exception {
        mToolBar.setTitleText(getString(R.string.io_attach_count, String.valueOf(currentIndex + 1), String.valueOf(images.size())));
        mImageIndicator.setup(images.size(), currentIndex);

        helper.toggle();

        pagerAdapter.notifyDataSetChanged();

        refreshHeader();

        hideLoading();
    }

    private void handleResultError(Throwable throwable) throws Exception {
        hideLoading();
        IOToast.makeFromResource(context, R.string.dialog_fail_re_try).show();
    }

    public static void onResultComplete() throws Exception {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before any content is set, so this is done on the
        // fresh dialog. The full-screen flag hides the status bar while previewing.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }

    @Override
    public void onDestroyView() {

        // Reports the list as it stands after any adds and deletes, with RESULT_OK, before the
        // view is torn down.
        if (resultListener != null) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_KEY_DATA_LIST", images);
            resultListener.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }

        super.onDestroyView();
    }

    public final void setResultListener(ActivityResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator, currentIndex and title in step with the page swiped to.
        mImageIndicator.setPosition(position);
        helper.toggle();
        currentIndex = position;
        refreshHeader();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 刷新标题所指示的图片位置
     */
    public void refreshHeader() {
        helper.refresh();

        // The title shows a 1-based position: at index 0 of 4 images it gives position 1 and total
        // 4.
        mToolBar.setTitleText(getString(R.string.io_attach_count, String.valueOf(currentIndex + 1), String.valueOf(images.size())));

        updateAddButtonState();
    }

    /**
     * ViewPager的数据适配器类
     */
    public class PageAdapter extends PagerAdapter {

        public SparseArray<View> viewCache = new SparseArray<>();
        public LayoutInflater inflater = LayoutInflater.from(context);

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates a fresh page on each call. A path to a local file that exists is loaded
            // directly. A path starting with /files is first turned into a full server URL. Any
            // other value leaves the image empty.
            View view = inflater.inflate(R.layout.viewpager_item_image, container, false);
            ImageView imageView = view.findViewById(com.bumptech.glide.R.id.image);
            imageView.setOnClickListener(ImageViewPageDialogFragment.this::onClick);
            ImageData data = images.get(position);
            if (new File(data.IMG_ORIGINAL).exists()) {
                //本地图片
                Glide.with(context)
                        .load(data.IMG_ORIGINAL)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(imageView);
            } else if (data.IMG_ORIGINAL.startsWith("/files")) {
                //云端图片
                String appendUrl = IORestClient.getFullUrl(data.IMG_ORIGINAL);
                Glide.with(context)
                        .load(appendUrl)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(imageView);
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page layout's root must be a LinearLayout, or this cast fails.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE marks every page as stale, so notifyDataSetChanged after a
            // delete or an append recreates all pages from the current list.
            return POSITION_NONE;
        }
    }
}
