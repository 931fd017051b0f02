package iw.avatar.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of question fields, at most one of them open at a time.
 */
public class QuestionGroup extends CompoundGroup {

    public QuestionGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final List<QuestionField> getFields() {
        List<QuestionField> fields = new ArrayList<QuestionField>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof QuestionField) {
                fields.add((QuestionField) getChildAt(i));
            }
        }
        return fields;
    }
}
