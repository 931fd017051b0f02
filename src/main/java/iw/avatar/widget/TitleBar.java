/*
 * Inflates the title layout into this bar and keeps its left button, right button and title text
 * for callers to configure.
 */
package iw.avatar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import iw.avatar.R;

public class TitleBar extends RelativeLayout {
    private Button leftButton;
    private Button rightButton;
    private TextView titleView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.titlebar, this);
        // These lookups must follow the inflate, since the views exist only after the layout is
        // attached to this bar.
        leftButton = (Button) findViewById(R.id.title_left_button);
        rightButton = (Button) findViewById(R.id.title_right_button);
        titleView = (TextView) findViewById(R.id.title_text);
    }

    public final Button getLeftButton() {
        return leftButton;
    }

    public final Button getRightButton() {
        return rightButton;
    }

    public final TextView getTitleView() {
        return titleView;
    }
}
