/*
 * A LinearLayout that carries a checked flag, so selectors in its background or children can react
 * to state_checked. The flag's start value comes from the checked XML attribute, and it survives
 * save and restore. setChecked tells the one change listener only when the value really changes.
 */
package iw.avatar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import iw.avatar.R;

public class CompoundView extends LinearLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    private boolean checked;
    /**
     * True while the listener's onChanged runs, so a change made from inside the listener is not
     * reported a second time.
     */
    private boolean broadcasting;
    private CompoundChangeListener compoundChangeListener;

    public CompoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundView);
        setChecked(a.getBoolean(R.styleable.CompoundView_checked, false));
        a.recycle();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            // A nested setChecked from inside onChanged still stores the value and refreshes
            // drawables, but returns here instead of calling the listener recursively.
            if (broadcasting) {
                return;
            }
            broadcasting = true;
            if (compoundChangeListener != null) {
                compoundChangeListener.onChanged(this);
            }
            broadcasting = false;
        }
    }

    public void toggle() {
        setChecked(!checked);
    }

    final void setCompoundChangeListener(CompoundChangeListener listener) {
        compoundChangeListener = listener;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is asked for so that mergeDrawableStates has room to append
        // state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.checked = isChecked();
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Restoring goes through setChecked, so drawables refresh, and the listener hears the
        // change when the saved value differs from the current one.
        setChecked(ss.checked);
        requestLayout();
    }

    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        boolean checked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // The flag is stored as int 1 or 0. It must be read right after the super state, in
            // the same order writeToParcel writes it.
            checked = in.readInt() != 0;
        }

        SavedState(Parcel in, byte b) {
            this(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(checked ? 1 : 0);
        }
    }
}
