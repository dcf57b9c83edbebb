/*
 * Shows a dialog for entering a whole-number count for one product and writes the result back to
 * that product. The constructor uses the task id to decide whether zero is allowed and how many
 * digits may be typed. initViews then binds the views, shows the product's details and seeds value
 * from the product's stored text. value changes by typing, through the plus and minus buttons, or
 * by clearing through the delete confirmation, and -1 stands for no value throughout. confirm
 * compares value with the seeded originalValue, and only on a change does it update the product
 * and run onConfirm.
 */
package me.obteno.io.architecture.fm.staff.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.data.Account;

import logging.Logger;
import util.WorkplaceUtils;

import me.obteno.io.cps.R;
import me.obteno.io.data.G;
import me.obteno.io.net.data.ClientData;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.shared.telnolor.ProductData;
import me.obteno.io.shared.user.UserLegacy;

import app.image.ImageUtils;

import app.util.ServerClock;
import date.DateFormats;

import app.ui.input2.MaxValueInputFilter;

public class FMInputDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tx_title)
    TextView txTitle;
    @BindView(R.id.tx_name)
    TextView txName;
    @BindView(R.id.tx_model)
    TextView txModel;
    @BindView(R.id.tx_brand)
    TextView txBrand;
    @BindView(R.id.logo)
    ImageView imgLogo;
    @BindView(R.id.btn_minus)
    ImageView mBtnMinus;
    @BindView(R.id.btn_plus)
    ImageView mBtnPlus;
    @BindView(R.id.input_value)
    EditText metValue;
    @BindView(R.id.btn_ok)
    TextView mBtnOK;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.input_body)
    LinearLayout mInputBody;
    @BindView(R.id.btn_delete)
    ImageView mBtnDelete;

    /**
     * Current count. -1 means empty, which getValueText turns into null and the text field shows
     * as blank.
     */
    public int value = -1;
    /**
     * Value seeded in initViews. updateActivated and confirm compare against it to detect a
     * change.
     */
    public int originalValue = -1;
    public boolean allowZero = true;
    /**
     * Maximum number of digits, also used as the input cap: 4 gives a largest value of 10^4 - 1 =
     * 9999.
     */
    public int digitLimit = 4;
    public ProductData product;
    public G.FM_TYPE fmType;
    public Runnable onConfirm;

    public FMInputDialog(Context context,
                         ProductData product,
                         G.FM_TYPE fmType,
                         Runnable onConfirm) {
        super(context, R.style.MyDialog);
        this.product = product;
        this.onConfirm = onConfirm;

        this.fmType = fmType;

        // Task id "1" forbids zero, so its counts start at 1 and a typed 0 is erased.
        allowZero = !"1".equals(fmType.taskId);

        // Task ids "1", "3" and "4" each take their digit limit from the client data. Any other
        // id, or missing client data, keeps the default of 4.
        if ("1".equals(fmType.taskId)) {
            ClientData clientData = Account.getClientData();
            if (clientData != null) {
                digitLimit = clientData.FM_SALES_DIGIT_LIMIT;
            }
        } else if ("3".equals(fmType.taskId)) {
            ClientData clientData = Account.getClientData();
            if (clientData != null) {
                digitLimit = clientData.FM_INVENTORY_DIGIT_LIMIT;
            }
        } else if ("4".equals(fmType.taskId)) {
            ClientData clientData = Account.getClientData();
            if (clientData != null) {
                digitLimit = clientData.FM_DISPLAY_DIGIT_LIMIT;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fm_input);
        initViews();
    }

    public void initViews() {
        ButterKnife.bind(this);
        mBtnOK.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnMinus.setOnClickListener(this);
        mBtnPlus.setOnClickListener(this);

        if (fmType == null) {
            txTitle.setVisibility(View.GONE);
        } else {
            txTitle.setVisibility(View.VISIBLE);
            txTitle.setText(fmType.title);
        }

        txName.setText(product.PRODUCT_NAME);
        txModel.setText(product.PRODUCT_MODEL);
        txBrand.setText(product.BRAND_NAME);

        if (!TextUtils.isEmpty(product.BRAND_LOGO)) {
            imgLogo.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(hostContext, product.BRAND_LOGO, imgLogo);
        } else {
            imgLogo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(product.PRODUCT_MODEL)) {
            txModel.setVisibility(View.VISIBLE);
            txModel.setText(product.PRODUCT_MODEL);
        } else {
            txModel.setVisibility(View.GONE);
        }

        // Stored text that is empty or longer than digitLimit is treated as no value, and the
        // delete button stays hidden. With a limit of 4, "12345" gives -1, while "0012" parses to
        // 12. Text that fits but is not a number also falls back to -1, yet the delete button is
        // still shown.
        if (TextUtils.isEmpty(product.COLLECT_VAL) ||
                product.COLLECT_VAL.length() > digitLimit) {
            mBtnDelete.setVisibility(View.GONE);
            value = -1;
        } else {
            mBtnDelete.setVisibility(View.VISIBLE);
            mBtnDelete.setOnClickListener(this);
            try {
                value = Integer.parseInt(product.COLLECT_VAL);
            } catch (NumberFormatException e) {
                value = -1;
            }
        }

        // Set after parsing, so the dialog opens with no change and the name is not highlighted.
        originalValue = value;

        // Caps typed input at the largest number with digitLimit digits. The cast is needed
        // because Math.pow returns a double.
        metValue.setFilters(new InputFilter[]{new MaxValueInputFilter(getContext(), (int) Math.pow(10, digitLimit) - 1)});
        metValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();

                if (!TextUtils.isEmpty(value)) {
                    try {
                        // If parsing fails, the error is logged and value keeps its previous
                        // number.
                        FMInputDialog.this.value = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        Logger.logException(e);
                    }
                    // Clearing the text here fires this watcher again with empty text. That call
                    // takes the else branch and keeps value at -1.
                    if (!allowZero && FMInputDialog.this.value == 0) {
                        FMInputDialog.this.value = -1;
                        metValue.setText(null);
                    }
                } else {
                    FMInputDialog.this.value = -1;
                }
                updateActivated();
            }
        });

        // The cursor shows only while the field has focus, so the clearFocus in hideKeyboard also
        // hides it.
        metValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                metValue.setCursorVisible(hasFocus);
            }
        });

        // Fills the field from the seeded value. Because the watcher is already attached, it
        // reparses the same number.
        updateInputText();
    }

    /**
     * Only an accept callback is given. It sets value to -1 and saves, so the product's stored
     * text becomes null.
     */
    public final void showDeleteConfirm() {
        new ConfirmDialog(hostContext,
                hostContext.getString(R.string.fm_dialog_value_delete_title),
                () -> {
                    value = -1;
                    confirm();
                }).show();
    }

    public final void updateInputText() {
        if (value == -1) {
            metValue.setText(null);
        } else {
            metValue.setText(String.valueOf(value));
        }

        updateActivated();
    }

    /**
     * Marks the product name whenever value differs from originalValue, flagging an unsaved
     * change.
     */
    public final void updateActivated() {
        if (originalValue != value) {
            txName.setActivated(true);
        } else {
            txName.setActivated(false);
        }
    }

    public final String getValueText() {
        if (value == -1) {
            return null;
        }
        return String.valueOf(value);
    }

    public final void hideKeyboard() {
        WorkplaceUtils.hideKeyboard(hostContext, metValue);
        metValue.clearFocus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: {
                dismiss();
                break;
            }
            // Value is cleared only when the confirm dialog is accepted, which saves null through
            // confirm(). If the dialog is declined, the value stays as it was.
            case R.id.btn_delete: {
                showDeleteConfirm();
                break;
            }
            case R.id.btn_minus: {
                hideKeyboard();
                // The floor is 0 when zero is allowed and 1 otherwise. An empty value of -1 is
                // never above either floor, so minus does nothing until a number exists.
                if (value > (allowZero ? 0 : 1)) {
                    value--;
                }
                updateInputText();
                break;
            }
            case R.id.btn_plus: {
                hideKeyboard();
                // Plus on an empty value starts at the lowest allowed count instead of stepping
                // from -1 to 0.
                if (value == -1) {
                    if (allowZero) {
                        value = 0;
                    } else {
                        value = 1;
                    }
                } else {
                    value++;
                }
                updateInputText();
                break;
            }
            case R.id.btn_ok: {
                // Pressing OK after emptying a field that held a value asks for delete
                // confirmation first. If the field was already empty, confirm runs but finds no
                // change.
                if (getValueText() == null && value != originalValue) {
                    showDeleteConfirm();
                } else {
                    confirm();
                }
                break;
            }
        }
    }

    public final void confirm() {
        // The dialog closes even when nothing changed. The product and the callback are touched
        // only on a change.
        dismiss();
        if (originalValue != value) {
            product.none = 0;
            product.check = 0;
            // Both flags are 0 when an existing value is edited. They become none -1 and check 1
            // when the product had no value before.
            if (originalValue == -1) {
                product.none = -1;
                product.check = 1;
            }
            // Without a logged-in user the registration fields keep their old values, but the new
            // value is still saved.
            UserLegacy user = Account.getLoginUser();
            if (user != null) {
                product.REG_USER_ID = user.UserId;
                product.REG_USER_IMG = user.ProfileImage;
                product.REG_USER_NAME = user.Name;
                product.REG_DT = ServerClock.Companion.now().toString(DateFormats.dateTimeFormat);
            }
            product.COLLECT_VAL = getValueText();
            if (onConfirm != null) {
                onConfirm.run();
            }
        }
    }
}
