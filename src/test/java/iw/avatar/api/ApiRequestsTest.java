/*
 * Runs each kind of API call end to end: a test logs in with a city name, builds a request with an
 * ApiRequests method, and parses the reply text with ApiJsonParser under the matching ApiEndpoint.
 * The assertions then check the parsed models. The tests cover list paging, comments read back in
 * pages, a profile upload fetched back, and two failures: a call the server refuses, and a call
 * that gets no answer.
 */
package iw.avatar.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.avatar.model.ActivityItem;
import app.avatar.model.CommentItem;
import app.avatar.model.StatusWithProfile;
import app.avatar.model.UserProfile;
import iw.avatar.AppTest;
import iw.avatar.c.ServerException;
import iw.avatar.model.json.ApiJsonParser;
import iw.avatar.util.AppState;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** Each kind of call the app makes, through ApiRequests and ApiJsonParser against the stand-in. */
public class ApiRequestsTest extends AppTest {

    @Test
    public void aGetListPagesFromZeroAndAPostedListComesCompressed() throws Exception {
        // loginIn is inherited from AppTest, and each test calls it before sending any request.
        loginIn("上海");
        // Ids from all three pages go into one set, so add returning false means an item came back
        // again on a later page.
        Set<Integer> ids = new HashSet<Integer>();
        int[] sizes = new int[3];
        for (int page = 0; page < 3; page++) {
            List<ActivityItem> items = (List<ActivityItem>) ApiJsonParser.parseByApi(ApiEndpoint.GetGroupOnList,
                    ApiRequests.getGroupOnRecommendList(app, page));
            sizes[page] = items.size();
            for (ActivityItem i : items)
                assertTrue("page " + page + " repeats " + i.getTitle(), ids.add(i.getId()));
        }
        // The group-buy list is paged from 0: page 0 is full with 10 items, page 1 holds the last
        // 2, and page 2 is empty, so 12 items in all.
        assertEquals("[10, 2, 0]", java.util.Arrays.toString(sizes));

        // The text that queryLocalShops returns must already begin as a JSON object when it
        // reaches the caller.
        String reply = ApiRequests.queryLocalShops(app, 1, "0", "全部菜系", "", "distance");
        assertTrue(reply, reply.startsWith("{"));
        List<ActivityItem> shops = (List<ActivityItem>) ApiJsonParser.parseResponse(ApiEndpoint.QueryLocalShops, reply);
        assertEquals(6, shops.size());
        // This list is asked for from page 1: page 1 holds 6 shops and page 2 is empty.
        assertEquals(0, ((List) ApiJsonParser.parseResponse(ApiEndpoint.QueryLocalShops,
                ApiRequests.queryLocalShops(app, 2, "0", "全部菜系", "", "distance"))).size());
    }

    @Test
    public void postedCommentsAreListedNewestFirstPageByPage() throws Exception {
        loginIn("上海");
        List<StatusWithProfile> statuses = (List<StatusWithProfile>) ApiJsonParser.parseResponse(
                ApiEndpoint.StatusNearby, ApiRequests.getLocalNearbyStatuses(app, null, null));
        // The first nearby status is the target, and its string id keys both the posting calls and
        // the reading calls.
        String id = statuses.get(0).getId();
        // The texts are sent padded with spaces, and the assertions below expect them without the
        // spaces.
        for (String text : new String[] { "第一条", "第二条", "第三条" })
            ApiJsonParser.parseResponse(ApiEndpoint.AddStatusComment, ApiRequests.addStatusComment(app, id, " " + text + " ", null));

        // With the three comments posted and 2 asked for per call, call 1 gives 第三条 then 第二条, and
        // call 2 begins with 第一条, so the newest come first.
        List<CommentItem> first = (List<CommentItem>) ApiJsonParser.parseResponse(ApiEndpoint.GetStatusComments,
                ApiRequests.getStatusComments(app, id, 1, 2));
        List<CommentItem> second = (List<CommentItem>) ApiJsonParser.parseResponse(ApiEndpoint.GetStatusComments,
                ApiRequests.getStatusComments(app, id, 2, 2));
        assertEquals(2, first.size());
        assertEquals("第三条", first.get(0).getText());
        assertEquals("第二条", first.get(1).getText());
        assertEquals("第一条", second.get(0).getText());
    }

    @Test
    public void anUploadedProfileIsWhatTheNextGetProfileReturns() throws Exception {
        loginIn("上海");
        UserProfile me = AppState.loadProfile(app);
        me.setDisplayName("小团子");

        // SetProfile answers with plain text rather than JSON, so the reply is trimmed and
        // compared with "true".
        assertEquals("true", ApiRequests.setProfile(app, me).trim());

        // The profile is read back from the server, not from local state, so these checks prove
        // the upload round trip.
        UserProfile fetched = (UserProfile) ApiJsonParser.parseResponse(ApiEndpoint.GetProfile, ApiRequests.getOwnProfile(app));
        assertEquals(me.getUserId(), fetched.getUserId());
        assertEquals("小团子", fetched.getDisplayName());
    }

    @Test
    public void aRefusedOrUnansweredCallIsAServerException() throws Exception {
        loginIn("上海");
        int myId = AppState.loadProfile(app).getUserId();
        try {
            // parseBoolean turns the refusal into a ServerException that carries the server's code
            // and message.
            ApiJsonParser.parseBoolean(ApiEndpoint.FriendShipCreate, ApiRequests.createFriendship(app, myId));
            fail("following oneself was accepted");
        } catch (ServerException e) {
            assertEquals(10107, e.getCode());
            assertEquals("不能关注自己", e.getMessage());
        }
        // Once the inherited server is stopped, the next call gets no answer, and the failure
        // surfaces as a ServerException with code 11.
        server.stop();
        try {
            ApiJsonParser.parseResponse(ApiEndpoint.GetProfile, ApiRequests.getOwnProfile(app));
            fail("no reply was accepted");
        } catch (ServerException e) {
            assertEquals(11, e.getCode());
        }
    }
}
