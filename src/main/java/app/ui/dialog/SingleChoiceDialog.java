/*
 * Shows a list of Option2 entries as radio rows, keeps one selected index, and passes the chosen
 * option to an OnOptionSelectedListener when confirm is pressed. setOptions, setTitle and
 * setMessage store values that populate turns into views once, during onCreate, so they must be
 * called before the dialog is first shown. Each row is an OptionView added to container in option
 * order with its index as tag. selectOption reads that tag and rechecks every child by position.
 * The title text is placed on the confirm button rather than in a separate title view.
 */
package app.ui.dialog;

import app.di.ResourceIds2;
import app.input.Dimens;
import app.resources2.StringIds;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class SingleChoiceDialog extends BaseDialog implements View.OnClickListener {

    public LinearLayout container;
    public String title;
    public String message;
    public TextView messageView;
    public List options;
    /**
     * Defaults to 0, so the first option starts checked. The confirm handler ignores any value
     * outside the option range.
     */
    public int selectedIndex = 0;
    public OnOptionSelectedListener listener;
    public TextView cancelButton;

    public TextView confirmButton;

    public SingleChoiceDialog(Context context, OnOptionSelectedListener listener) {
        super(context);
        this.listener = listener;
        this.options = new ArrayList();
    }

    private void bindViews() {
        container = findViewById(R.id.option_container);
        messageView = findViewById(R.id.tv_choice_message);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    public final void selectOption(View view) {
        // This relies on container holding only OptionViews in option order, so a child's index
        // equals its option's index.
        selectedIndex = (Integer) view.getTag();
        if (container.getChildCount() > 0) {
            for (int idx = 0; idx < container.getChildCount(); ++idx) {
                OptionView optview = (OptionView) container.getChildAt(idx);
                optview.setChecked(idx == selectedIndex);
            }
        }
    }

    public void populate() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        if (TextUtils.isEmpty(this.title)) {
            // Without a title, the confirm button shows the default choice_confirm string.
            confirmButton.setText(R.string.choice_confirm);
        } else {
            confirmButton.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        Iterator itr = options.iterator();
        while (itr.hasNext()) {
            Option2 opt = (Option2) itr.next();
            OptionView optView = new OptionView(getContext(), opt);
            // indexOf returns the position of the first equal element. Option2 does not override
            // equals, so this is the element's own position unless the same instance appears
            // twice.
            int i = options.indexOf(opt);
            // Only the row matching the initial selectedIndex starts checked; a negative index
            // leaves every row unchecked.
            if (selectedIndex > -1 && i == selectedIndex) {
                optView.setChecked(true);
            }
            optView.setTag(i);
            optView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOption(v);
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = Dimens.Defaults.getDimenJ();
            container.addView(optView, layoutParams);
        }
    }

    public SingleChoiceDialog setOptions(List options) {
        // A null or empty list keeps the current options instead of clearing them.
        if (options == null || options.isEmpty()) {
            return this;
        }
        this.options.clear();
        this.options.addAll(options);
        return this;
    }

    /**
     * Overloads Dialog's setTitle for String arguments; populate puts the text on the confirm
     * button.
     */
    public SingleChoiceDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SingleChoiceDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            if (listener != null) {
                // An out-of-range index, such as any selection when there are no options, skips
                // the listener; the dialog is dismissed either way.
                if (selectedIndex > -1 && selectedIndex < options.size()) {
                    listener.onOptionSelected((Option2) options.get(selectedIndex));
                }
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_choice);
        setCanceledOnTouchOutside(true);
        bindViews();
        populate();
    }

    public interface OnOptionSelectedListener {

        void onOptionSelected(Option2 option);

    }

    public static class Option2 {
        public final String label;
        public final String key;
        public final Object value;

        public final int index = -1;

        public Option2(String key, String label, Object value) {
            this.label = label;
            this.key = key;
            this.value = value;
        }

        public Object getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    public class OptionView extends LinearLayout {

        public ConstraintLayout root;

        public RadioButton radio;

        public TextView label;


        public OptionView(Context context, Option2 option) {
            super(context);
            // Inflating with this as root attaches the row layout inside the OptionView, so
            // findViewById on this view finds its children.
            LayoutInflater.from(context).inflate(R.layout.item_single_choice, this);
            View view = this;
            bindViews(view);
            label.setText(option.getLabel());
        }

        public final void bindViews(View view) {
            root = view.findViewById(R.id.item_root);
            radio = view.findViewById(R.id.radio_button);
            label = view.findViewById(R.id.item_title);
        }

        /**
         * Root, radio and label change together, so a row always shows one consistent checked
         * state.
         */
        public void setChecked(boolean checked) {
            root.setActivated(checked);
            radio.setChecked(checked);
            label.setActivated(checked);
        }

        @Override
        public void setActivated(boolean activated) {
            label.setActivated(activated);
        }
    }

}
