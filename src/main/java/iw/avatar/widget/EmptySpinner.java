package iw.avatar.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.Button;

/**
 * Button drawn with the spinner style. selectedPosition stays -1 until a valid position is
 * selected.
 */
public class EmptySpinner extends Button {

    BaseAdapter adapter;
    DialogInterface.OnClickListener itemListener;
    AlertDialog dialog;
    int selectedPosition;
    
    public EmptySpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.spinnerStyle);
    }
    
    public EmptySpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectedPosition = -1;
        setOnClickListener(new SpinnerClickListener(this));
    }
    
    public final void selectPosition(int position) {
        // Ignored without an adapter or for a position outside 0 to count-1. The label is the
        // item's toString.
        if (adapter != null) {
            if (position < adapter.getCount()
                    && position >= 0) {
                selectedPosition = position;
                setText(adapter.getItem(position).toString());
            }
        }
    }
    
    public final void setItemListener(DialogInterface.OnClickListener itemListener) {
        this.itemListener = itemListener;
    }
    
    public final void setAdapter(BaseAdapter adapter) {
        // Does not reset the selection or the label.
        this.adapter = adapter;
    }
    
}
