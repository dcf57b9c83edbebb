/*
 * Binds a settings screen whose root is a ScrollView holding two check boxes, three dividers, a
 * SwitchCompat, four text views and four LinearLayout groups. Both inflate overloads build the
 * tree detached and attach it only on request, then delegate to bind. bind performs fourteen
 * lookups in a fixed nested order, and the binding is created only when every one succeeds. The
 * first failure stops the chain and throws a NullPointerException carrying that child's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

public final class SettingsBinding implements G1.a_2 {
    public final ScrollView rootView;

    public final CheckBox muteCheckBox;

    /**
     * The three dividers are stored as plain View without a cast, so any view type at their ids
     * satisfies bind.
     */
    public final View divider1;

    public final View divider2;

    public final View divider3;

    public final CheckBox pushCheckBox;

    public final LinearLayout group1;

    /**
     * A SwitchCompat is required at this id; another view type there fails the cast in bind with
     * ClassCastException.
     */
    public final SwitchCompat switchView;

    public final TextView text1;

    public final TextView text2;

    public final TextView text3;

    public final TextView text4;

    public final LinearLayout group2;

    public final LinearLayout group3;

    public final LinearLayout group4;

    public SettingsBinding(
            ScrollView rootView,
            CheckBox muteCheckBox,
            View divider1,
            View divider2,
            View divider3,
            CheckBox pushCheckBox,
            LinearLayout group1,
            SwitchCompat switchView,
            TextView text1,
            TextView text2,
            TextView text3,
            TextView text4,
            LinearLayout group2,
            LinearLayout group3,
            LinearLayout group4) {
        this.rootView = rootView;
        this.muteCheckBox = muteCheckBox;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.pushCheckBox = pushCheckBox;
        this.group1 = group1;
        this.switchView = switchView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.group2 = group2;
        this.group3 = group3;
        this.group4 = group4;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and no attach, so the returned root carries no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        int root = com.sendbird.uikit.g_2.i;
        // Inflation never attaches. The addView below does, and a true flag with a null parent
        // throws NullPointerException there.
        View view = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Lookups run in this order: mute check box, three dividers, push check box, first group,
        // switch, four texts, then the remaining three groups. Only the first absent child is
        // reported, so reordering changes the error when several are missing.
        int id = com.sendbird.uikit.f_2.c;
        CheckBox muteCheckBox = (CheckBox) G1.b_2.a(rootView, id);
        if (muteCheckBox != null) {
            id = com.sendbird.uikit.f_2.E;
            // The divider lookups use no cast, so only absence, not type, can fail them.
            View divider1 = G1.b_2.a(rootView, id);
            if (divider1 != null) {
                id = com.sendbird.uikit.f_2.F;
                View divider2 = G1.b_2.a(rootView, id);
                if (divider2 != null) {
                    id = com.sendbird.uikit.f_2.G;
                    View divider3 = G1.b_2.a(rootView, id);
                    if (divider3 != null) {
                        id = com.sendbird.uikit.f_2.s1;
                        CheckBox pushCheckBox = (CheckBox) G1.b_2.a(rootView, id);
                        if (pushCheckBox != null) {
                            id = com.sendbird.uikit.f_2.U1;
                            LinearLayout group1 = (LinearLayout) G1.b_2.a(rootView, id);
                            if (group1 != null) {
                                id = com.sendbird.uikit.f_2.h2;
                                // Type mismatches in this chain are not reported by name: a wrong
                                // type at any cast id throws ClassCastException before the null
                                // check runs.
                                SwitchCompat switchView = (SwitchCompat) G1.b_2.a(rootView, id);
                                if (switchView != null) {
                                    id = com.sendbird.uikit.f_2.D2;
                                    TextView text1 = (TextView) G1.b_2.a(rootView, id);
                                    if (text1 != null) {
                                        id = com.sendbird.uikit.f_2.Z2;
                                        TextView text2 = (TextView) G1.b_2.a(rootView, id);
                                        if (text2 != null) {
                                            id = com.sendbird.uikit.f_2.a3;
                                            TextView text3 = (TextView) G1.b_2.a(rootView, id);
                                            if (text3 != null) {
                                                id = com.sendbird.uikit.f_2.m3;
                                                TextView text4 = (TextView) G1.b_2.a(rootView, id);
                                                if (text4 != null) {
                                                    id = com.sendbird.uikit.f_2.J3;
                                                    LinearLayout group2 = (LinearLayout) G1.b_2.a(rootView, id);
                                                    if (group2 != null) {
                                                        id = com.sendbird.uikit.f_2.K3;
                                                        LinearLayout group3 = (LinearLayout) G1.b_2.a(rootView, id);
                                                        if (group3 != null) {
                                                            id = com.sendbird.uikit.f_2.L3;
                                                            LinearLayout group4 = (LinearLayout) G1.b_2.a(rootView, id);
                                                            if (group4 != null) {
                                                                // rootView is cast to ScrollView only here, after
                                                                // all fourteen children are found.
                                                                return new SettingsBinding((ScrollView) rootView, muteCheckBox, divider1, divider2, divider3, pushCheckBox, group1, switchView, text1, text2, text3, text4, group2, group3, group4);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if everything through the switch is found but the first text view is absent, id
        // holds f_2.D2, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
