/*
 * Stands in for the app's backend servers, which can't be had: the Matrix and SNS APIs and
 * uploads on service.example, its group-buy and short-URL GETs, the map service's reverse
 * geocoding (maps.example), static.example files and images, the app-store update host, and the
 * app-recommendation wall's ad service (exchange.example: its app list, icons, files and reports).
 * It answers as a forward HTTP proxy on a loopback port: the app reaches it through the device
 * proxy (http.proxyHost / http.proxyPort), and each request is dispatched on its host and path.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import standin.Call.Fail;

public final class BackendServer {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";

    private final HttpServer server;
    private final ExecutorService workers;
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final List<Map<String, String>> received = new ArrayList<Map<String, String>>();
    private final Social social;
    private final Content content;

    private BackendServer(HttpServer server, ExecutorService workers) throws JSONException {
        this.server = server;
        this.workers = workers;
        social = new Social(new JSONObject(Content.read("users.json")), uploads);
        content = new Content(social);
    }

    /** Starts the stand-in on the loopback port given (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService workers = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-backend");
                t.setDaemon(true);
                return t;
            }
        });
        final BackendServer backend;
        try {
            backend = new BackendServer(http, workers);
        } catch (JSONException e) {
            throw new IOException("bad seed data: " + e.getMessage(), e);
        }
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                backend.handle(ex);
            }
        });
        http.setExecutor(workers);
        http.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The live seed data of app.json or xdj.json: a test changes what the stand-in answers by changing it. */
    public JSONObject data(String file) {
        return file.equals("xdj.json") ? content.xdj : content.app;
    }

    public void stop() {
        server.stop(0);
        workers.shutdownNow();
    }

    /** The form fields (api, param, and the logs in param2/param3) of each API call, and the app wall's reports, received so far. */
    public synchronized List<Map<String, String>> received() {
        return new ArrayList<Map<String, String>>(received);
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in backend on 127.0.0.1:" + backend.port()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + backend.port() + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            }
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                route(ex, host, uri.getRawPath() == null ? "/" : uri.getRawPath(), uri.getRawQuery(), body);
            }
        } catch (Exception e) {
            send(ex, 500, TEXT, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String host, String path, String query, byte[] body) throws Exception {
        Map<String, String> q = parseForm(query);
        if (host.equals("service.example")) {
            if (path.equals("/matrix/avatar") || path.equals("/avatarsns/snsapi") || path.equals("/avatarsns/api")) {
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                form.putAll(q);
                String param = form.get("param");
                Call c = new Call(form.get("api"), form, new JSONObject(param == null || param.length() == 0 ? "{}" : param));
                received.add(form);
                String reply = reply(c).toString();
                if (c.compress())
                    send(ex, 200, TEXT, compress(reply).getBytes(StandardCharsets.UTF_8));
                else
                    send(ex, 200, JSON, reply.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/avatarsns/upload/")) {
                Call c = new Call(path.substring("/avatarsns/upload/".length()), new HashMap<String, String>(), new JSONObject());
                parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"), body, c);
                c.form.put("api", c.api);
                received.add(c.form);
                if (c.api.equals("SetProfile")) {
                    send(ex, 200, TEXT, social.setProfile(c).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, JSON, reply(c).toString().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.startsWith("/groupon/deal/")) {
                String id = path.substring("/groupon/deal/".length());
                JSONObject deal = new JSONObject(content.groupon("details", parseForm("dealid=" + id)));
                send(ex, deal.has("title") ? 200 : 404, "text/html; charset=utf-8",
                        ("<html><body><h1>" + deal.optString("title") + "</h1><p>" + deal.optString("desc") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/groupon/")) {
                send(ex, 200, JSON, content.groupon(path.substring("/groupon/".length()), q).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/shorturl")) {
                send(ex, 200, TEXT, content.shortUrl(q).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/s/") && content.shortUrls.containsKey(path.substring(3))) {
                send(ex, 200, TEXT, content.shortUrls.get(path.substring(3)).getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (host.equals("maps.example") && path.startsWith("/maps/api/geocode/")) {
            send(ex, 200, JSON, content.reverseGeocode(q.containsKey("latlng") ? q.get("latlng") : "0,0").getBytes(StandardCharsets.UTF_8));
            return;
        } else if (host.equals("exchange.example") && path.startsWith("/apps/")) {
            if (path.equals("/apps/report"))
                received.add(q);
            send(ex, 200, JSON, (path.equals("/apps/list") ? Content.read("exchange.json") : "{}").getBytes(StandardCharsets.UTF_8));
            return;
        } else if (host.equals("update.appstore.example") || path.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk(host + path));
            return;
        } else if (host.equals("static.example")) {
            byte[] stored = uploads.get("http://static.example" + path);
            if (stored != null) {
                send(ex, 200, "image/jpeg", stored);
                return;
            }
            byte[] file = Content.bytes("static" + path);
            if (file != null) {
                send(ex, 200, path.endsWith(".xml") ? "text/xml; charset=utf-8" : "application/octet-stream", file);
                return;
            }
        }
        if (path.matches("(?i).*\\.(png|jpe?g|gif|bmp)$")) {
            send(ex, 200, "image/png", png(host + path));
            return;
        }
        send(ex, 404, TEXT, ("not found: " + host + path).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The reply of a call: the endpoint's JSON, or {code, message} when it fails. */
    private JSONObject reply(Call c) throws JSONException {
        try {
            if (c.api == null)
                throw new Fail(10101, "缺少参数: api");
            return api(c);
        } catch (Fail f) {
            return new JSONObject().put("code", f.code).put("message", f.getMessage());
        }
    }

    private JSONObject api(Call c) throws JSONException {
        String a = c.api;
        // SNS (avatarsns) calls
        if (a.equals("GetProfile")) return social.getProfile(c);
        if (a.equals("QueryStatus")) return social.queryStatus(c);
        if (a.equals("StatusNearby")) return social.timeline(c, false);
        if (a.equals("StatusFriendsTimeline")) return social.timeline(c, true);
        if (a.equals("StatusUserTimeline")) return social.userTimeline(c);
        if (a.equals("StatusDelete")) return social.deleteStatus(c);
        if (a.equals("StatusUpload")) return social.statusUpload(c);
        if (a.equals("AddStatusComment")) return social.addStatusComment(c);
        if (a.equals("GetStatusComments")) return social.getStatusComments(c);
        if (a.equals("DeleteStatusComment")) return social.deleteStatusComment(c);
        if (a.equals("FriendShipCreate")) return social.follow(c, true);
        if (a.equals("FriendShipDestroy")) return social.follow(c, false);
        if (a.equals("GetFollowList")) return social.followList(c, false);
        if (a.equals("GetFansList")) return social.followList(c, true);
        if (a.equals("GetBlackList")) return social.blackList(c, false);
        if (a.equals("AddRemoveBlackList")) return social.blackList(c, true);
        if (a.equals("AddSNSAccount")) return social.addSns(c);
        if (a.equals("RemoveSNSAccount")) return social.removeSns(c);
        if (a.equals("GetMyComment")) return social.getMyComments(c);
        if (a.equals("GetLoadingImgs")) return content.getLoadingImages(c);
        if (a.equals("GetTopics")) return content.getTopics(c);
        if (a.equals("GetCompressedXML")) return content.getCompressedXml(c);
        if (a.equals("GetProperties") || a.equals("GetAlliance")) return content.getProperties(c);
        // Matrix calls
        if (a.equals("CreateMessage")) return social.createMessage(c);
        if (a.equals("RetrieveMessage")) return social.retrieveMessages(c);
        if (a.equals("HasNewMessage")) return social.hasNewMessage(c);
        if (a.equals("ChangeMessageFlag")) return social.changeMessageFlag(c);
        if (a.equals("GetSwitchUserList")) return social.switchUserList(c);
        if (a.equals("SwitchUser")) return social.switchUser(c);
        if (a.equals("RetrieveCityResource")) return content.retrieveCityResource(c);
        if (a.equals("GetCityAreaDistrict")) return content.getCityAreaDistricts(c);
        if (a.equals("AddActivityComment")) return content.addActivityComment(c);
        if (a.equals("GetActivityComment")) return content.getActivityComments(c);
        if (a.equals("DeleteActivityComment")) return content.deleteActivityComment(c);
        if (a.equals("ActionOnFavor")) return content.actionOnFavor(c);
        if (a.equals("QueryActivity")) return content.queryActivity(c);
        if (a.equals("XDJGetQuestions")) return content.xdjQuestions(c);
        if (a.equals("XDJGetShops")) return content.xdjShops(c);
        if (a.equals("XDJGetMoreShops")) return content.xdjMoreShops(c);
        if (a.equals("QueryTicket")) return content.queryTickets(c);
        if (a.equals("QueryCinemas")) return content.queryCinemas(c);
        if (a.equals("QueryCinema")) return content.queryCinema(c);
        if (a.equals("QueryMovies")) return content.queryMovies(c);
        if (a.equals("QueryCityActivity")) return content.queryCityActivities(c);
        if (a.equals("SearchShops")) return content.shops(c, "search");
        if (a.equals("QueryLocalShops")) return content.shops(c, "local");
        if (a.equals("QueryAreaShops")) return content.shops(c, "area");
        if (a.equals("AutoKeywordSuggestion")) return content.suggest(c, false);
        if (a.equals("AutoLocationSuggestion")) return content.suggest(c, true);
        if (a.equals("QueryPosition")) return content.queryPosition(c);
        if (a.equals("ConverseLocation")) return content.convertLocation(c);
        if (a.equals("AppUpdate")) return content.appUpdate(c);
        throw new Fail(10112, "不支持的接口: " + a);
    }

    // ---- request bodies ----

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;)
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (text == null || text.length() == 0)
            return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0)
                map.put(URLDecoder.decode(pair, "UTF-8"), "");
            else
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** multipart/form-data: text parts go to the call's form, file parts to its files. */
    static void parseMultipart(String type, byte[] body, Call c) {
        if (type == null || !type.contains("boundary="))
            throw new Fail(10101, "需要 multipart/form-data");
        String boundary = type.substring(type.indexOf("boundary=") + 9).replaceAll("[\";].*$", "").replace("\"", "");
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                break;
            int next = indexOf(body, mark, start);
            if (next < 0)
                break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = header(head, "name"), file = header(head, "filename");
            if (name != null) {
                if (file != null)
                    c.files.put(name, data);
                else
                    c.form.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String header(String head, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++)
                if (data[i + j] != what[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    // ---- reply bodies ----

    /** compress=1: the Base64 (standard) of the GZIP of the UTF-8 text. */
    static String compress(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(out);
        gz.write(text.getBytes(StandardCharsets.UTF_8));
        gz.close();
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** A small one-colour PNG; the colour follows from the name, so different images differ. */
    static byte[] png(String name) throws IOException {
        int w = 48, h = 48, rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished())
            z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
        chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(int32(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
    }

    /** A small package file for the update downloads (served with its Content-Length). */
    static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
        zip.write(("Manifest-Version: 1.0\r\nCreated-By: stand-in for " + name + "\r\n").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }
}
