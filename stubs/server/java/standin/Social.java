/*
 * Stands in for the app's backend servers (no real server can be had): the social side kept in
 * memory - users by device key, profiles, statuses, comments, messages, follows, black lists and
 * SNS bindings - and the API calls that read and change them.
 */
package standin;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.Call.Fail;

/**
 * Keeps an in-memory social graph, seeded from a JSON document, and answers API calls against it.
 * Most handlers find the caller through user(Call). On the first sight of a device key, that
 * creates a user, has every seeded greeter message and follow it, and then updates the caller's
 * location. Handlers read their arguments through Call, build replies from shared shapes such as
 * baseProfile, profile, feed and comment, and report errors by throwing Call.Fail with a code. All
 * state lives in the maps and id counters and persists across calls. Deleting a status also drops
 * its comments, and deleting a comment also drops its notices.
 */
final class Social {

    static final class User {
        int id;
        String imei = "";
        String name, imageUrl = "", sex = "", status = "", age = "", city = "", xingzuo = "";
        double lng = -1, lat = -1;
        final Map<String, String[]> sns = new LinkedHashMap<String, String[]>();
        final Set<Integer> follows = new LinkedHashSet<Integer>();
        final Set<Integer> blacks = new LinkedHashSet<Integer>();
        final Set<Integer> newFans = new HashSet<Integer>();
        final Set<String> favors = new HashSet<String>();
    }

    static final class Status {
        String id, atype, pic, desc, url, city;
        int owner, aid;
        long ctime, lasttime;
        double lng, lat;
        boolean hidden;
        final List<Comment> comments = new ArrayList<Comment>();
    }

    static final class Comment {
        String id, text, subId, statusId;
        int owner, subOwner;
        long ctime;
    }

    static final class Notice {
        Comment comment;
        String message;
        boolean fresh = true;
    }

    static final class Message {
        int id, from, to;
        String text;
        long time;
        boolean read;
        final Set<Integer> deletedBy = new HashSet<Integer>();
    }

    final Map<String, User> byKey = new HashMap<String, User>();
    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    final Map<String, Status> statuses = new LinkedHashMap<String, Status>();
    final Map<String, Comment> comments = new HashMap<String, Comment>();
    final Map<Integer, List<Notice>> notices = new HashMap<Integer, List<Notice>>();
    final List<Message> messages = new ArrayList<Message>();
    /** Seeded users who greet each new user with a message and follow them. */
    final Map<User, String> greeters = new LinkedHashMap<User, String>();
    final Map<String, byte[]> uploads;
    private int nextUser = 10001, nextStatus = 1, nextComment = 1, nextMessage = 1, nextUpload = 1;

