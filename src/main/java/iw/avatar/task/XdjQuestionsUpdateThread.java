/*
 * Background refresh of the stored question set for XdjQuestionsTask. It requests questions
 * passing the current set's getLimit value, saves the new body for the owner's city when it
 * parses, and logs a server error.
 */
package iw.avatar.task;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.property.question.QuestionList;
import iw.avatar.property.question.SurveyPrefs;

final class XdjQuestionsUpdateThread extends Thread {

	final XdjQuestionsTask owner;

	XdjQuestionsUpdateThread(XdjQuestionsTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// owner.questionSet is non-null here because the thread is started only after a successful
		// parse.
		String body = ApiRequests
				.getXdjQuestions(owner.mContext,
						owner.questionSet.getLimit());
		try {
			QuestionList loaded = (QuestionList) ApiJsonParser
					.parseResponse(ApiEndpoint.XDJGetQuestions,
							body);
			if (loaded != null) {
				AvatarLog.info(LogCategory.PROPERTY,
						"New Question set loaded. Version: "
								+ loaded.getLimit());
				SurveyPrefs.saveQuestionSet(owner.mContext,
						owner.userProfile, body);
			}
		} catch (ServerException e) {
			AvatarLog.logException(e);
		}
	}
}
