/*
 * Context listener that also receives the selected items and any typed input when a choice is
 * confirmed.
 */
package me.obteno.io.architecture.common.fragment;

import app.injection.ContextListener;

import java.util.List;

public interface SelectionListener extends ContextListener {
    void onSelected(List selectedItem, String input);

}
