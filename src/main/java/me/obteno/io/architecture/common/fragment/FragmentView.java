/*
 * View contract that SelectionPresenter fills with text, items and search mode, checking isActive
 * first. Listener registration comes from ListenerRegistrar.
 */
package me.obteno.io.architecture.common.fragment;

import app.injection.ListenerRegistrar;

import java.util.List;

public interface FragmentView extends ListenerRegistrar {

    void setTitle(String title);

    void setItems(List items);

    void setSubtitle(String subtitle);

    void setSearchEnabled(boolean enable);

    void setHeaderText(String text);

    boolean isActive();
}
