/*
 * Declares a single callback that receives the int position of a clicked tab.
 */
package me.obteno.io.custom.view;

public interface IOTabView$OnTabClickListener {
        void OnTabClick(int position);
    }
