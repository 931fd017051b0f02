/*
 * Clicking the header toggles CompoundView's checked flag, and the overridden setChecked shows or
 * hides the answer list to match. setQuestion must run first: it builds the PropertyTreeAdapter
 * that setAnswer and the click handlers use, and registers this field as its selection listener.
 * Group and child clicks pick an answer through the adapter. The adapter's onItemSelected callback
 * is the only place that stores the answer, updates the header text and tells the
 * QuestionAnswerListener.
 */
package iw.avatar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.adapter.PropertySelectionListener;
import iw.avatar.activity.adapter.PropertyTreeAdapter;
import iw.avatar.property.NamedValue;
import iw.avatar.property.question.AnswerItem;
import iw.avatar.property.question.QuestionItem;

/**
 * One question: a header with the question and the chosen answer, and below it the answers, shown
 * while the field is checked.
 */
public class QuestionField extends CompoundView implements PropertySelectionListener,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, View.OnClickListener {

    private QuestionItem question;
    /**
     * Set only in onItemSelected. It is null until an answer is picked and after it is cleared.
     */
    private AnswerItem answer;
    private QuestionAnswerListener listener;
    private PropertyTreeAdapter adapter;
    private TextView titleView;
    private TextView answerView;
    private ExpandableListView answerList;

    public QuestionField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.question_field, this);
        titleView = (TextView) findViewById(R.id.question_title);
        answerView = (TextView) findViewById(R.id.question_answer);
        answerList = (ExpandableListView) findViewById(R.id.question_answers);
        answerList.setOnGroupClickListener(this);
        answerList.setOnChildClickListener(this);
        findViewById(R.id.question_header).setOnClickListener(this);
        // The checked value from XML was applied in the super constructor before the list was
        // found, so visibility is set here.
        showAnswers();
    }

    private void showAnswers() {
        answerList.setVisibility(isChecked() ? VISIBLE : GONE);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // CompoundView's constructor calls this override before answerList is assigned, hence the
        // null check.
        if (answerList != null) {
            showAnswers();
        }
    }

    public final QuestionItem getQuestion() {
        return question;
    }

    public final void setQuestion(QuestionItem question) {
        this.question = question;
        titleView.setText(question.getQuestion());
        // Each call builds a new adapter. The stored answer is not reset here and changes only
        // when the adapter reports a selection.
        adapter = new PropertyTreeAdapter(getContext(), question);
        adapter.setListener(this);
        answerList.setAdapter(adapter);
    }

    public final AnswerItem getAnswer() {
        return answer;
    }

    /**
     * Selects the answer in the list; the selection then reports back through onItemSelected.
     */
    public final void setAnswer(AnswerItem answer) {
        // Needs setQuestion to have run first, since the adapter is created there.
        adapter.setSelected(answer);
    }

    public final void setListener(QuestionAnswerListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws the answers after the question's filter changed; an answer no longer shown is
     * cleared.
     */
    public final void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelected(NamedValue namedValue) {
        answer = (AnswerItem) namedValue;
        // A cleared answer empties the header's answer text.
        answerView.setText(answer == null ? "" : answer.getName());
        if (listener != null) {
            listener.onAnswerChanged(this, answer);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // An answer with options only expands; one without is picked.
        if (question.countChildren(groupPosition) == 0) {
            adapter.setSelected((NamedValue) question.getGroupItem(groupPosition));
        }
        // Returning false leaves the list's own expand and collapse handling in place.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        adapter.setSelected((NamedValue) question.getChildItem(groupPosition, childPosition));
        // Returning true marks the child click as handled.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Goes through setChecked, so the answer list's visibility and CompoundView's change
        // listener both follow.
        toggle();
    }
}
