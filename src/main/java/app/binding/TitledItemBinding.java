/*
 * Binds a ProfileAppVersion to a version card: the current and latest version labels, plus a
 * footer whose background, text colour and text depend on isLatest. setProfile sets 0x1 and
 * invalidateAll sets 0x2, and executeBindings recomputes everything when either bit is in mask
 * 0x3. Resources for the footer are resolved from the footer view itself.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.resources2.StringIds;
import me.obteno.io.custom.view.IOTextView;
import profile.ProfileAppVersion;

public class TitledItemBinding extends ProfileBinding3 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.versionFirstLabel, 4);
        sViewsWithIds.put(R.id.versionSecondLabel, 5);
        // The three labels sit at indices 4 to 6, the footer at 1, the title and subtitle texts at
        // 2 and 3, and the root at 0, for the 7 slots given to mapBindings.
        sViewsWithIds.put(R.id.versionThirdLabel, 6);
    }

    public final ConstraintLayout rootLayout;
    public final IOTextView titleText;
    public final IOTextView subtitleText;
    public long mDirtyFlags = -1L;

    public TitledItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public TitledItemBinding(DataBindingComponent bindingComponent, View root,
               Object[] bindings) {
        // The first four casts go to the superclass in this order, and the footer field used below
        // comes from bindings[1].
        super(bindingComponent, root, 0, (IOTextView) bindings[4], (IOTextView) bindings[5], (IOTextView) bindings[6], (IOTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (IOTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (IOTextView) bindings[3];
        this.subtitleText.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is within mask 0x3, so a full refresh rebinds every view just as a profile
            // change does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 25 :
                setProfile((ProfileAppVersion) variable);
                // Only id 25 is taken, and any other id returns false.
                return true;
        }
        return false;
    }

    @Override
    public void setProfile(ProfileAppVersion profile) {
        this.profile = profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileAppVersion profile = this.profile;
        String profileGetLatestVersionLab = null;
        String profileGetCurrentVersionLabel = null;
        Drawable footerBackground;
        String footerText;
        // A null profile leaves both labels null and isLatest false, so the footer shows the
        // not-latest background, colour and text.
        boolean profileGetLatest = false;
        int footerTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (profile != null) {
                // read profile.getLatestVersionLabel()
                profileGetLatestVersionLab = profile.getLatestVersionLabel();
                // read profile.getCurrentVersionLabel()
                profileGetCurrentVersionLabel = profile.getCurrentVersionLabel();
                // read profile.isLatest()
                profileGetLatest = profile.isLatest();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (profileGetLatest) {
                    dirtyFlags |= 0xA8L;
                }
                else {
                    dirtyFlags |= 0x54L;
                }
            }

            // isLatest picks each footer style. For example, true gives latestBackground,
            // latestTextColor and latestLabel, and false gives the not-latest resources.
            footerBackground = AppCompatResources.getDrawable(footer.getContext(), ((profileGetLatest) ? (R.drawable.latestBackground) : (R.drawable.notLatestBackground)));
            // The colour is resolved through the footer's own context.
            footerTextColor = ViewDataBinding.getColorFromResource(footer, ((profileGetLatest) ? (R.color.latestTextColor) : (R.color.notLatestTextColor)));

            Resources footerResources;
            int footerTextId;
            if (profileGetLatest) {
                footerResources = footer.getResources();
                footerTextId = R.string.latestLabel;
            } else {
                footerResources = footer.getResources();
                footerTextId = R.string.notLatestLabel;
            }
            // The text is loaded from the footer's resources with whichever string id was chosen
            // above.
            footerText = footerResources.getString(footerTextId);
        } else {
            footerBackground = null;
            // footerTextColor keeps its initial 0 here, and the view block below is skipped in
            // this case too.
            footerText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, profileGetCurrentVersionLabel);
            TextViewBindingAdapter.setText(this.subtitleText, profileGetLatestVersionLab);
            // Background, text and colour are applied together, so the footer always shows one
            // matching style.
            ViewBindingAdapter.setBackground(this.footer, footerBackground);
            TextViewBindingAdapter.setText(this.footer, footerText);
            this.footer.setTextColor(footerTextColor);
        }
    }
}
