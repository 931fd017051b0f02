/*
 * Question screen that loads a chained set of questions, restores each saved answer and sends the
 * chosen answers to XDJGallery. onStart reloads the questions when the city object has changed or
 * nothing is loaded yet, and bindQuestions maps question i to field i. Each answer change filters
 * the answers of every later question by the answers given so far, stores the choice in
 * preferences, updates the hint and submit button, and rebuilds the title. recommendResult and
 * questionFields must have the same size, since both are walked by the same index.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.property.PropertyManager;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.property.question.AnswerItem;
import iw.avatar.property.question.QuestionItem;
import iw.avatar.property.question.QuestionList;
import iw.avatar.task.XdjQuestionsTask;
import iw.avatar.util.AppState;
import iw.avatar.util.Callback;
import iw.avatar.widget.CustomToast;
import iw.avatar.widget.QuestionAnswerListener;
import iw.avatar.widget.QuestionField;
import iw.avatar.widget.QuestionGroup;
import iw.avatar.widget.dialog.GuidePopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XDJRecommend
		extends TabBaseActivity
		implements QuestionAnswerListener {
	QuestionList recommendResult;
	private Button submitButton;
	QuestionGroup questionGroup;
	List questionFields;

	private TextView hintText;

	/**
	 * Static, so the last city seen is shared by every instance and survives leaving the screen.
	 */
	private static AreaSelection cachedProfile = null;

	/**
	 * Looks up the answer id saved for this question; a missing or unparsable value is caught and
	 * falls back to the first answer.
	 */
	private AnswerItem loadSavedAnswer(QuestionItem item) {
		AnswerItem saved = null;
		try {
			saved = item.findAnswerById(Integer.parseInt(PropertyManager.getString(this, "pre_key_xdj_saved_question_" + item.getId())));
		} catch (Exception e) {
		}
		if (null == saved) saved = item.getAnswerAt(0);
		return saved;
	}
	
	/**
	 * Sets the hint for a state code: 1 is the intro, 2 is all answered, and 3 names the first
	 * unanswered question. Any other code sets an empty hint.
	 */
	private void showHint(final int what) {
		String hintTag = "";
		switch (what) {
			case 1:
				hintTag = "告诉小当家您的需要，给您贴心的推荐。";
				break;
			case 2:
				hintTag = "确定您的需求了？点“小当家推荐”吧。";
				break;
			case 3:
				QuestionField f = null;
				for (Iterator i = questionFields.iterator(); i.hasNext();) {
					QuestionField questionField = (QuestionField) i.next();
					if (questionField.getAnswer() == null) {
						f = questionField;
						break;
					}
				}

				// If every field has an answer or the first open one has no question, the current
				// hint stays unchanged.
				if (null == f || null == f.getQuestion()) return;
				hintTag = "请重新选择［question］，再去查看结果哦";
				// The placeholder word inside the brackets is replaced with the question's text.
				hintTag = hintTag.replace("question", f.getQuestion().getQuestion());
				break;
		}

		hintText.setText(hintTag);
	}

	// binds the loaded questions to the fields and restores the saved answers
	private void bindQuestions() {
		// Binding needs exactly one field per question; any mismatch or a missing result only
		// shows an error toast and leaves the fields as they were.
		if (recommendResult != null && questionFields.size() == recommendResult.size()) {
			for (int i = 0; i < questionFields.size(); i++) {
				QuestionItem question = (QuestionItem) recommendResult.get(i);
				QuestionField field = (QuestionField) questionFields.get(i);
				field.setQuestion(question);
				field.setListener(this);
				field.setAnswer(loadSavedAnswer(question));
			}
			((QuestionField) questionFields.get(0)).setChecked(true);
		} else {
			CustomToast.makeText(this, "出错啦。。。").show();
		}
	}

	/**
	 * Shows a two-step guide over the first and second fields only once, using a preference flag,
	 * so at least two fields are required.
	 */
	private void showGuide() {
		if (PropertyManager.getString(this, "pre_key_guide_xdj_recommend_flag") == null) {
			PropertyManager.setFlag(this, "pre_key_guide_xdj_recommend_flag");
			GuidePopup guide = new GuidePopup(this);
			View firstField = (View) questionFields.get(0);
			View secondField = (View) questionFields.get(1);
			guide.showGuide(firstField, false, R.drawable.guide_xdj_select_answer, 3, 30);
			guide.showGuide(secondField, false, R.drawable.guide_xdj_select_question, 3, 0);
			guide.show(questionGroup);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.xdj_recommend;
	}
	
	@Override
	protected void initElement() {
		super.initElement();
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		hintText = (TextView) findViewById(R.id.tv_hint);
		questionGroup = (QuestionGroup) findViewById(R.id.questions);
		questionFields = questionGroup.getFields();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 10 with RESULT_OK reloads the questions.
		if (10 == requestCode && resultCode == RESULT_OK) {
			requestRecommend();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == submitButton) {
			// Only answered fields are sent, in field order, so an unanswered field is simply left
			// out of the chain.
			ArrayList flipChain = new ArrayList ();
			for (Iterator iterator = questionFields.iterator(); iterator.hasNext();) {
				QuestionField field = (QuestionField) iterator.next();
				if (field.getAnswer()!=null) flipChain.add(field.getAnswer());
			}
			Intent intent = new Intent(this, XDJGallery.class);
			intent.putExtra("extra_answers", flipChain);
			intent.putExtra("extra_title", tvTitle.getText().toString());
			// The question set's limit is sent as the gallery's version, under the key the gallery
			// reads.
			intent.putExtra("extra_versio", recommendResult.getLimit());
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		// The city is compared by reference, so any new city object, even one with equal content,
		// triggers a reload.
		if (AppState.getCity(this) != cachedProfile || null == recommendResult) {
			requestRecommend();
		}
		cachedProfile = AppState.getCity(this);
		super.onStart();
	}

	/**
	 * Runs XdjQuestionsTask and, on success, binds the new questions, shows the one-time guide and
	 * resets the hint to the intro text.
	 */
	private void requestRecommend() {
		XdjQuestionsTask refreshQuestionsTask = new XdjQuestionsTask(this);
		 refreshQuestionsTask.setOnExecuteSuccessHandler(new Callback () {

			@Override
			public void onResult(Object result) {
			recommendResult = refreshQuestionsTask.getQuestionSet();
			bindQuestions();
			showGuide();
			showHint(1);
			}
			 
		 });
		 refreshQuestionsTask.execute();
	}
	/**
	 * Builds the title by joining, for each field, its formatted answer or else its question text.
	 * If any field has no question yet, the labeled break skips setText and the old title stays.
	 */
	private void updateTitle() {
		String titleTag = "";
		page : {
		for (Iterator iterator = questionFields.iterator(); iterator.hasNext();) {
			QuestionField questionField = (QuestionField) iterator
					.next();
			QuestionItem q = ((QuestionItem) questionField.getQuestion());
			if (q == null) break page;
			if (questionField.getAnswer() != null) {
				titleTag += q.formatAnswer(questionField.getAnswer());
			} else 
				titleTag += q.getQuestion();
		}
		tvTitle.setText(titleTag);
		}

	}

	/**
	 * An empty field list counts as all answered.
	 */
	private boolean allAnswered () {
		for (Iterator iterator = questionFields.iterator(); iterator.hasNext();) {
			QuestionField questionField = (QuestionField) iterator
					.next();
			if (questionField.getAnswer() == null) return false;
		}
		return true;
		
	}
	/**
	 * Called when a field's answer changes. It finds the field's index, gathers the answers of
	 * fields 0 to i, filters every later question by them and refreshes those fields. With 4
	 * fields and a change on field 1, the answers of fields 0 and 1 filter questions 2 and 3.
	 */
	@Override
	public final void onAnswerChanged(QuestionField field,
			final AnswerItem answer) {
		int i = 0;
		int size = questionFields.size();
		for (; i < size; i++) {
			// If the field is not in the list, i ends equal to size, so every answer is gathered
			// and no question is filtered.
			if (questionFields.get(i) == field) break;
		}

		ArrayList existingAnswers = new ArrayList();
		for (int j = 0; j <= i; j++) {
			//answers 0...i
			QuestionField childField = (QuestionField)  questionFields.get(j);
			AnswerItem answerItem = childField.getAnswer();
			if (answerItem != null) existingAnswers.add(answerItem);
		}

		for (int j = i + 1; j < size; j++) {
			// answers i+1...end
			QuestionItem childQuestion = ((QuestionItem) recommendResult
					.get(j));

			// A later question is filtered by all earlier non-null answers, so clearing an answer
			// also widens the choices after it.
			childQuestion.applyFilter(existingAnswers);
			
			QuestionField childField = (QuestionField)  questionFields.get(j);
			childField.refresh();		

		
		}
		// A cleared answer is stored as an empty value, which loadSavedAnswer later treats as no
		// saved answer.
		PropertyManager.putString2(this, "pre_key_xdj_saved_question_" + field.getQuestion().getId(), answer != null ? answer.getId()+"" : "");
		// Submit is enabled only while every field has an answer.
		if (allAnswered()) {
			showHint(2);
			submitButton.setEnabled(true);
		} else {
			showHint(3);
			submitButton.setEnabled(false);
		}
		updateTitle();
	}

}
