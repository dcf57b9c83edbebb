/*
 * Serializable type with no fields or methods.
 */
package me.obteno.io.net.data;

import java.io.Serializable;

public class IOEmpty implements Serializable {
}
