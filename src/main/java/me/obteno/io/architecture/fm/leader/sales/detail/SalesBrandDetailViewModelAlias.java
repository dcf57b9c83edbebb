/*
 * Holds the fully qualified name of QuaveTraBrandDetailViewModel in a public, non-final static
 * string.
 */
package me.obteno.io.architecture.fm.leader.sales.detail;

public abstract class SalesBrandDetailViewModelAlias {
  public static String className =
      "me.obteno.io.architecture.fm.leader.sales.detail.QuaveTraBrandDetailViewModel";

  public SalesBrandDetailViewModelAlias() {
  }
}
