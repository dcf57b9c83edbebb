/*
 * Abstract e_2 subclass implementing Map and KeyValueSource; it declares no members.
 */
package app.map2;

import java.util.Map;

import app.markers.KeyValueSource;

import kotlin.collections.e_2;

public abstract class AbstractConfigMap extends e_2 implements Map, KeyValueSource
{

}
