/*
 * Keeps the same QuaveTraBrandDetailViewModel class name as SalesBrandDetailViewModelAlias, in a
 * public, non-final static field.
 */
package me.obteno.io.architecture.fm.leader.sales.detail;

public abstract class SalesBrandDetailViewModelName {
  public static String className =
      "me.obteno.io.architecture.fm.leader.sales.detail.QuaveTraBrandDetailViewModel";

  public SalesBrandDetailViewModelName() {
  }
}
