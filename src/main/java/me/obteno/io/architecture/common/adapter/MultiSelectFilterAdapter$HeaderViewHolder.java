/*
 * Header holder type whose only constructor passes null to BaseViewHolder.
 */
package me.obteno.io.architecture.common.adapter;

import app.fragment.BaseViewHolder;

class MultiSelectFilterAdapter$HeaderViewHolder extends BaseViewHolder {

  protected MultiSelectFilterAdapter$HeaderViewHolder() {
    super(null);
  }
}
