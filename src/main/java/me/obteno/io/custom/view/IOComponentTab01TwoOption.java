package me.obteno.io.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.binding.ComponentTabBinding;

/**
 * A tab of two options (component_tab: left text, right text and an indicator). Tapping an option
 * selects it and then calls that side's listener; setSelectedOption selects without calling.
 */
public class IOComponentTab01TwoOption extends FrameLayout {
    private final ComponentTabBinding binding;
    @Nullable private View.OnClickListener leftListener;
    @Nullable private View.OnClickListener rightListener;

    public IOComponentTab01TwoOption(Context context) {
        this(context, null);
    }

    public IOComponentTab01TwoOption(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ComponentTabBinding.inflate(LayoutInflater.from(context), this, true);
        binding.leftText.setOnClickListener(v -> {
            setSelectedOption(true);
            if (leftListener != null) leftListener.onClick(v);
        });
        binding.rightText.setOnClickListener(v -> {
            setSelectedOption(false);
            if (rightListener != null) rightListener.onClick(v);
        });
        setSelectedOption(true);
    }

    public void setTitles(String left, String right) {
        binding.leftText.setText(left);
        binding.rightText.setText(right);
    }

    public void setLeftBtnClickListener(@Nullable View.OnClickListener listener) {
        leftListener = listener;
    }

    public void setRightBtnClickListener(@Nullable View.OnClickListener listener) {
        rightListener = listener;
    }

    /**
     * Marks the left option selected when left is true, else the right one.
     */
    public void setSelectedOption(boolean left) {
        binding.leftText.setSelected(left);
        binding.rightText.setSelected(!left);
    }
}
