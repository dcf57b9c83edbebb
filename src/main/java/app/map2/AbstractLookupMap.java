/*
 * Abstract h_2 subclass implementing Map and KeyValueLookup; it declares no members.
 */
package app.map2;

import app.markers.KeyValueLookup;

import java.util.Map;

import kotlin.collections.h_2;

public abstract class AbstractLookupMap extends h_2 implements Map, KeyValueLookup
{
  
}
