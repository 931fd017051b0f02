package iw.avatar.widget;

import iw.avatar.property.question.AnswerItem;

public interface QuestionAnswerListener {
    /**
     * Called after the field's answer changed; answer is null when it was cleared.
     */
    void onAnswerChanged(QuestionField field, AnswerItem answer);
}
