/*
 * Builds toasts that show text in a custom inflated layout instead of the platform's default look.
 * Each static factory resolves its text and duration and then calls makeCustom, which creates the
 * IOToast, inflates and fills the view and sets placement; callers must still call show()
 * themselves.
 */
package me.obteno.io.ui.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.obteno.io.cps.R;

public class IOToast extends Toast {


	public Context context;
	public IOToast(Context context) { //Constructor
		super(context);

		this.context = context;
	}

	/**
	 * getText keeps any styling in the string resource, and the duration defaults to
	 * Toast.LENGTH_SHORT.
	 */
	public static IOToast makeFromResource(Context context, int resId) {
		return makeCustom(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
	}

	public static IOToast makeFromResourceWithDuration(Context context, int resId, int lenght) {
		return makeCustom(context, context.getResources().getText(resId), lenght);
	}

	public static IOToast makeFromText(Context context, CharSequence text) {
		return makeCustom(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * lenght goes to setDuration unchanged, so it is expected to be Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public static IOToast makeCustom(Context context, CharSequence titleTxt, int lenght) {
		IOToast toast = new IOToast(context);
		LayoutInflater inflater =
				(LayoutInflater)context.getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		// The root is null because the view has no parent yet; R.layout.toast must contain
		// R.id.toastText, or findViewById returns null and setText throws.
		View view = inflater.inflate(R.layout.toast, null);
		TextView text = view.findViewById(R.id.toastText);
		text.setText(titleTxt);
		toast.setMargin(0, 0);
		// Zero margins and offsets with BOTTOM|FILL_HORIZONTAL pin the toast to the bottom edge,
		// stretched across the full width.
		toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
		toast.setDuration(lenght);
		toast.setView(view);

		return toast;
	}


	@Override
	public void show() {
		super.show();
	}
}
