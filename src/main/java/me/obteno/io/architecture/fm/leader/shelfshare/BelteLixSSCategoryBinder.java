package me.obteno.io.architecture.fm.leader.shelfshare;

import me.obteno.io.architecture.fm.domain.usecase.GetFMCategoryList;

/**
 * Lets the view model receive its category-list use case without a constructor argument, by
 * writing the field directly.
 */
public abstract class BelteLixSSCategoryBinder {
    // Sets the category-list use case on the view model
    public static void injectGetFMCategoryList(BelteLixSSViewModel model, GetFMCategoryList list) {
        // Overwrites any use case already set; a null list is stored as is.
        model.getFMCategoryList = list;
    }
}
