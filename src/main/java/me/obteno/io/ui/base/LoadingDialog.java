/*
 * Shows a progress dialog with an optional message in a title or subtitle line. onCreate builds a
 * full-screen window through setupWindow with navigation-bar padding off, inflates the layout and
 * binds the three views. applyMessage stores the message and its placement. If the dialog is
 * hidden, it shows it so onAttachedToWindow writes the stored text; if already showing, it updates
 * the bound views directly.
 */
package me.obteno.io.ui.base;


import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import me.obteno.io.cps.R;

public class LoadingDialog extends BaseDialog {
  public ProgressBar progressBar;
  public TextView titleView;
  public TextView subtitleView;
  public String message;
  public Boolean messageInTitle = true;
  public Context context;

  public LoadingDialog(Context context) {
    super(context, R.style.loading_dialog_theme);
    this.context = context;
  }

  @Override
  public void dismiss() {
    if(titleView != null){
      titleView.setVisibility(View.GONE);
    }
    super.dismiss();
  }

  /**
   * Repeats the non-cancelable setting made by setupWindow and makes the progress bar ignore
   * clicks.
   */
  public void lockDialog(){
    setCancelable(false);
    if(progressBar != null) progressBar.setClickable(false);
  }

  public void bindViews() {
    progressBar = findViewById(R.id.progress_bar);
    titleView = findViewById(R.id.title);
    subtitleView = findViewById(R.id.subtitle);
    lockDialog();
  }

  public void showMessage(String message, boolean messageInTitle) {
    applyMessage(message, messageInTitle, messageInTitle);
  }

  /**
   * requestedInTitle is not read; the stored placement always comes from the third argument, which
   * showMessage passes as the caller's placement flag.
   */
  public void applyMessage(String message, boolean requestedInTitle, boolean messageInTitle) {
    this.message = message;
    this.messageInTitle = messageInTitle;
    // When the dialog is not showing, show() is called and
    // onAttachedToWindow sets up the text views from the stored fields.
    if (!isShowing()) {
      show();
      return;
    }
    if (TextUtils.isEmpty(message)) {
      if (titleView != null) titleView.setVisibility(View.GONE);
      if (subtitleView != null) subtitleView.setVisibility(View.GONE);
      return;
    }
    // While showing, the text goes to titleView whenever it is bound; subtitleView is used only
    // when titleView is missing.
    if (titleView != null) {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(this.message);
      return;
    }
    if (subtitleView != null) {
      subtitleView.setVisibility(View.VISIBLE);
      subtitleView.setText(this.message);
    }
  }

  @Override
  public void onAttachedToWindow() {
    if(titleView != null) {
      if (TextUtils.isEmpty(message)) {
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
      } else {
        if (messageInTitle) {
          titleView.setVisibility(View.VISIBLE);
          subtitleView.setVisibility(View.GONE);
          titleView.setText(message);
        } else {
          titleView.setVisibility(View.GONE);
          subtitleView.setVisibility(View.VISIBLE);
          subtitleView.setText(message);
        }
      }
      // Clearing the message after use means a later attach shows no text unless applyMessage
      // stores a new one.
      message = "";
    }
    super.onAttachedToWindow();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.setupWindow(savedInstanceState);
    // Must come before setContentView, which reads this flag when deciding whether to add
    // navigation-bar padding.
    setAdjustPadding(false);
    setContentView(R.layout.dialog_loading);
    bindViews();
  }

  @Override
  public void show() {
    super.show();
  }
}
