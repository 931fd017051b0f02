/*
 * Loads the question set in at most two passes: pass 0 parses a copy stored under the current
 * city's id, and pass 1 fetches from the server and saves the body. The first non-null parse ends
 * the loop with 1; if both passes fail the result is -1.
 */
package iw.avatar.task;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.property.PropertyManager;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.property.question.QuestionList;
import iw.avatar.property.question.SurveyPrefs;
import iw.avatar.util.AppState;

import java.util.Date;

public final class XdjQuestionsTask extends ActionTask {

	/**
	 * Read once at construction; null skips the stored copy.
	 */
	AreaSelection userProfile;
	QuestionList questionSet;

	public XdjQuestionsTask(Context context) {
		super(context);
		userProfile = AppState.getCity(mContext);
		setShowProgessDialog(true);
	}

	private Object loadQuestions() {
		// Starts at now and is handed to getStoredValue; the age check reads it afterwards.
		Date storedDate = new Date();
		for (int i = 0; i < 2; i++) {
			String body;
			if (i == 0) {
				if (userProfile == null) {
					body = null;
				} else {
					body = PropertyManager.getStoredValue(mContext,
							"pre_key_xdj_question_set_" + userProfile.getId(),
							storedDate);
				}
				if (body == null || body.length() == 0) {
					continue;
				}
			} else {
				body = ApiRequests.getXdjQuestions(mContext, 0);
			}
			try {
				questionSet = (QuestionList) ApiJsonParser
						.parseResponse(
								ApiEndpoint.XDJGetQuestions,
								body);
				if (questionSet != null) {
					// Only a copy from the server is saved; a stored one is left as is.
					if (i > 0) {
						SurveyPrefs.saveQuestionSet(mContext,
								userProfile, body);
					}
					// A stored copy older than a week is refreshed in the background.
					long diff = System.currentTimeMillis() - storedDate.getTime();
					// A week is 604,800,000 ms, within int range; only the stored pass can start a
					// refresh.
					if (i == 0 && diff > (1000 * 60 * 60 * 24 * 7)) {
						new XdjQuestionsUpdateThread(this).start();
					}
					return 1;
				}
			} catch (ServerException e) {
				// A server error moves on to the next pass, or ends with -1 after pass 1.
				continue;
			}
		}

		return -1;
	}

	public final QuestionList getQuestionSet() {
		return questionSet;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadQuestions();
	}

}
