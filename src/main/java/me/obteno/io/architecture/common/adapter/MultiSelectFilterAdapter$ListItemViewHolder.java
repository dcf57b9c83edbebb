/*
 * List-item holder type whose only constructor passes null to BaseViewHolder.
 */
package me.obteno.io.architecture.common.adapter;

import app.fragment.BaseViewHolder;

class MultiSelectFilterAdapter$ListItemViewHolder extends BaseViewHolder {

  protected MultiSelectFilterAdapter$ListItemViewHolder() {
    super(null);
  }
}
