/*
 * Requests further shops for an existing XdjShopManager session and merges them into it. The city,
 * session id, current shop ids and removed shop ids all go into the request.
 */
package iw.avatar.task;

import android.content.Context;

import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import app.avatar.model.XdjShopManager;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.model.json.dianping.JXDJResult;

import java.util.Collection;

public final class GetMoreShopsTask extends ActionTask {

	private Collection shops;
	private Collection extraShops;

	private XdjShopManager request;

	private int cityId;

	public GetMoreShopsTask(Context context, int cityId,
			XdjShopManager request) {
		super(context);
		// The id collections are read here at construction, not when the request runs.
		this.shops = request.getShopIds();
		this.extraShops = request.getRemovedShopIds();
		this.request = request;
		this.cityId = cityId;
		setShowProgessDialog(true);
	}

	private Object fetchMoreShops() {
		String body = ApiRequests.getMoreXdjShops(mContext,
				cityId, request.getSessionId(), shops, extraShops);

		try {
			JXDJResult result = (JXDJResult) ApiJsonParser
					.parseResponse(ApiEndpoint.XDJGetMoreShops,
							body);
			// A null parse result yields 16; success yields 1, and a server error returns its
			// exception.
			if (result == null) {
				return 16;
			}
			request.mergeShops(result);
		} catch (ServerException e) {
			return e;
		}

		return 1;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchMoreShops();
	}

}
