/*
 * Presenter that fills a FragmentView once and turns the view's confirmed selection into plain
 * values for a SelectionCallback. The constructor registers itself with the view. When the view
 * later calls attachContext, the stored texts, search flag and items are pushed into it. On
 * confirm, each SelectionItem is unwrapped to its value before the callback is called.
 */
package me.obteno.io.architecture.common.fragment;

import android.content.Context;

import selection.SelectionCallback;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.architecture.common.fragment.data.SelectionItem;

public class SelectionPresenter implements SelectionListener {

    public final FragmentView view;
    public final List items;

    public final String title;
    public final String subtitle;
    public final String headerText;
    public final boolean searchEnabled;
    /**
     * Limits rendering to the first attachContext call.
     */
    public boolean needsRender = true;

    public SelectionCallback callback;

    public SelectionPresenter(FragmentView view,
                              String title,
                              String subtitle,
                              String headerText,
                              List items,
                              boolean searchEnabled,
                              SelectionCallback callback) {
        this.view = view;
        this.title = title;
        this.subtitle = subtitle;
        this.headerText = headerText;
        this.items = items;
        this.searchEnabled = searchEnabled;
        this.callback = callback;
        // Registering here makes this presenter the view's listener. For
        // MemberSelectDialogFragment, this is what its initData and confirm button call.
        view.addContextListener(this);
    }

    @Override
    public void attachContext(Context context) {
        // needsRender is cleared even when the view was inactive and applyToView drew nothing, so
        // a later attach does not render again.
        if (needsRender) {
            applyToView();
            needsRender = false;
        }
    }

    @Override
    public void onSelected(List selectionItem, String input) {
        if (callback != null) {
            List selected = new ArrayList<>();
            // Each element must be a SelectionItem. For example, two checked rows give a list of
            // their two getValue results. With a null callback nothing happens.
            for (SelectionItem item : (List<SelectionItem>) selectionItem) {
                selected.add(item.getValue());
            }
            callback.onSelected(selected, input);
        }
    }


    public final void applyToView() {
        // Nothing is set on a view that is not active. setSearchEnabled runs before setItems
        // because setItems needs the adapter it creates.
        if (view.isActive()) {
            view.setHeaderText(title);
            view.setTitle(subtitle);
            view.setSubtitle(headerText);
            view.setSearchEnabled(searchEnabled);
            view.setItems(items);
        }
    }
}
