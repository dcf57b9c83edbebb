package app.binding;

import android.view.View;

import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment;

public class TodoDetailBinding5 extends app.binding.TodoDetailBinding4  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The label is found by id and placed in slot 3, so unlike slots 0 to 2 its tag is not
        // cleared below.
        sViewsWithIds.put(app.res.R.id.attachmentLabel, 3);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    // bit 0x1: model, 0x2: initial bind
    public long mDirtyFlags = -1L;

    public TodoDetailBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the image strip, 2 the file list and 3 the label.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TodoDetailBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.obteno.io.architecture.common.view.file.IOVerticalFileView) bindings[2]
            , (me.obteno.io.architecture.common.view.image.IOHorizontalImageView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            );
        this.fileView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-bind bit; both blocks in executeBindings test 0x3, so this
                // alone refreshes all four view properties.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the model's variable id; other ids return false and change nothing.
        if (54 == variableId) {
            setModel((TodoManagementDetailFragment.TodoDetailState.Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(TodoManagementDetailFragment.TodoDetailState.Model Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so a setModel call during binding
            // sets them again and causes another pass.
            mDirtyFlags = 0;
        }
        // Read once so that every value below comes from the same model even if setModel runs
        // during the pass.
        me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment.TodoDetailState.Model model = this.model;
        java.util.List modelFiles = null;
        java.util.List modelImages = null;
        boolean modelIsShow = false;
        boolean modelHasVisibleFiles = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both lists null and both flags false, and those defaults are
                // still passed to the adapters.
                if (model != null) {
                    // read model.isShow()
                    modelIsShow = model.isShow();
                    // read model.files
                    modelFiles = model.getFiles();
                    // read model.images
                    modelImages = model.getImages();
                    // read model.hasVisibleFiles()
                    modelHasVisibleFiles = model.hasVisibleFiles();
                }
        }
        // Uses the same mask as the read step, so values are written only when they were just
        // read; for example setModel gives flags 0x1, 0x1 & 0x3 is non-zero, and all four adapter
        // calls run.
        if ((dirtyFlags & 0x3L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVerticalFiles(this.fileView, modelFiles);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.fileView, modelHasVisibleFiles);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.imageView, modelIsShow);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setHorizontalImages(this.imageView, modelImages);
        }
    }
}
