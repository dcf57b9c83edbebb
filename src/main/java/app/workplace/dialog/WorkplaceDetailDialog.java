/*
 * Shows a dialog with a workplace's name, code, retailer name and logo, city and address, hiding
 * any optional section that has no value. onCreate sets the layout and then calls populateViews,
 * which binds the views and fills them from the workplace. That order matters because the view
 * lookups only find views after setContentView. The close button dismisses the dialog through
 * onClick.
 */
package app.workplace.dialog;


import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.image.ImageUtils;

import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class WorkplaceDetailDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * Must be non-null by onCreate, because populateViews reads its fields directly.
	 */
	public WorkplaceLegacy workplace;

	public TextView headerText, closeButton;
	public TextView workplaceNameView, workplaceCodeView;
	public Group workplaceCodeGroup;
	public TextView retailerNameView;
	public ImageView retailerLogoView;
	public Group retailerGroup;
	public TextView addressView, cityView;
	public Group cityGroup;

	public WorkplaceDetailDialog(Context context, WorkplaceLegacy workplace) {
		super(context, R.style.dialogTheme);
		this.workplace = workplace;
	}

	private void bindViews() {
		headerText = findViewById(R.id.dialogTitle);
		closeButton = findViewById(R.id.closeButton);

		workplaceNameView = findViewById(R.id.workplaceName);
		workplaceCodeView = findViewById(R.id.workplaceCode);
		workplaceCodeGroup = findViewById(R.id.workplaceCodeGroup);
		retailerNameView = findViewById(R.id.retailerName);
		retailerLogoView = findViewById(R.id.retailerLogo);
		retailerGroup = findViewById(R.id.retailerGroup);
		cityView = findViewById(R.id.cityName);
		cityGroup = findViewById(R.id.cityGroup);
		addressView = findViewById(R.id.workplaceAddress);
	}

	public void populateViews() {
		bindViews();
		closeButton.setOnClickListener(this);

		workplaceNameView.setText(workplace.WORKPLACE_NAME);

		// An empty code hides the whole code group rather than showing a blank value.
		if (!TextUtils.isEmpty(workplace.WORKPLACE_CODE)) {
			workplaceCodeView.setText(workplace.WORKPLACE_CODE);
		} else {
			workplaceCodeGroup.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(workplace.RETAILER_NAME)) {
			retailerNameView.setText(workplace.RETAILER_NAME);

			// The logo is considered only when a retailer name exists, and otherwise the whole
			// retailer group is hidden.
			if (!TextUtils.isEmpty(workplace.RETAILER_LOGO)) {
				retailerLogoView.setVisibility(View.VISIBLE);
				// hostContext comes from BaseDialog and is used to load the logo into the view.
				ImageUtils.loadImage(hostContext, workplace.RETAILER_LOGO, retailerLogoView);
			} else {
				retailerLogoView.setVisibility(View.GONE);
			}
		} else {
			retailerGroup.setVisibility(View.GONE);
		}

		// An empty city hides the city group.
		if (!TextUtils.isEmpty(workplace.CITY_NAME)) {
			cityView.setText(workplace.CITY_NAME);
		} else {
			cityGroup.setVisibility(View.GONE);
		}

		// The address is set unconditionally, so an empty address leaves a blank field.
		addressView.setText(workplace.WORKPLACE_ADDR);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the close button is handled, and any other view id is ignored.
		if (id == R.id.closeButton) {
			dismiss();
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialogWorkplaceDetail);

		populateViews();
	}
}
