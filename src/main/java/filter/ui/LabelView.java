/*
 * Inflates a label layout into this LinearLayout, sets the given background on its container and
 * shows the title text. The two-argument constructor uses the default label background.
 */
package filter.ui;


import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import me.obteno.io.cps.R;

/**
 * Label box showing a title.
 */
public class LabelView extends LinearLayout {

    public android.widget.LinearLayout container;

    /**
     * The text passed in at construction; it is kept alongside what titleView displays.
     */
    public String title;

    public TextView titleView;

    public LabelView(Context context, String title) {
        this(context, title, R.drawable.labelBackground);
    }

    public LabelView(Context context, String title, int back) {
        super(context);
        init(context, title, back);
    }

    /**
     * Inflates into this view, so each call adds another copy of the layout; the constructor calls
     * it once.
     */
    public final void init(Context context, String title, int back) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.labelView, this);
        container = (LinearLayout) findViewById(R.id.container);
        container.setBackgroundResource(back);
        titleView = (TextView) findViewById(R.id.title);

        this.title = title;
        titleView.setText(title);
    }
}
