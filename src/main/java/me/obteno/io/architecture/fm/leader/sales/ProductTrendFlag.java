/*
 * Feature switch for product trends; isProductTrendEnabled always returns true.
 */
package me.obteno.io.architecture.fm.leader.sales;

public abstract class ProductTrendFlag { public static boolean isProductTrendEnabled() { return true; } }
