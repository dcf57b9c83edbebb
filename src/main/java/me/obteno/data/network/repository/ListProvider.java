/*
 * Supplies two raw, untyped lists synchronously, without suspending.
 */
package me.obteno.data.network.repository;

import java.util.List;

public interface ListProvider {
    List getFirstList();

    List getSecondList();
}
