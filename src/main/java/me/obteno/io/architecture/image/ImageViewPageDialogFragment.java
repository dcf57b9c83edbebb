/*
 * Shows a list of images as full-screen swipeable pages, lets the user delete the current one or
 * add more from a gallery picker, and hands the final list back through a listener. onCreate reads
 * the list and options from the arguments and builds the adapter and an event pipeline.
 * onViewReady then binds the views and connects the pager to that adapter. Picker results enter
 * through onActivityResult, are parsed and appended on the main thread, and refresh the pages,
 * indicator and title. When the view is destroyed, the list as edited is passed to the listener.
 */
package me.obteno.io.architecture.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import me.obteno.io.ui.util.IOToast;
import ln.UiHelper;
import util.WorkplaceUtils;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.JaldeRiaIndicator;
import me.obteno.io.custom.view.IOSubToolBarView;
import me.obteno.io.net.data.ImageData;

import on.ImagePicker;

import we.BaseDialogFragment;

@SuppressWarnings("unchecked")
public class ImageViewPageDialogFragment extends BaseDialogFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.sub_toolbar)
    IOSubToolBarView mToolBar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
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
     * Shared by the pager adapter, the delete and add actions and the result returned on destroy.
     * Every change must be followed by notifyDataSetChanged and updateUi so that the pages,
     * indicator and title stay in step.
     */
    public ArrayList<ImageData> mImages;
    /**
     * Index of the page being shown, kept current by onPageSelected and by delete. It can drop to
     * -1 when the last image is deleted, just before dismissal.
     */
    public int mTapPosition = 0;

    public UiHelper mUiHelper;

    public interface ResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public ResultListener mResultListener;

    public PageAdapter mPageAdapter;

    /**
     * Subscription to eventSubject. The chain is also bound to end at the fragment's DESTROY
     * event.
     */
    public Disposable disposable;
    public PublishSubject<ActivityResultEvent> eventSubject;

    /**
     * Zero hides the whole button layer in onViewReady, and any other value keeps it.
     */
    public int storageLocation = 0;
    /**
     * Upper limit for the list: the add button is disabled once the size reaches it, and it is
     * passed on to the gallery picker.
     */
    public int maxSize = 10;
    public boolean allowAdd = true;

    /**
     * Null arguments or a null listener are skipped. With no arguments, onCreate shows a toast,
     * uses an empty list and dismisses.
     */
    public static ImageViewPageDialogFragment newInstance(Bundle data, ResultListener listener) {
        ImageViewPageDialogFragment dialogFragment = new ImageViewPageDialogFragment();
        if (data != null) {
            dialogFragment.setArguments(data);
        }
        if (listener != null) {
            dialogFragment.setResultListener(listener);
        }
        return dialogFragment;
    }

    @Override
    public void onResumeUi() {

    }

    @Override
    public void onViewReady() {
        // Views must be bound first, since every line below uses the injected fields. The returned
        // unbinder is kept in the base class field.
        this.unbinder = ButterKnife.bind(this, rootView);
        mToolBar.setClickListener(this);

        // mPageAdapter and mImages already exist here because onCreate always builds them, even
        // when the arguments lacked a list.
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);

        mImageIndicator.setup(mImages.size(), mTapPosition);
        mViewPager.setCurrentItem(mTapPosition);

        mUiHelper.attachView(mToolBar, 0);
        mUiHelper.attachView(mBottomLayer, 3);

        if (storageLocation == 0)
            mBtnLayer.setVisibility(View.GONE);

        if (!allowAdd)
            mBtnAdd.setVisibility(View.GONE);

        updateUi();
    }

    @Override
    public void onDetachUi() {

    }

    @Override
    public int getFragmentId() {
        return R.layout.dialog_fragment_image_viewpager;
    }

    public final void updateAddButtonState() {
        // With the default maxSize of 10, ten or more images disable both the label and its
        // container. Removing one re-enables them on the next updateUi.
        if (mImages.size() >= maxSize) {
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
        // Every result is forwarded into the pipeline built in onCreate rather than handled here,
        // so parsing and the loading UI all run through one chain.
        eventSubject.onNext(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    @OnClick({R.id.btn_add, R.id.btn_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close: {
                dismiss();
                break;
            }
            case R.id.btn_add: {
                // The picker receives the current count and the limit, using the same max-size key
                // this fragment reads from its own arguments. This fragment is then set as the
                // picker's target with request code 9092.
                Bundle data = new Bundle();
                data.putInt("EXTRA_KEY_DATA_COUNT", mImages.size());
                data.putInt("EXTRA_KEY_MEDIA_TYPE", 0);
                data.putInt("EXTRA_KEY_MEDIA_MAX_SIZE", maxSize);

                GalleryPickDialogFragment galleryPickDialogFragment = GalleryPickDialogFragment.newInstance(data, null);
                galleryPickDialogFragment.setTargetFragment(this, 9092);

                WorkplaceUtils.showDialogFragment(activity.getSupportFragmentManager(), galleryPickDialogFragment);
                break;
            }
            case R.id.btn_delete: {
                // Removing the current page shifts later images down, so the same index now shows
                // the next one. The index steps back only when the removed image was the last.
                // Example: with three images and index 2, removal leaves size 2; the index equals
                // the size, so it becomes 1.
                mImages.remove(mTapPosition);
                if (mTapPosition == mImages.size())
                    mTapPosition--;

                mImageIndicator.setup(mImages.size(), mTapPosition);
                mPageAdapter.notifyDataSetChanged();
                updateUi();
                // Deleting the only image leaves an empty list and index -1, so the title reads
                // "00" of "00" just before the dialog closes. The empty list is then handed to the
                // listener if one is set.
                if (mImages.size() == 0) {
                    dismiss();
                }
                break;
            }
            // Clicks on a page's image arrive here through the listener set in instantiateItem.
            case com.bumptech.glide.R.id.image: {
                mUiHelper.toggle();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing list key yields null, which is handled below. Options that are absent keep
            // their field defaults.
            mImages = (ArrayList<ImageData>) arguments.getSerializable("EXTRA_KEY_DATA_LIST");
            mTapPosition = arguments.getInt("EXTRA_KEY_TAP_INDEX", mTapPosition);
            storageLocation = arguments.getInt("EXTRA_KEY_STORAGE_LOCATION", 0);
            maxSize = arguments.getInt("EXTRA_KEY_MEDIA_MAX_SIZE", 10);
            allowAdd = arguments.getBoolean("EXTRA_KEY_ALLOW_ADD", allowAdd);
        }
        mUiHelper = new UiHelper(context);
        mPageAdapter = new PageAdapter();

        // dismiss() does not end onCreate early, so the list is set to empty and the subject and
        // adapter are still created.
        if (mImages == null) {
            IOToast.makeFromResource(context, R.string.dialog_fail_re_try).show();
            mImages = new ArrayList<>();
            dismiss();
        }

        eventSubject = PublishSubject.create();
        // Each event shows the spinner, parses the picker result, appends it and then refreshes
        // the view. A parsing error hides the spinner and shows a toast through doOnError, and the
        // failed result is dropped. retry() then resubscribes to the subject, so later results are
        // still handled and the error handler in subscribe is not reached by these errors. At
        // DESTROY the chain completes.
        disposable = eventSubject.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::prepareLoad)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::loadImages)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::onLoadError)
                .retry()
                .subscribe(this::onImagesLoaded, this::onLoadError, ImageViewPageDialogFragment::onLoadComplete);

    }

    private void prepareLoad(ActivityResultEvent event) throws Exception {
        showLoading();
    }

    private void loadImages(ActivityResultEvent event) throws Exception {
        ArrayList<ImageData> images = ImagePicker.parseResult(activity, event.requestCode, event.resultCode, event.data);
        // Picked images are appended at the end, so the current index stays valid.
        mImages.addAll(images);
    }

    private void onImagesLoaded(ActivityResultEvent event) throws Exception {
        // The title shows the 1-based position and the count with two digits each: index 0 of 5
        // images gives "01" and "05".
        mToolBar.setTitleText(getString(R.string.image_title, String.format("%02d", mTapPosition + 1), String.format("%02d", mImages.size())));
        mImageIndicator.setup(mImages.size(), mTapPosition);
        mUiHelper.toggle();

        mPageAdapter.notifyDataSetChanged();
        updateUi();
        hideLoading();
    }

    /**
     * On a parse or load failure the spinner is hidden and a toast is shown. The chain then
     * resubscribes, so later picker results are still handled.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        hideLoading();
        IOToast.makeFromResource(context, R.string.dialog_fail_re_try).show();
    }

    /**
     * Runs when the chain completes at the DESTROY event; nothing is needed then.
     */
    public static void onLoadComplete() throws Exception {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the window's content is added, which is why it is
        // done here on the freshly created dialog.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // The list goes back with the target request code and RESULT_OK on every view teardown,
        // including after the toolbar close or after deleting the last image. With no listener,
        // nothing is reported.
        if (mResultListener != null) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_KEY_DATA_LIST", mImages);
            mResultListener.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting a page moves the indicator, records the index that delete and the title use,
        // and refreshes the UI.
        mImageIndicator.setPosition(position);
        mUiHelper.toggle();
        mTapPosition = position;
        updateUi();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public final void setResultListener(ResultListener resultListener) {
        mResultListener = resultListener;
    }

    /**
     * Builds one page per entry in mImages. Because getItemPosition always reports POSITION_NONE,
     * notifyDataSetChanged makes the pager destroy and re-create every page. This keeps the pages
     * matched to the list after deletions and additions.
     */
    public class PageAdapter extends PagerAdapter {

        public LayoutInflater mInflater;
        public SparseArray<View> mViewMap = new SparseArray<>();

        public PageAdapter() {
            mInflater = LayoutInflater.from(getHostContext(ImageViewPageDialogFragment.this));
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View contentView = mInflater.inflate(R.layout.viewpager_item_image, container, false);

            ImageView imageView = (ImageView) contentView.findViewById(com.bumptech.glide.R.id.image);
            imageView.setOnClickListener(ImageViewPageDialogFragment.this::onClick);

            ImageData data = mImages.get(position);

            // A path to an existing local file is loaded directly. Otherwise a path starting with
            // "/files" is turned into a server URL by IORestClient.toFileUrl, and any other
            // missing path leaves the image view empty.
            File file = new File(data.IMG_ORIGINAL);
            if (file.exists()) {
                Glide.with(getPagerContext(ImageViewPageDialogFragment.this))
                        .load(data.IMG_ORIGINAL)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(imageView);
            } else {
                String url;
                if (data.IMG_ORIGINAL.startsWith("/files")) {
                    url = IORestClient.toFileUrl(data.IMG_ORIGINAL);
                    Glide.with(getGlideContext(ImageViewPageDialogFragment.this))
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(imageView);
                }

            }
            container.addView(contentView);
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as the page key.
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Each of these three helpers returns the fragment's context field. The adapter uses them for
     * its inflater and its Glide requests.
     */
    public static Context getGlideContext(ImageViewPageDialogFragment fragment) {
        return fragment.context;
    }

    public static Context getPagerContext(ImageViewPageDialogFragment fragment) {
        return fragment.context;
    }

    public static Context getHostContext(ImageViewPageDialogFragment fragment) {
        return fragment.context;
    }

    /**
     * Refreshes the helper, the title and the add button. It is called after every change to the
     * list or the current index.
     */
    public void updateUi() {
        mUiHelper.update();
        mToolBar.setTitleText(getString(R.string.image_title, String.format("%02d", mTapPosition + 1), String.format("%02d", mImages.size())));
        updateAddButtonState();
    }
}
