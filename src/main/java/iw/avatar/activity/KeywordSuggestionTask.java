/*
 * Supplies keyword suggestions for the search activity. The inherited adapter calls suggest with
 * the typed key, which fetches JSON from the keyword-suggestion request and parses it against the
 * matching endpoint.
 */
package iw.avatar.activity;

import android.content.Context;

import iw.avatar.activity.adapter.SuggestionAdapter;
import iw.avatar.api.ApiEndpoint;
import iw.avatar.api.ApiRequests;
import iw.avatar.c.ServerException;
import iw.avatar.model.json.ApiJsonParser;

public final class KeywordSuggestionTask extends SuggestionAdapter {
	// Fields
	final DianpingSearchActivity activity;
	
	// Constructors
	public KeywordSuggestionTask(DianpingSearchActivity activity,Context context,String key){
		super(context,key);
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see iw.avatar.activity.adapter.SuggestionAdapter#suggest(java.lang.String)
	 */
	@Override
	protected final String[] suggest(String key) throws ServerException {
		String json = ApiRequests.suggestKeywords(getContext(),key);
		// The parser returns Object, so this cast assumes the endpoint yields a String array. A
		// ServerException from either step passes up to the caller.
		return (String[]) ApiJsonParser.parseResponse(ApiEndpoint.AutoKeywordSuggestion,json);
	}
	
}
