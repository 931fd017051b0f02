/*
 * Stands in for the app's backend servers (no real server can be had): the city content read
 * from the seed files in stubs/server/data - cities and districts, shops, movies and cinemas,
 * shows, events, group-buys, topics, the XDJ questions - filtered, sorted and paged per request,
 * plus activity comments and favourites kept in memory.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.Call.Fail;
import standin.Social.User;

final class Content {

    static final String PICS = "http://static.example/img/";

    final JSONArray cities, shops, movies, cinemas, tickets, events, groupons, topics;
    final JSONObject xdj, app;
    final Social social;
    final Map<String, List<JSONObject>> activityComments = new HashMap<String, List<JSONObject>>();
    final Map<String, Integer> commentOwners = new HashMap<String, Integer>();
    final Map<String, List<JSONObject>> xdjSessions = new HashMap<String, List<JSONObject>>();
    final Map<String, String> shortUrls = new HashMap<String, String>();
    private int nextComment = 1, nextSession = 1;

    Content(Social social) throws JSONException {
        this.social = social;
        cities = new JSONArray(read("cities.json"));
        shops = new JSONArray(read("shops.json"));
        JSONObject mtime = new JSONObject(read("movies.json"));
        movies = mtime.getJSONArray("movies");
        cinemas = mtime.getJSONArray("cinemas");
        tickets = new JSONArray(read("tickets.json"));
        events = new JSONArray(read("events.json"));
        groupons = new JSONArray(read("groupons.json"));
        topics = new JSONArray(read("topics.json"));
        xdj = new JSONObject(read("xdj.json"));
        app = new JSONObject(read("app.json"));
        for (JSONObject s : list(shops)) {
            JSONArray said = s.optJSONArray("comments");
            for (int i = 0; said != null && i < said.length(); i++) {
                JSONObject k = said.getJSONObject(i);
                String id = String.valueOf(nextComment++);
                JSONObject o = new JSONObject().put("_id", id).put("comment", k.getString("comment"))
                        .put("ctime", time(System.currentTimeMillis() - k.getLong("minutes_ago") * 60000L)).put("owner", k.getInt("user_id"));
                List<JSONObject> list = activityComments.get(itemKey("shop", s.getInt("shop_id")));
                if (list == null)
                    activityComments.put(itemKey("shop", s.getInt("shop_id")), list = new ArrayList<JSONObject>());
                list.add(0, o);
                commentOwners.put(id, k.getInt("user_id"));
            }
        }
    }

    // ---- seed files, times, places, pages ----

    /** A seed file: the test class path's /standin/NAME, else stubs/server/data/NAME. */
    static String read(String name) {
        byte[] b = bytes(name);
        if (b == null)
            throw new IllegalStateException("seed file missing: " + name);
        return new String(b, StandardCharsets.UTF_8);
    }

    static byte[] bytes(String name) {
        try {
            InputStream in = Content.class.getResourceAsStream("/standin/" + name);
            if (in == null) {
                File f = new File(System.getProperty("standin.data", "stubs/server/data"), name);
                if (!f.isFile())
                    return null;
                in = new FileInputStream(f);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;)
                out.write(buf, 0, n);
            in.close();
            return out.toByteArray();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date(millis));
    }

    static long parseTime(String text) {
        for (String f : new String[] { "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" }) {
            try {
                return new SimpleDateFormat(f).parse(text.trim()).getTime();
            } catch (ParseException e) {
            }
        }
        throw new Fail(10101, "时间格式错误: " + text);
    }

    /** Midnight of today plus the given number of days (seed dates are kept relative to today). */
    static long day(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    static String dayText(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(day(offset)));
    }

    /** At "HH:mm" on the day given as an offset from today. */
    static long at(int offset, String hhmm) {
        String[] p = hhmm.split(":");
        return day(offset) + (Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1])) * 60000L;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        double h = a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b;
        return 2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, h)));
    }

    static <T> List<T> page(List<T> list, int page, int count) {
        int from = Math.max(0, (page - 1) * count), to = Math.min(list.size(), from + count);
        return from >= to ? new ArrayList<T>() : new ArrayList<T>(list.subList(from, to));
    }

    static List<JSONObject> list(JSONArray arr) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < arr.length(); i++)
            list.add(arr.getJSONObject(i));
        return list;
    }

    static JSONArray array(List<JSONObject> list) {
        JSONArray arr = new JSONArray();
        for (JSONObject o : list)
            arr.put(o);
        return arr;
    }

    /** Copies the named fields of a seed object into a reply object. */
    static JSONObject pick(JSONObject from, String... names) throws JSONException {
        JSONObject o = new JSONObject();
        for (String n : names)
            if (from.has(n))
                o.put(n, from.get(n));
        return o;
    }

    JSONObject city(String name) throws JSONException {
        for (int i = 0; i < cities.length(); i++)
            if (cities.getJSONObject(i).getString("name").equals(name))
                return cities.getJSONObject(i);
        return null;
    }

    JSONObject cityById(int id) throws JSONException {
        for (int i = 0; i < cities.length(); i++)
            if (cities.getJSONObject(i).getInt("id") == id)
                return cities.getJSONObject(i);
        return null;
    }

    /** The city a call asks for: its city name, else the first seed city. */
    JSONObject city(Call c) throws JSONException {
        JSONObject city = city(c.str("city", ""));
        if (city == null && c.str("city", "").length() > 0)
            throw new Fail(10110, "该城市暂未开通");
        return city != null ? city : cities.getJSONObject(0);
    }

    /** Where the caller is: the sent coordinates, the user's last known place, or the city centre. */
    double[] place(Call c, JSONObject city) throws JSONException {
        if (c.param.has("latitude") && c.param.has("longitude"))
            return new double[] { c.dbl("latitude", 0), c.dbl("longitude", 0) };
        String key = c.key();
        User u = key != null ? social.user(key) : null;
        if (u != null && u.lat != -1)
            return new double[] { u.lat, u.lng };
        return new double[] { city.getDouble("latitude"), city.getDouble("longitude") };
    }

    static List<JSONObject> inCity(JSONArray arr, JSONObject city) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject o : list(arr))
            if (o.getString("city").equals(city.getString("name")))
                list.add(o);
        return list;
    }

    // ---- comments and favourites on items ----

    String itemKey(String source, int id) {
        return source + ":" + id;
    }

    /** The optional counters every item reply carries, for the asking user. */
    JSONObject counters(JSONObject o, String source, int id, Call c) throws JSONException {
        String k = itemKey(source, id);
        int favors = 0;
        for (User u : social.users.values())
            if (u.favors.contains(k))
                favors++;
        List<JSONObject> comments = activityComments.get(k);
        String key = c.key();
        o.put("source", source);
        o.put("comment_count", comments == null ? 0 : comments.size());
        o.put("favor_count", favors);
        o.put("favor_flag", key != null && social.user(key).favors.contains(k));
        return o;
    }

    JSONObject actionOnFavor(Call c) throws JSONException {
        User u = social.user(c);
        String k = itemKey(c.require("type"), c.num("id", 0));
        if (c.num("inc", 1) > 0)
            u.favors.add(k);
        else
            u.favors.remove(k);
        return Social.ok();
    }

    JSONObject addActivityComment(Call c) throws JSONException {
        User u = social.user(c);
        String k = itemKey(c.require("type"), c.num("id", 0));
        JSONObject o = new JSONObject();
        String id = String.valueOf(nextComment++);
        o.put("_id", id);
        o.put("comment", c.require("comment").trim());
        o.put("ctime", time(System.currentTimeMillis()));
        o.put("owner", u.id);
        String sub = c.str("sub_id", null);
        if (sub != null && commentOwners.containsKey(sub)) {
            o.put("sub_id", sub);
            o.put("sub_owner", commentOwners.get(sub));
        }
        List<JSONObject> list = activityComments.get(k);
        if (list == null)
            activityComments.put(k, list = new ArrayList<JSONObject>());
        list.add(0, o);
        commentOwners.put(id, u.id);
        return Social.ok().put("id", id);
    }

    JSONObject getActivityComments(Call c) throws JSONException {
        User self = social.user(c);
        List<JSONObject> list = activityComments.get(itemKey(c.require("type"), c.num("id", 0)));
        JSONArray arr = new JSONArray();
        for (JSONObject o : page(list == null ? new ArrayList<JSONObject>() : list, c.num("page", 1), c.num("pagecount", 20))) {
            JSONObject r = pick(o, "_id", "comment", "ctime", "sub_id");
            r.put("profile", social.baseProfile(social.users.get(o.getInt("owner")), self));
            if (o.has("sub_owner")) {
                User sub = social.users.get(o.getInt("sub_owner"));
                r.put("sub_profile", new JSONObject().put("user_id", sub.id).put("display_name", sub.name));
            }
            arr.put(r);
        }
        return Social.ok().put("comments", arr);
    }

    JSONObject deleteActivityComment(Call c) throws JSONException {
        User self = social.user(c);
        Set<Integer> ids = Social.ints(c.array("delete_ids"));
        for (List<JSONObject> list : activityComments.values())
            for (int i = list.size() - 1; i >= 0; i--) {
                JSONObject o = list.get(i);
                if (ids.contains(o.getInt("_id"))) {
                    if (o.getInt("owner") != self.id)
                        throw new Fail(10105, "只能删除自己的评论");
                    list.remove(i);
                }
            }
        return Social.ok();
    }

    // ---- cities ----

    JSONObject retrieveCityResource(Call c) throws JSONException {
        social.user(c);
        JSONArray arr = new JSONArray();
        for (JSONObject city : list(cities)) {
            arr.put(city.getInt("id"));
            arr.put(city.getInt("channels"));
        }
        return Social.ok().put("city_resource", arr);
    }

    JSONObject getCityAreaDistricts(Call c) throws JSONException {
        JSONObject city = city(c.require("city"));
        if (city == null)
            throw new Fail(10110, "该城市暂未开通");
        JSONArray areas = new JSONArray().put(new JSONObject().put("name", "全部区域").put("id", 0).put("districts", new JSONArray()));
        for (JSONObject a : list(city.getJSONArray("areas"))) {
            JSONArray ds = new JSONArray();
            for (JSONObject d : list(a.getJSONArray("districts")))
                ds.put(pick(d, "name", "id", "longitude", "latitude", "weight"));
            areas.put(new JSONObject().put("name", a.getString("name")).put("id", a.getInt("id")).put("districts", ds));
        }
        return Social.ok().put("areas", areas);
    }

    /** The area and district names of a shop, found from its district id. */
    String[] areaOf(JSONObject shop) throws JSONException {
        for (JSONObject city : list(cities))
            for (JSONObject a : list(city.getJSONArray("areas")))
                for (JSONObject d : list(a.getJSONArray("districts")))
                    if (d.getInt("id") == shop.getInt("district_id"))
                        return new String[] { a.getString("name"), d.getString("name"), String.valueOf(a.getInt("id")) };
        return new String[] { "", "", "0" };
    }

    // ---- shops ----

    JSONObject shopItem(JSONObject s, Call c) throws JSONException {
        JSONObject o = pick(s, "shop_id", "name", "tags", "starlevel", "averagecost", "longitude", "latitude");
        o.put("image_url", PICS + "shop/" + s.getInt("shop_id") + "_s.jpg");
        o.put("has_discounts", s.getJSONArray("discounts").length() > 0 ? 1 : 0);
        return counters(o, "shop", s.getInt("shop_id"), c);
    }

    JSONObject shopDetail(JSONObject s, Call c) throws JSONException {
        JSONObject o = shopItem(s, c);
        String[] area = areaOf(s);
        o.put("area_name", area[1]);
        o.put("area", Integer.parseInt(area[2]));
        o.put("mimage_url", PICS + "shop/" + s.getInt("shop_id") + "_m.jpg");
        JSONArray foods = new JSONArray();
        for (JSONObject f : list(s.getJSONArray("special_food")))
            foods.put(new JSONObject().put("id", f.getInt("id")).put("name", f.getString("name"))
                    .put("pic", PICS + "food/" + f.getInt("id") + "_m.jpg").put("thumbnail", PICS + "food/" + f.getInt("id") + "_s.jpg"));
        o.put("special_food", foods);
        for (String n : new String[] { "cook_style", "address", "tel", "description", "score1", "score2", "score3", "hours", "recommend", "discounts", "businfo" })
            o.put(n, s.get(n));
        return o;
    }

    /**
     * Shop queries: the search_param pairs (all, distance, area_id, location, tags, orderby, city)
     * and range objects ({name, gt, lt}) filter and order the city's shops.
     */
    JSONObject shops(Call c, String how) throws JSONException {
        JSONObject city = city(c);
        String keyword = "", tags = c.str("category", ""), order = c.str("order_by", ""), location = "";
        int radius = how.equals("local") ? c.num("distance", 0) : 0, areaId = 0;
        if (how.equals("area"))
            areaId = c.num("district_id", 0);
        List<JSONObject> ranges = new ArrayList<JSONObject>();
        JSONArray params = c.array("search_param");
        for (int i = 0; i < params.length(); i++) {
            JSONObject p = params.getJSONObject(i);
            String name = p.optString("name"), value = p.optString("value");
            if (p.has("gt") || p.has("lt"))
                ranges.add(p);
            else if (name.equals("all"))
                keyword = value;
            else if (name.equals("distance"))
                radius = (int) Double.parseDouble(value);
            else if (name.equals("area_id"))
                areaId = Integer.parseInt(value);
            else if (name.equals("location") && !value.equals("当前位置"))
                location = value;
            else if (name.equals("tags"))
                tags = value;
            else if (name.equals("orderby"))
                order = value;
            else if (name.equals("city") && city(value) != null)
                city = city(value);
        }
        final double[] here = place(c, city);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject s : inCity(shops, city)) {
            String[] area = areaOf(s);
            if (keyword.length() > 0 && !(s.getString("name") + s.getString("tags") + s.getString("cook_style") + s.getString("address")).contains(keyword))
                continue;
            if (tags.length() > 0 && !tags.equals("全部菜系") && !s.getString("tags").contains(tags))
                continue;
            if (areaId != 0 && s.getInt("district_id") != areaId && !area[2].equals(String.valueOf(areaId)))
                continue;
            if (location.length() > 0 && !(area[0] + area[1] + s.getString("address")).contains(location))
                continue;
            if (radius > 0 && distance(here[0], here[1], s.getDouble("latitude"), s.getDouble("longitude")) > radius)
                continue;
            boolean inRange = true;
            for (JSONObject r : ranges) {
                double v = s.optDouble(r.getString("name"), 0);
                inRange &= v > r.optDouble("gt", Double.NEGATIVE_INFINITY) && v <= r.optDouble("lt", Double.POSITIVE_INFINITY);
            }
            if (inRange)
                list.add(s);
        }
        final String[] sort = order.trim().split("\\s+");
        final boolean desc = sort.length > 1 && sort[1].equalsIgnoreCase("DESC");
        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                double x = value(a), y = value(b);
                return desc ? Double.compare(y, x) : Double.compare(x, y);
            }

            double value(JSONObject s) {
                if (sort[0].equals("distance") || sort[0].length() == 0)
                    return distance(here[0], here[1], s.optDouble("latitude"), s.optDouble("longitude"));
                return s.optDouble(sort[0], 0);
            }
        });
        JSONArray arr = new JSONArray();
        for (JSONObject s : page(list, c.num("page", 1), c.num("pagecount", 10)))
            arr.put(shopItem(s, c));
        return Social.ok().put("shops", arr);
    }

    JSONObject suggest(Call c, boolean locations) throws JSONException {
        JSONObject city = city(c);
        String prefix = c.str("prefix", "").trim();
        Set<String> words = new java.util.LinkedHashSet<String>();
        if (locations) {
            for (JSONObject a : list(city.getJSONArray("areas"))) {
                words.add(a.getString("name"));
                for (JSONObject d : list(a.getJSONArray("districts")))
                    words.add(d.getString("name"));
            }
            for (JSONObject s : inCity(shops, city))
                words.add(s.getString("address"));
        } else {
            for (JSONObject s : inCity(shops, city)) {
                words.add(s.getString("name"));
                for (String t : s.getString("tags").split("[ ,]"))
                    words.add(t);
            }
        }
        JSONArray arr = new JSONArray();
        for (String w : words)
            if (prefix.length() > 0 && w.contains(prefix) && arr.length() < 10)
                arr.put(w);
        return Social.ok().put("subfix", arr);
    }

    // ---- XDJ (what to eat) ----

    JSONObject xdjQuestions(Call c) throws JSONException {
        city(c);
        int version = xdj.getInt("xdj_version");
        if (c.num("xdj_version", 0) == version)
            return Social.ok().put("need_update", false).put("xdj_version", version);
        return Social.ok().put("need_update", true).put("xdj_version", version).put("question_set", xdj.getJSONArray("question_set"));
    }

    /** How many of the chosen answers a shop fits; a budget answer is checked against averagecost. */
    int fit(JSONObject shop, JSONArray conditions) throws JSONException {
        Set<Integer> suits = Social.ints(shop.getJSONArray("xdj"));
        JSONObject budgets = xdj.getJSONObject("budgets");
        int n = 0;
        for (int i = 0; i < conditions.length(); i++) {
            int answer = conditions.getJSONObject(i).getInt("answer_id");
            JSONArray budget = budgets.optJSONArray(String.valueOf(answer));
            if (budget != null ? shop.getInt("averagecost") >= budget.getInt(0) && shop.getInt("averagecost") < budget.getInt(1) : suits.contains(answer))
                n++;
        }
        return n;
    }

    JSONObject xdjShops(Call c) throws JSONException {
        JSONObject city = city(c);
        final JSONArray conditions = c.array("condition");
        List<JSONObject> list = new ArrayList<JSONObject>();
        final Map<JSONObject, Integer> fits = new HashMap<JSONObject, Integer>();
        for (JSONObject s : inCity(shops, city)) {
            int n = fit(s, conditions);
            if (n > 0 || conditions.length() == 0) {
                fits.put(s, n);
                list.add(s);
            }
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                int d = fits.get(b) - fits.get(a);
                return d != 0 ? d : b.optInt("starlevel") - a.optInt("starlevel");
            }
        });
        String session = "xdj" + (nextSession++);
        xdjSessions.put(session, list);
        return xdjPage(session, list, c);
    }

    JSONObject xdjMoreShops(Call c) throws JSONException {
        String session = c.require("session_id");
        List<JSONObject> list = xdjSessions.get(session);
        if (list == null)
            throw new Fail(10111, "会话已过期, 请重新选择");
        JSONObject feedback = c.param.optJSONObject("feedback");
        final Set<Integer> pro = feedback == null ? new HashSet<Integer>() : Social.ints(feedback.optJSONArray("pro") == null ? new JSONArray() : feedback.getJSONArray("pro"));
        Set<Integer> con = feedback == null ? new HashSet<Integer>() : Social.ints(feedback.optJSONArray("con") == null ? new JSONArray() : feedback.getJSONArray("con"));
        final Set<String> liked = new HashSet<String>();
        for (JSONObject s : list(shops))
            if (pro.contains(s.getInt("shop_id")))
                liked.add(s.getString("tags"));
        for (int i = list.size() - 1; i >= 0; i--)
            if (con.contains(list.get(i).getInt("shop_id")))
                list.remove(i);
        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return (liked.contains(b.optString("tags")) ? 1 : 0) - (liked.contains(a.optString("tags")) ? 1 : 0);
            }
        });
        return xdjPage(session, list, c);
    }

    /** Hands out the next shops of a session; each shop is handed out once. */
    private JSONObject xdjPage(String session, List<JSONObject> list, Call c) throws JSONException {
        int count = xdj.getInt("page_size");
        JSONArray arr = new JSONArray();
        while (!list.isEmpty() && arr.length() < count) {
            JSONObject s = list.remove(0);
            JSONObject o = shopDetail(s, c);
            o.put("xdj_seduction", s.getString("xdj_seduction"));
            o.put("xdj_suggestion", s.getString("xdj_suggestion"));
            arr.put(o);
        }
        return Social.ok().put("result", new JSONObject().put("has_more", !list.isEmpty()).put("session_id", session).put("shop_list", arr));
    }

    // ---- movies and cinemas ----

    JSONObject movie(int id) throws JSONException {
        for (JSONObject m : list(movies))
            if (m.getInt("movie_id") == id)
                return m;
        throw new Fail(10103, "没有找到该电影");
    }

    JSONObject cinema(int id) throws JSONException {
        for (JSONObject m : list(cinemas))
            if (m.getInt("cinema_id") == id)
                return m;
        throw new Fail(10103, "没有找到该影院");
    }

    JSONObject baseCinema(JSONObject c) throws JSONException {
        return pick(c, "cinema_name", "cinema_id", "address", "longitude", "latitude", "score", "business_hour", "district", "tel");
    }

    JSONObject movieItem(JSONObject m, JSONObject city, Call c) throws JSONException {
        JSONObject o = pick(m, "movie_id", "movie_name", "type", "actor", "director", "douban_score", "recommend_reason");
        o.put("simage_url", PICS + "movie/" + m.getInt("movie_id") + "_s.jpg");
        o.put("issue_time", dayText(m.getInt("issue_day")));
        o.put("flag", m.getInt("issue_day") > 0 ? 3 : 1);
        int plays = 0, halls = 0;
        for (JSONObject cinema : inCity(cinemas, city)) {
            int n = 0;
            for (JSONObject s : list(cinema.getJSONArray("schedule")))
                if (s.getInt("movie_id") == m.getInt("movie_id"))
                    n += s.getJSONArray("times").length();
            plays += n;
            halls += n > 0 ? 1 : 0;
        }
        o.put("play_counts", plays);
        o.put("cinema_counts", halls);
        return counters(o, "movie", m.getInt("movie_id"), c);
    }

    /** Three days of one cinema's schedule for a movie. */
    JSONObject schedule(JSONObject cinema, int movieId) throws JSONException {
        JSONArray days = new JSONArray();
        for (int d = 0; d < 3; d++) {
            JSONArray fees = new JSONArray();
            for (JSONObject s : list(cinema.getJSONArray("schedule")))
                if (s.getInt("movie_id") == movieId)
                    for (int i = 0; i < s.getJSONArray("times").length(); i++)
                        fees.put(new JSONObject().put("time", s.getJSONArray("times").getString(i)).put("edition", s.getString("edition")).put("fee", s.getString("fee")));
            if (fees.length() > 0)
                days.put(new JSONObject().put("day", dayText(d)).put("time_fee", fees));
        }
        return days.length() == 0 ? null : new JSONObject().put("cinema_info", baseCinema(cinema)).put("cinema_schedule", days);
    }

    JSONObject queryMovies(Call c) throws JSONException {
        JSONObject city = city(c);
        int flag = c.num("movie_flag", 1);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject m : list(movies)) {
            JSONObject o = movieItem(m, city, c);
            boolean coming = m.getInt("issue_day") > 0;
            if (flag == 2 ? coming : !coming && o.getInt("cinema_counts") > 0)
                list.add(o);
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return b.optInt("play_counts") - a.optInt("play_counts");
            }
        });
        return Social.ok().put("activities", array(list));
    }

    JSONObject queryCinemas(Call c) throws JSONException {
        JSONObject city = city(c);
        final double[] here = place(c, city);
        List<JSONObject> list = inCity(cinemas, city);
        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(distance(here[0], here[1], a.optDouble("latitude"), a.optDouble("longitude")),
                        distance(here[0], here[1], b.optDouble("latitude"), b.optDouble("longitude")));
            }
        });
        JSONArray arr = new JSONArray();
        for (JSONObject o : list)
            arr.put(baseCinema(o));
        return Social.ok().put("cinemas", arr);
    }

    JSONObject queryCinema(Call c) throws JSONException {
        JSONObject cinema = cinema(c.num("cinema_id", 0));
        JSONObject city = city(cinema.getString("city"));
        JSONObject o = baseCinema(cinema);
        for (String n : new String[] { "area", "route", "cinema_description", "discount" })
            o.put(n, cinema.get(n));
        Set<Integer> seen = new java.util.LinkedHashSet<Integer>();
        for (JSONObject s : list(cinema.getJSONArray("schedule")))
            seen.add(s.getInt("movie_id"));
        JSONArray shown = new JSONArray();
        for (int id : seen)
            shown.put(movieItem(movie(id), city, c).put("schedule", new JSONArray().put(schedule(cinema, id))));
        o.put("movies", shown);
        return Social.ok().put("cinema_info", o);
    }

    JSONObject movieDetail(JSONObject m, Call c) throws JSONException {
        JSONObject city = city(c);
        JSONObject o = movieItem(m, city, c);
        int id = m.getInt("movie_id");
        for (String n : new String[] { "description", "duration", "douban_good_review_title", "douban_good_review", "douban_bad_review_title", "douban_bad_review" })
            o.put(n, m.get(n));
        o.put("mimage_url", PICS + "movie/" + id + "_m.jpg");
        o.put("limage_url", PICS + "movie/" + id + "_l.jpg");
        JSONArray all = new JSONArray();
        for (JSONObject cinema : inCity(cinemas, city)) {
            JSONObject s = schedule(cinema, id);
            if (s != null)
                all.put(s);
        }
        o.put("cinema_schedule_new", all);
        if (m.has("preview_url"))
            o.put("preview_url", m.getString("preview_url"));
        return o;
    }

    // ---- shows (tickets) and city events ----

    JSONObject ticketItem(JSONObject t, Call c) throws JSONException {
        JSONObject o = pick(t, "ticket_id", "show_name", "place", "category", "longitude", "latitude");
        o.put("small_poster_url", PICS + "ticket/" + t.getInt("ticket_id") + "_s.jpg");
        JSONArray times = new JSONArray();
        for (JSONObject s : list(t.getJSONArray("shows")))
            times.put(time(at(s.getInt("day"), s.getString("at"))).substring(0, 16));
        o.put("time", times);
        return counters(o, "ticket", t.getInt("ticket_id"), c);
    }

    JSONObject queryTickets(Call c) throws JSONException {
        JSONObject city = city(c);
        String category = c.str("category", "");
        final long now = System.currentTimeMillis();
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject t : inCity(tickets, city))
            if ((category.length() == 0 || t.getString("category").equals(category)) && first(t) >= now)
                list.add(t);
        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(first(a), first(b));
            }
        });
        JSONArray arr = new JSONArray();
        for (JSONObject t : page(list, c.num("page", 1), c.num("pagecount", 10)))
            arr.put(ticketItem(t, c));
        return Social.ok().put("activities", arr);
    }

    /** The first show of a ticket that has not begun yet (or Long.MIN_VALUE if all are over). */
    static long first(JSONObject t) {
        long best = Long.MAX_VALUE, now = System.currentTimeMillis();
        JSONArray shows = t.optJSONArray("shows");
        for (int i = 0; i < shows.length(); i++) {
            JSONObject s = shows.optJSONObject(i);
            long when = at(s.optInt("day"), s.optString("at"));
            if (when >= now && when < best)
                best = when;
        }
        return best == Long.MAX_VALUE ? Long.MIN_VALUE : best;
    }

    JSONObject eventItem(JSONObject e, Call c) throws JSONException {
        JSONObject o = pick(e, "event_id", "event_type", "event_name", "address");
        o.put("sposter_url", PICS + "event/" + e.getInt("event_id") + "_s.jpg");
        o.put("starttime", time(at(e.getInt("start_day"), e.getString("start_at"))));
        o.put("endtime", time(at(e.getInt("end_day"), e.getString("end_at"))));
        return counters(o, "activity", e.getInt("event_id"), c);
    }

    JSONObject queryCityActivities(Call c) throws JSONException {
        JSONObject city = city(c);
        String type = c.str("event_type", "");
        int timeType = c.num("time_type", 0);
        final long now = System.currentTimeMillis();
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject e : inCity(events, city)) {
            long start = at(e.getInt("start_day"), e.getString("start_at")), end = at(e.getInt("end_day"), e.getString("end_at"));
            if ((type.length() == 0 || e.getString("event_type").equals(type)) && (timeType == 0 || end >= now)
                    && (timeType != 2 || start < day(1)))
                list.add(e);
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(at(a.optInt("start_day"), a.optString("start_at")), at(b.optInt("start_day"), b.optString("start_at")));
            }
        });
        JSONArray arr = new JSONArray();
        for (JSONObject e : page(list, c.num("page", 1), c.num("pagecount", 10)))
            arr.put(eventItem(e, c));
        return Social.ok().put("activities", arr);
    }

    // ---- one item's details ----

    JSONObject queryActivity(Call c) throws JSONException {
        String source = c.require("source");
        int id = c.num("id", 0);
        JSONObject o = null;
        if (source.equals("movie")) {
            o = movieDetail(movie(id), c);
        } else if (source.equals("shop")) {
            for (JSONObject s : list(shops))
                if (s.getInt("shop_id") == id)
                    o = shopDetail(s, c);
        } else if (source.equals("ticket")) {
            for (JSONObject t : list(tickets))
                if (t.getInt("ticket_id") == id) {
                    o = ticketItem(t, c);
                    o.put("show_description", t.getString("show_description"));
                    o.put("poster_url", PICS + "ticket/" + id + "_m.jpg");
                    o.put("price", t.getJSONArray("price"));
                    o.put("tel", t.getJSONArray("tel"));
                }
        } else if (source.equals("activity")) {
            for (JSONObject e : list(events))
                if (e.getInt("event_id") == id) {
                    o = eventItem(e, c);
                    for (String n : new String[] { "longitude", "latitude", "introduction", "price", "tel" })
                        if (e.has(n))
                            o.put(n, e.get(n));
                    o.put("area_name", e.getString("area_name"));
                    o.put("poster_url", PICS + "event/" + id + "_m.jpg");
                    o.put("lposter_url", PICS + "event/" + id + "_l.jpg");
                }
        }
        if (o == null)
            throw new Fail(10103, "没有找到该内容");
        return Social.ok().put("activities", new JSONArray().put(o));
    }

    // ---- group-buys (plain GETs, bare JSON replies) ----

    JSONObject deal(JSONObject g, boolean detail, double la, double lo) throws JSONException {
        JSONObject o = pick(g, "dealid", "title", "currentPrice", "origPrice", "sitename");
        o.put("pic_url", PICS + "groupon/" + g.getInt("dealid") + ".jpg");
        o.put("info_url", "http://service.example/groupon/deal/" + g.getInt("dealid"));
        o.put("expireTime", time(day(g.getInt("expire_day") + 1) - 1000));
        JSONObject near = nearest(g, la, lo);
        o.put("la", near.getDouble("la"));
        o.put("lo", near.getDouble("lo"));
        if (detail) {
            o.put("desc", g.getString("desc"));
            o.put("address", g.getJSONArray("address"));
        }
        return o;
    }

    static JSONObject nearest(JSONObject g, double la, double lo) throws JSONException {
        JSONObject best = null;
        for (JSONObject a : list(g.getJSONArray("address")))
            if (best == null || distance(la, lo, a.getDouble("la"), a.getDouble("lo")) < distance(la, lo, best.getDouble("la"), best.getDouble("lo")))
                best = a;
        return best;
    }

    /** kind: list (type = order, sort = category), local (by distance from la/lo), recommend, details. */
    String groupon(String kind, Map<String, String> q) throws JSONException {
        if (kind.equals("details")) {
            for (JSONObject g : list(groupons))
                if (String.valueOf(g.getInt("dealid")).equals(q.get("dealid")))
                    return deal(g, true, num(q, "la", 0), num(q, "lo", 0)).toString();
            return new JSONObject().toString();
        }
        JSONObject city = cityById((int) num(q, "cityid", 0));
        final long now = System.currentTimeMillis();
        List<JSONObject> list = new ArrayList<JSONObject>();
        int category = (int) num(q, "sort", -1);
        for (JSONObject g : list(groupons))
            if ((city == null ? kind.equals("local") : g.getString("city").equals(city.getString("name")))
                    && day(g.getInt("expire_day") + 1) > now && (category <= 0 || g.getInt("category") == category))
                list.add(g);
        final double la = num(q, "la", 0), lo = num(q, "lo", 0);
        final int order = (int) num(q, "type", -1);
        final String by = kind;
        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                try {
                    if (by.equals("local"))
                        return Double.compare(distance(la, lo, nearest(a, la, lo).getDouble("la"), nearest(a, la, lo).getDouble("lo")),
                                distance(la, lo, nearest(b, la, lo).getDouble("la"), nearest(b, la, lo).getDouble("lo")));
                    if (by.equals("recommend"))
                        return b.getInt("recommend") - a.getInt("recommend");
                    if (order == 1)
                        return Double.compare(a.getDouble("currentPrice"), b.getDouble("currentPrice"));
                    if (order == 2)
                        return Double.compare(a.getDouble("currentPrice") / a.getDouble("origPrice"), b.getDouble("currentPrice") / b.getDouble("origPrice"));
                    if (order == 3)
                        return a.getInt("expire_day") - b.getInt("expire_day");
                    return b.getInt("dealid") - a.getInt("dealid");
                } catch (JSONException e) {
                    return 0;
                }
            }
        });
        JSONArray arr = new JSONArray();
        // the group-buy lists count their pages from 0
        for (JSONObject g : page(list, (int) num(q, "page", 0) + 1, (int) num(q, "pagecount", 10)))
            arr.put(deal(g, false, la, lo));
        return arr.toString();
    }

    static double num(Map<String, String> q, String name, double def) {
        try {
            return Double.parseDouble(q.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    // ---- topics, loading images, properties, update, places ----

    JSONObject getTopics(Call c) throws JSONException {
        JSONObject city = city(c);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject t : list(topics))
            if (t.getString("city").length() == 0 || t.getString("city").equals(city.getString("name")))
                list.add(pick(t, "image_url", "link", "intro"));
        return Social.ok().put("lists", array(page(list, c.num("page", 1), c.num("pagecount", 10))));
    }

    /** Loading images are named by the days they show: yyyyMMdd_yyyyMMdd.jpg. */
    JSONObject getLoadingImages(Call c) throws JSONException {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        JSONArray arr = new JSONArray();
        for (JSONObject o : list(app.getJSONArray("loading_images")))
            arr.put("http://static.example/loading/" + f.format(new java.util.Date(day(o.getInt("from_day")))) + "_"
                    + f.format(new java.util.Date(day(o.getInt("to_day")))) + ".jpg");
        return Social.ok().put("imgs", arr);
    }

    /** The alliances, and the topic period as "yyyy-MM-dd HH:mm to yyyy-MM-dd HH:mm" with its name. */
    JSONObject getProperties(Call c) throws JSONException {
        JSONObject topic = app.getJSONObject("topic");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JSONObject properties = new JSONObject().put("topics_name", topic.getString("name"))
                .put("topics_duration", f.format(new java.util.Date(day(topic.getInt("from_day")))) + " to "
                        + f.format(new java.util.Date(day(topic.getInt("to_day")))));
        return Social.ok().put("alliance", app.getJSONArray("alliance")).put("properties", properties.toString());
    }

    JSONObject appUpdate(Call c) throws JSONException {
        JSONObject u = app.getJSONObject("update");
        int latest = u.getInt("latest_version");
        return Social.ok().put("need_update", c.num("version", 0) < latest).put("lastest_version", latest)
                .put("link", "http://static.example/apk/iw.avatar.apk").put("desc", u.getString("desc"));
    }

    JSONObject getCompressedXml(Call c) throws JSONException {
        String url = c.require("url");
        byte[] b = url.startsWith("http://static.example/") ? bytes("static/" + url.substring("http://static.example/".length())) : null;
        if (b == null)
            throw new Fail(10103, "文件不存在");
        return Social.ok().put("data", new String(b, StandardCharsets.UTF_8));
    }

    /** The nearest seed city to a point, if within 100 km. */
    JSONObject cityNear(double lat, double lng) throws JSONException {
        JSONObject best = null;
        for (JSONObject city : list(cities))
            if (best == null || distance(lat, lng, city.getDouble("latitude"), city.getDouble("longitude"))
                    < distance(lat, lng, best.getDouble("latitude"), best.getDouble("longitude")))
                best = city;
        return best != null && distance(lat, lng, best.getDouble("latitude"), best.getDouble("longitude")) < 100000 ? best : null;
    }

    /** Position from a cell/Wi-Fi description: a known cell of the seed, sent coordinates, else the first city's centre. */
    JSONObject queryPosition(Call c) throws JSONException {
        String where = c.param.toString();
        for (JSONObject cell : list(app.getJSONArray("cells")))
            if (where.matches(".*\\D" + cell.getInt("cid") + "\\D.*") && where.matches(".*\\D" + cell.getInt("lac") + "\\D.*"))
                return Social.ok().put("latitude", cell.getDouble("latitude")).put("longitude", cell.getDouble("longitude")).put("accuracy", 800);
        if (c.param.has("latitude") && c.param.has("longitude"))
            return Social.ok().put("latitude", c.dbl("latitude", 0)).put("longitude", c.dbl("longitude", 0)).put("accuracy", 100);
        JSONObject city = cities.getJSONObject(0);
        return Social.ok().put("latitude", city.getDouble("latitude")).put("longitude", city.getDouble("longitude")).put("accuracy", 5000);
    }

    /** GPS (WGS-84) to the offset map coordinates (GCJ-02) used inside China. */
    JSONObject convertLocation(Call c) throws JSONException {
        social.user(c);
        double lat = c.dbl("latitude", 0), lng = c.dbl("longitude", 0);
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271)
            return Social.ok().put("latitude", lat).put("longitude", lng);
        double a = 6378245.0, ee = 0.00669342162296594323, x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double rad = lat / 180.0 * Math.PI, magic = 1 - ee * Math.sin(rad) * Math.sin(rad), sq = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sq) * Math.PI);
        dLng = (dLng * 180.0) / (a / sq * Math.cos(rad) * Math.PI);
        return Social.ok().put("latitude", lat + dLat).put("longitude", lng + dLng);
    }

    /** A reverse geocode reply in the map service's form: address components of the nearest city. */
    String reverseGeocode(String latlng) throws JSONException {
        String[] p = latlng.split(",");
        double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
        JSONObject city = cityNear(lat, lng);
        // This stub answers only from its seed cities: a point 100 km or more from every seed city
        // gives ZERO_RESULTS with an empty results array, whereas a real reverse geocoder resolves
        // points from its own map data.
        if (city == null)
            return new JSONObject().put("status", "ZERO_RESULTS").put("results", new JSONArray()).toString();
        JSONObject bestD = null;
        String area = "";
        for (JSONObject a : list(city.getJSONArray("areas")))
            for (JSONObject d : list(a.getJSONArray("districts")))
                if (bestD == null || distance(lat, lng, d.getDouble("latitude"), d.getDouble("longitude"))
                        < distance(lat, lng, bestD.getDouble("latitude"), bestD.getDouble("longitude"))) {
                    bestD = d;
                    area = a.getString("name");
                }
        JSONArray parts = new JSONArray();
        if (bestD != null)
            parts.put(component(bestD.getString("name"), "route"));
        parts.put(component(area, "sublocality"));
        parts.put(component(city.getString("name"), "locality"));
        parts.put(component(city.getString("province"), "administrative_area_level_1"));
        // The country component is fixed here whatever the point is, unlike a real reverse
        // geocoder, which reports the country the point lies in.
        parts.put(component("中国", "country"));
        return new JSONObject().put("status", "OK").put("results", new JSONArray().put(new JSONObject().put("address_components", parts))).toString();
    }

    static JSONObject component(String name, String type) throws JSONException {
        return new JSONObject().put("long_name", name).put("short_name", name).put("types", new JSONArray().put(type).put("political"));
    }

    /** A short link for an item (id, type = source code, host_id = cinema) that the stand-in resolves. */
    String shortUrl(Map<String, String> q) {
        String id = q.get("url") != null ? q.get("url").replace("id=", "") : q.get("id");
        String target = "type=" + q.get("type") + "&id=" + id + (q.get("host_id") != null ? "&host_id=" + q.get("host_id") : "");
        String code = Integer.toString(Math.abs(target.hashCode()), 36);
        shortUrls.put(code, target);
        return "http://service.example/s/" + code;
    }
}
