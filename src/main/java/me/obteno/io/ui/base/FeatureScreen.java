package me.obteno.io.ui.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import me.obteno.io.architecture.base.IOFragmentBaseTool;

/**
 * Contract between a feature and its hosting screen for loading state, errors, results and
 * closing.
 */
public interface FeatureScreen {
  void attachResultListener(ActivityResultHandler handler);
  /**
   * The fragment that also receives the host's activity and permission results; null detaches it.
   */
  void attachFragment(Fragment fragment);
  void setEnabled(boolean visible);
  void setLoading(boolean loading, boolean lock);
  void hideLoading();
  void showError(boolean finish, boolean retry, String title, boolean toast);
  void showToast(boolean fromTop, String message);
  void setResult2(int code, Intent intent);
  void finishView();
  void onActivityResult(int requestCode, int resultCode,
                        Intent data);
  /**
   * The fragment that gets the first say on the host's back press; null detaches it.
   */
  void setBackPressHandler(IOFragmentBaseTool handler);
}
