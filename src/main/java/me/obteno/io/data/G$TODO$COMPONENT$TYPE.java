package me.obteno.io.data;

import app.resources2.ResourceIds;
import app.resources2.StringIds;

/**
 * Every constant has its own case in the three lookups below; the default branches only act as a
 * fallback.
 */
public enum G$TODO$COMPONENT$TYPE {
    TEXT,
    BARCODE,
    CHOICE_SINGLE,
    CHOICE_MULTI,
    CHECKLIST,
    IMAGE,
    IMAGE_GUIDE,
    SIMPLE_CHECKLIST,
    IMAGE_GUIDE_NORMAL,
    SIGNATURE,
    DROPBOX,
    DROPBOX_BRAND_ALL,
    DROPBOX_BRAND_FILTERED,
    DROPBOX_BRAND,
    DROPBOX_PRODUCT_ALL,
    DROPBOX_PRODUCT_FILTERED,
    DROPBOX_PRODUCT;

    /**
     * Returns the drawable resource shown for this component type.
     */
    public int getIcon() {
        switch (this) {
            case TEXT:
                return R.drawable.ic_component_text;
            case BARCODE:
                return R.drawable.ic_component_barcode;
            case CHOICE_SINGLE:
                return R.drawable.ic_component_choice_single;
            case CHOICE_MULTI:
                return R.drawable.ic_component_choice_multi;
            case CHECKLIST:
                return R.drawable.ic_component_checklist;
            case IMAGE:
                return R.drawable.ic_component_image;
            case IMAGE_GUIDE:
                return R.drawable.ic_component_image_guide;
            case SIMPLE_CHECKLIST:
                return R.drawable.ic_component_simple_checklist;
            case IMAGE_GUIDE_NORMAL:
                return R.drawable.ic_component_image_guide_normal;
            case SIGNATURE:
                return R.drawable.ic_component_signature;
            case DROPBOX:
                return R.drawable.ic_component_dropbox;
            // All three brand dropbox variants share one item icon.
            case DROPBOX_BRAND_ALL:
            case DROPBOX_BRAND_FILTERED:
            case DROPBOX_BRAND:
                return R.drawable.ic_component_dropbox_item;
            // The product variants use the same item icon as the brand variants, so brand and
            // product cannot be told apart by icon alone.
            case DROPBOX_PRODUCT_ALL:
            case DROPBOX_PRODUCT_FILTERED:
            case DROPBOX_PRODUCT:
                return R.drawable.ic_component_dropbox_item;
            // Only reached if a new constant is added without its own case; it falls back to the
            // text icon.
            default:
                return R.drawable.ic_component_text;
        }
    }

    /**
     * Same mapping as getIcon but uses the tab-sized drawables, and adding a constant means
     * updating both.
     */
    public int getTabIcon() {
        switch (this) {
            case TEXT:
                return R.drawable.ic_tab_text;
            case BARCODE:
                return R.drawable.ic_tab_barcode;
            case CHOICE_SINGLE:
                return R.drawable.ic_tab_choice_single;
            case CHOICE_MULTI:
                return R.drawable.ic_tab_choice_multi;
            case CHECKLIST:
                return R.drawable.ic_tab_checklist;
            case IMAGE:
                return R.drawable.ic_tab_image;
            case IMAGE_GUIDE:
                return R.drawable.ic_tab_image_guide;
            case SIMPLE_CHECKLIST:
                return R.drawable.ic_tab_simple_checklist;
            case IMAGE_GUIDE_NORMAL:
                return R.drawable.ic_tab_image_guide_normal;
            case SIGNATURE:
                return R.drawable.ic_tab_signature;
            case DROPBOX:
                return R.drawable.ic_tab_dropbox;
            // Brand and product variants share one tab icon as well.
            case DROPBOX_BRAND_ALL:
            case DROPBOX_BRAND_FILTERED:
            case DROPBOX_BRAND:
                return R.drawable.ic_tab_dropbox_item;
            case DROPBOX_PRODUCT_ALL:
            case DROPBOX_PRODUCT_FILTERED:
            case DROPBOX_PRODUCT:
                return R.drawable.ic_tab_dropbox_item;
            default:
                return R.drawable.ic_tab_text;
        }
    }

    /**
     * Returns a string resource, and here brand and product do get separate titles.
     */
    public int getTitle() {
        switch (this) {
            case TEXT:
                return R.string.component_text;
            case BARCODE:
                return R.string.component_barcode;
            case CHOICE_SINGLE:
                return R.string.component_choice_single;
            case CHOICE_MULTI:
                return R.string.component_choice_multi;
            case CHECKLIST:
                return R.string.component_checklist;
            case IMAGE:
                return R.string.component_image;
            case IMAGE_GUIDE:
                return R.string.component_image_guide;
            case SIMPLE_CHECKLIST:
                return R.string.component_simple_checklist;
            case IMAGE_GUIDE_NORMAL:
                return R.string.component_image_guide_normal;
            case SIGNATURE:
                return R.string.component_signature;
            case DROPBOX:
                return R.string.component_dropbox;
            case DROPBOX_BRAND_ALL:
            case DROPBOX_BRAND_FILTERED:
            case DROPBOX_BRAND:
                return R.string.component_brand;
            case DROPBOX_PRODUCT_ALL:
            case DROPBOX_PRODUCT_FILTERED:
            case DROPBOX_PRODUCT:
                return R.string.component_product;
            // A new constant without a case would be labelled as text.
            default:
                return R.string.component_text;
        }
    }
}
