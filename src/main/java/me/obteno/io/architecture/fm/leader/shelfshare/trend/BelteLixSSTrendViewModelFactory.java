/*
 * Builds a new BelteLixSSTrendViewModel from a Context; each call to the static method makes a
 * fresh instance.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend;

import android.content.Context;

import f5.d_2;

public abstract class BelteLixSSTrendViewModelFactory implements d_2 {
 public static BelteLixSSTrendViewModel createViewModel(Context context) {
  return new BelteLixSSTrendViewModel(
      context);
 }
}
