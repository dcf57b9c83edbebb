/*
 * A single-method contract; each implementer decides what refresh does when called.
 */
package me.obteno.io.architecture.expense.main;

public interface Refreshable {
    void refresh();
}
