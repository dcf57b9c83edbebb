package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;

public final class ChannelTabsBinding implements G1.a_2 {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The parameter order differs from the field declaration order, so callers must pass the tab
     * layout before the frame container.
     */
    public ChannelTabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull FrameLayout frameContainer, @NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.tabLayout = tabLayout;
        this.frameContainer = frameContainer;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ChannelTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root gets layout params. Attaching
        // happens through addView, and only when attachToParent is true.
        View root = inflater.inflate(g_2.y, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public static ChannelTabsBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id set to the view that was not found.
        missingId:
        {
            // Lookups run in the order tab layout, frame container, view pager. When several are
            // absent, only the earliest in this order appears in the exception.
            id = f_2.n2;
            TabLayout tabLayout = (TabLayout) G1.b_2.a(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = f_2.o2;
            FrameLayout frameContainer = (FrameLayout) G1.b_2.a(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = f_2.Q3;
            ViewPager2 viewPager = (ViewPager2) G1.b_2.a(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, even
            // though all three children were found.
            return new ChannelTabsBinding((LinearLayout) rootView, tabLayout, frameContainer, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
