/*
 * Runs the first shop filtering request with the chosen answers and replaces the shared
 * XdjShopManager contents with the result, which getResult then exposes.
 */
package iw.avatar.task;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import app.avatar.model.XdjShopManager;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.json.dianping.JXDJResult;
import iw.avatar.property.question.AnswerItem;

import java.util.List;

public final class GetShopsTask extends ActionTask {

	private List filters;
	private int cityId;

	private XdjShopManager shopResult;

	public GetShopsTask(Context context, List filters) {
		super(context);
		this.filters = filters;
		// cityId comes from the first filter's getQuestionOptionCount; with null or empty filters
		// it stays 0.
		if (filters != null && filters.size() > 0) {
			AnswerItem item = (AnswerItem) filters.get(0);
			cityId = item.getQuestionOptionCount();
		}
		setShowProgessDialog(true);
		setLoadingMessage("小当家正在筛选，马上就好");
	}

	private Object fetchShops() {
		String body = ApiRequests.getXdjShops(mContext, cityId, filters);

		try {
			JXDJResult result = (JXDJResult) ApiJsonParser
					.parseResponse(ApiEndpoint.XDJGetShops, body);
			if (result == null) {
				return 16;
			}
			// getResult stays null until this point is reached.
			shopResult = XdjShopManager.getInstance();
			shopResult.replaceShops(result);
		} catch (ServerException e) {
			return e;
		}

		return 1;
	}

	public final XdjShopManager getResult() {
		return shopResult;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchShops();
	}

}