    Social(JSONObject seed, Map<String, byte[]> uploads) throws JSONException {
        this.uploads = uploads;
        long now = System.currentTimeMillis();
        JSONArray list = seed.getJSONArray("users");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            User u = new User();
            u.id = o.getInt("user_id");
            u.name = o.getString("display_name");
            u.sex = o.optString("sex", "");
            u.age = o.optString("age", "");
            u.status = o.optString("status", "");
            u.xingzuo = o.optString("xingzuo", "");
            u.city = o.optString("city", "");
            u.lng = o.optDouble("longitude", -1);
            u.lat = o.optDouble("latitude", -1);
            u.imageUrl = "http://static.example/avatar/" + u.id + ".png";
            users.put(u.id, u);
            if (o.has("greeting"))
                greeters.put(u, o.getString("greeting"));
            if (o.has("device_key")) {
                u.imei = o.getString("device_key").substring(0, o.getString("device_key").indexOf('_'));
                byKey.put(o.getString("device_key"), u);
            }
            JSONArray feeds = o.optJSONArray("statuses");
            for (int j = 0; feeds != null && j < feeds.length(); j++) {
                JSONObject f = feeds.getJSONObject(j);
                Status s = newStatus(u, f.getString("desc"), f.optString("atype", ""), f.optInt("aid", -1), f.optString("pic", ""), u.city, u.lng, u.lat);
                s.ctime = s.lasttime = now - f.getLong("minutes_ago") * 60000L;
                JSONArray said = f.optJSONArray("comments");
                for (int k = 0; said != null && k < said.length(); k++) {
                    Comment c = new Comment();
                    c.id = String.valueOf(nextComment++);
                    c.owner = said.getJSONObject(k).getInt("user_id");
                    c.text = said.getJSONObject(k).getString("comment");
                    c.statusId = s.id;
                    c.ctime = s.lasttime = now - said.getJSONObject(k).getLong("minutes_ago") * 60000L;
                    s.comments.add(0, c);
                    comments.put(c.id, c);
                }
            }
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            JSONArray follows = o.optJSONArray("follows");
            for (int j = 0; follows != null && j < follows.length(); j++)
                users.get(o.getInt("user_id")).follows.add(follows.getInt(j));
        }
    }

    // ---- identity ----

    /** The user of a device key; a new key gets a new user with a default profile. */
    User user(String key) throws JSONException {
        if (key == null || key.length() == 0)
            throw new Fail(10002, "缺少设备标识");
        User u = byKey.get(key);
        if (u == null) {
            u = new User();
            u.id = nextUser++;
            u.name = String.valueOf(u.id);
            int cut = key.indexOf('_');
            u.imei = cut >= 0 ? key.substring(0, cut) : key;
            users.put(u.id, u);
            byKey.put(key, u);
            for (Map.Entry<User, String> g : greeters.entrySet()) {
                Message m = new Message();
                m.id = nextMessage++;
                m.from = g.getKey().id;
                m.to = u.id;
                m.text = g.getValue();
                m.time = System.currentTimeMillis();
                messages.add(m);
                g.getKey().follows.add(u.id);
                u.newFans.add(g.getKey().id);
            }
        }
        return u;
    }

    User user(Call c) throws JSONException {
        User u = user(c.key());
        if (c.param.has("latitude") && c.param.has("longitude") && (c.dbl("latitude", 0) != 0 || c.dbl("longitude", 0) != 0)) {
            u.lat = c.dbl("latitude", u.lat);
            u.lng = c.dbl("longitude", u.lng);
        }
        return u;
    }

    private User other(int id, User self) throws JSONException {
        if (id == 0)
            return self;
        User u = users.get(id);
        if (u == null)
            throw new Fail(10102, "用户不存在");
        return u;
    }

    // ---- JSON shapes ----

    JSONObject baseProfile(User u, User viewer) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("user_id", u.id);
        o.put("display_name", u.name);
        o.put("image_url", u.imageUrl);
        o.put("sex", u.sex);
        if (viewer != null && viewer != u) {
            o.put("in_black_list", viewer.blacks.contains(u.id) ? 1 : -1);
            boolean mine = viewer.follows.contains(u.id), his = u.follows.contains(viewer.id);
            o.put("relationship", mine && his ? 2 : mine ? 0 : his ? 1 : -1);
        }
        return o;
    }

    JSONObject profile(User u, User viewer) throws JSONException {
        JSONObject o = baseProfile(u, viewer);
        o.put("status", u.status);
        o.put("age", u.age);
        o.put("city", u.city);
        o.put("xingzuo", u.xingzuo);
        o.put("black_list_count", u.blacks.size());
        int feeds = 0, said = 0;
        for (Status s : statuses.values())
            if (s.owner == u.id)
                feeds++;
        for (Comment c : comments.values())
            if (c.owner == u.id)
                said++;
        o.put("feed_count", feeds);
        o.put("comment_count", said);
        o.put("follow_count", u.follows.size());
        o.put("followed_count", fans(u).size());
        o.put("followed_new_count", u.newFans.size());
        JSONObject sns = new JSONObject();
        for (Map.Entry<String, String[]> e : u.sns.entrySet()) {
            sns.put(e.getKey() + "_name", e.getValue()[0]);
            sns.put(e.getKey() + "_img_url", e.getValue()[1]);
        }
        o.put("sns_binding", sns);
        if (u.lat != -1) {
            o.put("longitude", u.lng);
            o.put("latitude", u.lat);
        }
        return o;
    }

    JSONObject feed(Status s) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("_id", s.id);
        o.put("aid", s.aid);
        o.put("atype", s.atype);
        o.put("thumbnail_pic", s.pic);
        o.put("desc", s.desc);
        o.put("url", s.url);
        o.put("ctime", Content.time(s.ctime));
        o.put("comment_count", s.comments.size());
        o.put("lasttime", Content.time(s.lasttime));
        o.put("loc", new JSONObject().put("lng", s.lng).put("lat", s.lat));
        return o;
    }

    JSONObject comment(Comment c, User viewer) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("_id", c.id);
        o.put("comment", c.text);
        o.put("ctime", Content.time(c.ctime));
        o.put("profile", baseProfile(users.get(c.owner), viewer));
        if (c.subId != null) {
            User sub = users.get(c.subOwner);
            o.put("sub_id", c.subId);
            o.put("sub_profile", new JSONObject().put("user_id", sub.id).put("display_name", sub.name));
        }
        return o;
    }

    private Status newStatus(User u, String desc, String atype, int aid, String pic, String city, double lng, double lat) throws JSONException {
        Status s = new Status();
        s.id = String.valueOf(nextStatus++);
        s.owner = u.id;
        s.desc = desc;
        s.atype = atype;
        s.aid = aid;
        s.pic = pic;
        s.url = pic;
        s.city = city;
        s.lng = lng;
        s.lat = lat;
        s.ctime = s.lasttime = System.currentTimeMillis();
        statuses.put(s.id, s);
        return s;
    }

    private Status status(String id) throws JSONException {
        Status s = statuses.get(id);
        if (s == null)
            throw new Fail(10103, "该动态已被删除");
        return s;
    }

    private List<User> fans(User u) throws JSONException {
        List<User> list = new ArrayList<User>();
        for (User o : users.values())
            if (o.follows.contains(u.id))
                list.add(o);
        return list;
    }

    private Status latest(User u) throws JSONException {
        Status best = null;
        for (Status s : statuses.values())
            if (s.owner == u.id && !s.hidden && (best == null || s.ctime > best.ctime))
                best = s;
        return best;
    }

    private JSONArray people(List<User> list, User viewer) throws JSONException {
        JSONArray arr = new JSONArray();
        for (User u : list) {
            JSONObject o = new JSONObject().put("profile", baseProfile(u, viewer));
            Status s = latest(u);
            if (s != null)
                o.put("feed", feed(s));
            arr.put(o);
        }
        return arr;
    }

    // ---- profile ----

    JSONObject getProfile(Call c) throws JSONException {
        User self = user(c);
        return ok().put("profile", profile(other(c.num("user_id", 0), self), self));
    }

    /** Multipart SetProfile: the text fields come Base64-encoded; the reply body is the text true. */
    String setProfile(Call c) throws JSONException {
        String imei = c.form.get("imei"), imsi = c.form.get("imsi");
        User u = user((imei == null ? "" : imei) + "_" + (imsi == null ? "" : imsi));
        String id = c.form.get("user_id");
        if (id != null && id.length() > 0 && Integer.parseInt(id.trim()) != 0 && Integer.parseInt(id.trim()) != u.id)
            return "false";
        u.name = text(c, "display_name", u.name);
        u.age = text(c, "age", u.age);
        u.sex = text(c, "sex", u.sex);
        u.status = text(c, "status", u.status);
        u.xingzuo = text(c, "xingzuo", u.xingzuo);
        byte[] photo = c.files.get("fpart");
        if (photo != null && photo.length > 0)
            u.imageUrl = store(photo, "avatar");
        else if (c.form.get("image_url") != null && c.form.get("image_url").length() > 0)
            u.imageUrl = c.form.get("image_url");
        return "true";
    }

    static String text(Call c, String name, String def) throws JSONException {
        String v = c.form.get(name);
        if (v == null)
            return def;
        return new String(Base64.getMimeDecoder().decode(v), java.nio.charset.StandardCharsets.UTF_8);
    }

    String store(byte[] bytes, String kind) throws JSONException {
        String url = "http://static.example/upload/" + kind + "_" + (nextUpload++) + ".jpg";
        uploads.put(url, bytes);
        return url;
    }

    // ---- statuses ----

    /** Multipart StatusUpload: a share of an item (or a picture) becomes a status of the sender. */
    JSONObject statusUpload(Call c) throws JSONException {
        User u = user(c.form.get("key"));
        String desc = text(c, "desc", "");
        String city = text(c, "city", u.city);
        double lng = c.dbl("longitude", u.lng), lat = c.dbl("latitude", u.lat);
        if (lng != 0 || lat != 0) {
            u.lng = lng;
            u.lat = lat;
        }
        String pic = c.form.get("url") != null ? c.form.get("url") : "";
        byte[] file = c.files.get("file");
        if (file != null && file.length > 0)
            pic = store(file, "status");
        String type = c.str("type", "");
        int aid = type.length() == 0 ? -1 : c.num("id", -1);
        Status s = newStatus(u, desc, type, aid, pic, city, lng, lat);
        s.hidden = "-1".equals(c.form.get("share_flag"));
        JSONArray sns = c.array("sns");
        for (int i = 0; i < sns.length(); i++) {
            String t = sns.getJSONObject(i).optString("type");
            if (!t.equals("qq") && !u.sns.containsKey(t))
                throw new Fail(10104, "尚未绑定该帐号");
        }
        return ok();
    }

    JSONObject queryStatus(Call c) throws JSONException {
        User self = user(c);
        Status s = status(c.require("id"));
        return ok().put("status", feed(s).put("profile", baseProfile(users.get(s.owner), self)));
    }

    /** The feeds page by creation time: since_time and max_time are the creation times of statuses the app holds. */
    JSONObject timeline(Call c, boolean friends) throws JSONException {
        User self = user(c);
        long since = since(c.str("since_time", "")), max = max(c.str("max_time", ""));
        String city = c.str("city", null);
        List<Status> list = new ArrayList<Status>();
        for (Status s : statuses.values()) {
            if (s.hidden || s.ctime <= since || s.ctime >= max || self.blacks.contains(s.owner))
                continue;
            if (friends ? (s.owner != self.id && !self.follows.contains(s.owner))
                    : city != null ? !city.equals(s.city)
                    : self.lat != -1 && Content.distance(self.lat, self.lng, s.lat, s.lng) > 50000)
                continue;
            list.add(s);
        }
        sortNewest(list);
        JSONArray arr = new JSONArray();
        for (Status s : list.subList(0, Math.min(list.size(), c.num("count", 20))))
            arr.put(new JSONObject().put("feed", feed(s)).put("profile", baseProfile(users.get(s.owner), self)));
        return ok().put("statuses", arr);
    }

    JSONObject userTimeline(Call c) throws JSONException {
        User self = user(c);
        User u = other(c.num("user_id", 0), self);
        long since = since(c.str("since_time", "")), max = max(c.str("max_time", ""));
        List<Status> list = new ArrayList<Status>();
        for (Status s : statuses.values())
            if (s.owner == u.id && (!s.hidden || u == self) && s.ctime > since && s.ctime < max)
                list.add(s);
        sortNewest(list);
        JSONArray arr = new JSONArray();
        for (Status s : list.subList(0, Math.min(list.size(), c.num("count", 10))))
            arr.put(new JSONObject().put("feed", feed(s)));
        return ok().put("statuses", arr);
    }

    JSONObject deleteStatus(Call c) throws JSONException {
        User self = user(c);
        Status s = status(c.require("id"));
        if (s.owner != self.id)
            throw new Fail(10105, "只能删除自己的动态");
        statuses.remove(s.id);
        for (Comment k : s.comments)
            comments.remove(k.id);
        return ok();
    }

    private static long since(String t) throws JSONException {
        return t.length() == 0 ? Long.MIN_VALUE : Content.parseTime(t);
    }

    private static long max(String t) throws JSONException {
        return t.length() == 0 ? Long.MAX_VALUE : Content.parseTime(t);
    }

    private static void sortNewest(List<Status> list) throws JSONException {
        Collections.sort(list, new Comparator<Status>() {
            public int compare(Status a, Status b) {
                return Long.compare(b.ctime, a.ctime);
            }
        });
    }

    // ---- status comments ----

    JSONObject addStatusComment(Call c) throws JSONException {
        User self = user(c);
        Status s = status(c.require("id"));
        if (users.get(s.owner).blacks.contains(self.id))
            throw new Fail(10106, "对方已将你加入黑名单");
        Comment k = new Comment();
        k.id = String.valueOf(nextComment++);
        k.owner = self.id;
        k.text = c.require("comment").trim();
        k.statusId = s.id;
        k.ctime = System.currentTimeMillis();
        String cid = c.str("cid", null);
        if (cid != null && comments.containsKey(cid)) {
            k.subId = cid;
            k.subOwner = comments.get(cid).owner;
        }
        s.comments.add(0, k);
        s.lasttime = k.ctime;
        comments.put(k.id, k);
        notify(s.owner, k, s);
        if (k.subId != null && k.subOwner != s.owner)
            notify(k.subOwner, k, s);
        return ok().put("comment_id", k.id).put("comment", k.text);
    }

    private void notify(int target, Comment k, Status s) throws JSONException {
        if (target == k.owner)
            return;
        Notice n = new Notice();
        n.comment = k;
        n.message = s.desc;
        List<Notice> list = notices.get(target);
        if (list == null)
            notices.put(target, list = new ArrayList<Notice>());
        list.add(0, n);
    }

    JSONObject getStatusComments(Call c) throws JSONException {
        User self = user(c);
        Status s = status(c.require("id"));
        JSONArray arr = new JSONArray();
        for (Comment k : Content.page(s.comments, c.num("page", 1), c.num("pagecount", 10)))
            arr.put(comment(k, self));
        return ok().put("comments", arr).put("comments_count", s.comments.size());
    }

    JSONObject deleteStatusComment(Call c) throws JSONException {
        User self = user(c);
        Comment k = comments.get(c.require("id"));
        if (k == null)
            throw new Fail(10103, "该评论已被删除");
        Status s = statuses.get(k.statusId);
        if (k.owner != self.id && (s == null || s.owner != self.id))
            throw new Fail(10105, "只能删除自己的评论");
        comments.remove(k.id);
        if (s != null)
            s.comments.remove(k);
        for (List<Notice> list : notices.values())
            for (int i = list.size() - 1; i >= 0; i--)
                if (list.get(i).comment == k)
                    list.remove(i);
        return ok();
    }

    JSONObject getMyComments(Call c) throws JSONException {
        User self = user(c);
        List<Notice> list = notices.get(self.id);
        if (list == null)
            list = new ArrayList<Notice>();
        JSONArray arr = new JSONArray();
        for (Notice n : Content.page(list, c.num("page", 1), c.num("pagecount", 10))) {
            JSONObject o = comment(n.comment, self);
            o.put("command", new JSONObject().put("feed_id", n.comment.statusId).put("message", n.message).toString());
            o.put("flag", n.fresh ? 0 : 1);
            n.fresh = false;
            arr.put(o);
        }
        return ok().put("comments", arr);
    }

    int newComments(User u) throws JSONException {
        int n = 0;
        List<Notice> list = notices.get(u.id);
        if (list != null)
            for (Notice x : list)
                if (x.fresh)
                    n++;
        return n;
    }

    // ---- follows and black list ----

    JSONObject follow(Call c, boolean create) throws JSONException {
        User self = user(c);
        User u = other(c.num("user_id", 0), self);
        if (u == self)
            throw new Fail(10107, "不能关注自己");
        if (create) {
            if (u.blacks.contains(self.id))
                throw new Fail(10106, "对方已将你加入黑名单");
            if (self.follows.add(u.id))
                u.newFans.add(self.id);
        } else {
            self.follows.remove(u.id);
            u.newFans.remove(self.id);
        }
        return ok();
    }

    JSONObject followList(Call c, boolean fans) throws JSONException {
        User self = user(c);
        User u = other(c.num("user_id", 0), self);
        List<User> list = new ArrayList<User>();
        if (fans) {
            list = fans(u);
            if (u == self)
                u.newFans.clear();
        } else {
            for (int id : u.follows)
                list.add(users.get(id));
        }
        return ok().put("data", people(Content.page(list, c.num("page", 1), c.num("pagecount", 10)), self));
    }

    JSONObject blackList(Call c, boolean change) throws JSONException {
        User self = user(c);
        if (change) {
            String action = c.require("action");
            User u = other(c.num("black_id", 0), self);
            if (u == self)
                throw new Fail(10107, "不能将自己加入黑名单");
            if (action.equals("enlist")) {
                self.blacks.add(u.id);
                u.follows.remove(self.id);
                self.newFans.remove(u.id);
            } else if (action.equals("release")) {
                self.blacks.remove(u.id);
            } else {
                throw new Fail(10101, "参数错误: action");
            }
            return ok();
        }
        List<User> list = new ArrayList<User>();
        for (int id : self.blacks)
            list.add(users.get(id));
        return ok().put("black_list", people(list, self));
    }

    // ---- SNS bindings ----

    JSONObject addSns(Call c) throws JSONException {
        User self = user(c);
        String email = c.str("email", "").trim(), password = c.str("password", ""), type = c.require("type");
        if (email.length() == 0 || password.length() < 4)
            throw new Fail(10108, "帐号或密码错误");
        String name = email.indexOf('@') > 0 ? email.substring(0, email.indexOf('@')) : email;
        String img = "http://static.example/sns/" + type + "/" + Math.abs(email.hashCode()) + ".png";
        self.sns.put(type, new String[] { name, img });
        return ok().put("data", new JSONObject().put("small_url", img).put("name", name).put("type", type));
    }

    JSONObject removeSns(Call c) throws JSONException {
        User self = user(c);
        if (self.sns.remove(c.require("type")) == null)
            throw new Fail(10104, "尚未绑定该帐号");
        return ok();
    }

    // ---- messages ----

    JSONObject createMessage(Call c) throws JSONException {
        User self = user(c);
        String text = c.require("message").trim();
        JSONArray receivers = c.array("receiver"), ids = new JSONArray();
        for (int i = 0; i < receivers.length(); i++) {
            User to = other(receivers.getInt(i), self);
            if (to.blacks.contains(self.id))
                throw new Fail(10106, "对方已将你加入黑名单");
            Message m = new Message();
            m.id = nextMessage++;
            m.from = self.id;
            m.to = to.id;
            m.text = text;
            m.time = System.currentTimeMillis();
            messages.add(m);
            ids.put(String.valueOf(m.id));
        }
        return ok().put("ids", ids);
    }

    JSONObject retrieveMessages(Call c) throws JSONException {
        User self = user(c);
        int after = c.num("id", 0);
        List<Message> list = new ArrayList<Message>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.id > after && (m.from == self.id || m.to == self.id) && !m.deletedBy.contains(self.id))
                list.add(m);
        }
        JSONArray arr = new JSONArray();
        for (Message m : Content.page(list, c.num("page", 1), c.num("pagecount", 100))) {
            boolean mine = m.from == self.id;
            User o = users.get(mine ? m.to : m.from);
            JSONObject j = new JSONObject();
            j.put("id", m.id);
            j.put("direct", mine ? 1 : 0);
            j.put("opposite_id", o.id);
            j.put("opposite_image_url", o.imageUrl);
            j.put("opposite_name", o.name);
            j.put("opposite_sex", o.sex);
            j.put("time", Content.time(m.time));
            j.put("message", m.text);
            j.put("flag", mine || m.read ? 1 : 0);
            arr.put(j);
        }
        return ok().put("messages", arr);
    }

    JSONObject hasNewMessage(Call c) throws JSONException {
        User self = user(c);
        int after = c.num("id", 0), count = 0;
        for (Message m : messages)
            if (m.to == self.id && m.id > after && !m.read && !m.deletedBy.contains(self.id))
                count++;
        return ok().put("count", count).put("new_comment_count", newComments(self));
    }

    JSONObject changeMessageFlag(Call c) throws JSONException {
        User self = user(c);
        Set<Integer> deleted = ints(c.array("delete_ids")), read = ints(c.array("readed_ids"));
        for (Message m : messages) {
            if (m.from != self.id && m.to != self.id)
                continue;
            if (deleted.contains(m.id))
                m.deletedBy.add(self.id);
            if (read.contains(m.id) && m.to == self.id)
                m.read = true;
        }
        return ok();
    }

    static Set<Integer> ints(JSONArray arr) throws JSONException {
        Set<Integer> set = new HashSet<Integer>();
        for (int i = 0; i < arr.length(); i++)
            set.add(Integer.parseInt(arr.get(i).toString().trim()));
        return set;
    }

    // ---- users sharing a device ----

    JSONObject switchUserList(Call c) throws JSONException {
        User self = user(c);
        JSONArray arr = new JSONArray();
        for (User u : users.values())
            if (u != self && u.imei.equals(self.imei))
                arr.put(baseProfile(u, self));
        return ok().put("users", arr);
    }

    JSONObject switchUser(Call c) throws JSONException {
        User self = user(c);
        User to = other(c.num("switch_user", 0), self);
        if (!to.imei.equals(self.imei))
            throw new Fail(10109, "不能切换到该用户");
        byKey.put(c.key(), to);
        return ok();
    }

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("code", 1);
    }
}
