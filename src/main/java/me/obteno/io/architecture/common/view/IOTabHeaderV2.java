/*
 * Holds a horizontally scrollable row of LabelView2 tabs inflated from view_tab_header. addTab
 * appends a tab and wires its click first to setActivated and then to the listener, both with the
 * tab's index. setActivated marks exactly one tab as activated and scrolls so that tab starts at
 * the left edge.
 */
package me.obteno.io.architecture.common.view;


import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import me.obteno.io.cps.R;

public class IOTabHeaderV2 extends FrameLayout {

    public LinearLayout tabContainer;
    public HorizontalScrollView scrollView;

    public ArrayList tabs;

    public OnTabSelectedListener listener;

    public IOTabHeaderV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public final void initView(Context context) {
        tabs = new ArrayList();

        LayoutInflater.from(context).inflate(R.layout.view_tab_header, this);
        tabContainer = findViewById(R.id.container);
        scrollView = findViewById(R.id.scroll_view);
    }

    public void addTab(LabelView2 tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the clicked tab itself, so indexOf finds its position among the stored
                // tabs.
                int index = tabs.indexOf(v);
                setActivated(index);
                if (listener != null) {
                    listener.onTabSelected(index);
                }
            }
        });
        tabs.add(tab);
        tabContainer.addView(tab);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    /**
     * A negative index is ignored. Otherwise the tab at index is activated and every other tab is
     * cleared.
     */
    public void setActivated(int index) {
        if (index >= 0) {
            int total = 0;
            LabelView2 tab;
            //find front view width
            for (int i = 0; i < tabs.size(); i++) {
                tab = (LabelView2) tabs.get(i);
                if (i == index) {
                    tab.setActivated(true);
                } else {
                    tab.setActivated(false);
                }
                // The scroll offset is the summed width of the tabs before index: widths 100, 120
                // and 90 with index 2 give 220.
                if (i < index) {
                    total += tab.getWidth();
                }
            }

            if (scrollView != null) {
                scrollView.smoothScrollTo(total, 0);
            }
        }
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}
