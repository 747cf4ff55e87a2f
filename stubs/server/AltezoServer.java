// Stand-in for the back-end server of the older View screens (com.altezo.android.api.*), which can't be had:
// it answers BaseApi's GET requests (FC=...) on the address of R.string.api_base_url, building each answer
// from the request, the stations and revision of altezo-db.sql beside it, the few lines below and the
// traffic notices posted to it. FC 2001/2010: database revision and download; 301: a station's lines and
// directions; 300: a direction's timetable; 100/200: routes (first or last train); 1000: traffic information.
package server;

import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AltezoServer {

    public static final int PORT = 8089;
    public static final String SCRIPT = "stubs/server/altezo-db.sql";

    /** A line: name, palette, shinkansen or not, its stations in order and the minutes between them. */
    private static final class Line {
        final String name;
        final String palette;
        final boolean shinkansen;
        final String[] stations;
        final int[] minutes;

        Line(String name, String palette, boolean shinkansen, String[] stations, int... minutes) {
            this.name = name;
            this.palette = palette;
            this.shinkansen = shinkansen;
            this.stations = stations;
            this.minutes = minutes;
        }

        int index(String station) {
            for (int i = 0; i < stations.length; i++) {
                if (stations[i].equals(station)) {
                    return i;
                }
            }
            return -1;
        }

        /** Minutes from the first station of the direction (down: index order) to station i. */
        int offset(boolean down, int i) {
            int sum = 0;
            for (int k = down ? 0 : stations.length - 1; k != i; k += down ? 1 : -1) {
                sum += minutes[down ? k : k - 1];
            }
            return sum;
        }
    }

    private static final Line[] LINES = {
        new Line("ＪＲ山手線", "1", false, new String[] {"東京", "秋葉原", "上野", "池袋", "新宿", "渋谷", "品川"}, 4, 4, 12, 8, 7, 12),
        new Line("ＪＲ東海道本線", "2", false, new String[] {"東京", "品川", "横浜"}, 8, 17),
        new Line("東海道新幹線", "3", true, new String[] {"東京", "品川", "名古屋", "京都", "大阪"}, 7, 90, 35, 15),
        new Line("ＪＲ京浜東北線", "5", false, new String[] {"大宮", "上野", "秋葉原", "東京", "品川", "横浜"}, 30, 4, 4, 11, 25),
        new Line("東京メトロ銀座線", "4", false, new String[] {"渋谷", "上野"}, 30),
    };

    /** Trains leave each line's first station from 05:00 to 23:50, every 10 minutes (15 on Saturdays and holidays). */
    private static int headway(int groupId) {
        return groupId == 1 ? 10 : 15;
    }

    private static final int TRANSFER_MINUTES = 3;

    private final HttpServer http;
    private final Map<String, String> codes = new LinkedHashMap<String, String>();
    private final Map<String, String> names = new HashMap<String, String>();
    private final String revision;
    private final List<String[]> notices = new ArrayList<String[]>();

    private AltezoServer(HttpServer http) throws IOException {
        this.http = http;
        String script = new String(Files.readAllBytes(new File(SCRIPT).toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\\('(\\d+)', '([^']+)', '[^']+'\\)").matcher(script);
        while (m.find()) {
            codes.put(m.group(2), m.group(1));
            names.put(m.group(1), m.group(2));
        }
        Matcher r = Pattern.compile("INSERT INTO revision VALUES \\('(\\d+)'\\)").matcher(script);
        revision = r.find() ? r.group(1) : "00000000";
        http.createContext("/", exchange -> {
            try {
                answer(exchange);
            } catch (Exception e) {
                send(exchange, 500, new byte[0]);
            }
        });
        http.start();
    }

    /** Starts on PORT, waiting up to a minute while another run of the tests holds it. */
    public static AltezoServer start() throws IOException, InterruptedException {
        for (int tries = 0; ; tries++) {
            try {
                return new AltezoServer(HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0));
            } catch (BindException e) {
                if (tries == 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Posts a traffic notice, stamped now, that FC 1000 reports until the server stops. */
    public synchronized void postTrafficInfo(String companyId, String lineName, String status, String text) {
        notices.add(new String[] {companyId, lineName, status, text, new SimpleDateFormat("yyyyMMddHHmm").format(new Date())});
    }

    /** Builds the station database from the script, as the file that FC 2010 sends zipped. */
    public static void buildDatabase(File file) throws IOException {
        String script = new String(Files.readAllBytes(new File(SCRIPT).toPath()), StandardCharsets.UTF_8);
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        StringBuilder statement = new StringBuilder();
        for (String line : script.split("\n")) {
            if (line.startsWith("--")) {
                continue;
            }
            statement.append(line).append('\n');
            if (line.trim().endsWith(";")) {
                db.execSQL(statement.toString());
                statement.setLength(0);
            }
        }
        db.close();
    }

    private void answer(HttpExchange exchange) throws Exception {
        Map<String, String> q = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (query == null ? "" : query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (!lkey().equals(q.get("LKEY"))) {
            sendText(exchange, "<altezoMsg><description>不正なアクセスです。</description></altezoMsg>");
            return;
        }
        int fc = Integer.parseInt(q.get("FC"));
        switch (fc) {
        case 2001:
            sendText(exchange, new JSONObject().put("revision", revision).toString());
            break;
        case 2010:
            sendText(exchange, zippedDatabase());
            break;
        case 301:
            sendText(exchange, stationLines(q.get("SF")));
            break;
        case 300:
            sendText(exchange, timetable(q.get("SF"), q.get("D")));
            break;
        case 100:
        case 200:
            sendText(exchange, routes(q, fc == 200));
            break;
        case 1000:
            sendText(exchange, trafficInfo());
            break;
        default:
            send(exchange, 404, new byte[0]);
        }
    }

    /** The key the app sends: today's date, "-", and the MD5 of the date followed by "android". */
    private static String lkey() throws Exception {
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        StringBuilder sb = new StringBuilder(date).append('-');
        for (byte b : MessageDigest.getInstance("MD5").digest((date + "android").getBytes())) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private byte[] zippedDatabase() throws IOException {
        File file = File.createTempFile("altezo", ".db");
        file.delete();
        buildDatabase(file);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("altezo.db"));
        zip.write(Files.readAllBytes(file.toPath()));
        zip.closeEntry();
        zip.close();
        file.delete();
        return bytes.toByteArray();
    }

    private String stationLines(String name) {
        String code = codes.get(name);
        if (code == null) {
            return "<trainDoc status=\"1\"/>";
        }
        StringBuilder x = new StringBuilder("<trainDoc status=\"0\"><timetableStationInfoList><timetableStationInfo>")
                .append("<station code=\"").append(code).append("\"><stationName>").append(name).append("</stationName></station>")
                .append("<lineStationInfoList>");
        for (int l = 0; l < LINES.length; l++) {
            int i = LINES[l].index(name);
            if (i < 0) {
                continue;
            }
            x.append("<lineStationInfo><station code=\"").append(code).append("\"/><line><lineName>")
                    .append(LINES[l].name).append("</lineName></line>");
            for (boolean down : new boolean[] {true, false}) {
                if (i != (down ? LINES[l].stations.length - 1 : 0)) {
                    x.append("<direction code=\"").append(l * 10 + (down ? 1 : 2)).append("\"><directionName>")
                            .append(terminal(LINES[l], down)).append("方面</directionName></direction>");
                }
            }
            x.append("</lineStationInfo>");
        }
        return x.append("</lineStationInfoList></timetableStationInfo></timetableStationInfoList></trainDoc>").toString();
    }

    private static String terminal(Line line, boolean down) {
        return line.stations[down ? line.stations.length - 1 : 0];
    }

    /** Direction code: line index * 10, plus 1 down (index order) or 2 up. */
    private String timetable(String code, String direction) {
        int d = Integer.parseInt(direction);
        Line line = d / 10 < LINES.length ? LINES[d / 10] : null;
        boolean down = d % 10 == 1;
        int i = line == null ? -1 : line.index(String.valueOf(names.get(code)));
        if (i < 0 || (d % 10 != 1 && d % 10 != 2) || i == (down ? line.stations.length - 1 : 0)) {
            return "<trainDoc status=\"1\"/>";
        }
        String to = terminal(line, down);
        StringBuilder x = new StringBuilder("<trainDoc status=\"0\"><timetableListInfo><line><lineName>")
                .append(line.name).append("</lineName></line><timetableDirectionWeekList>");
        for (int g = 1; g <= 3; g++) {
            x.append("<timetableDirectionWeek groupId=\"").append(g).append("\" status=\"0\"><directionName>")
                    .append(to).append("方面</directionName></timetableDirectionWeek>");
        }
        x.append("</timetableDirectionWeekList></timetableListInfo><timetableList>");
        for (int g = 1; g <= 3; g++) {
            x.append("<timetable groupId=\"").append(g).append("\"><timetableInfo><revisionDate><year>")
                    .append(revision, 0, 4).append("</year><month>").append(revision, 4, 6).append("</month><day>")
                    .append(revision, 6, 8).append("</day></revisionDate></timetableInfo><timetableDataList>");
            for (int start = 5 * 60; start <= 23 * 60 + 50; start += headway(g)) {
                int t = start + line.offset(down, i);
                x.append("<timetableData><stationTo><stationName>").append(to).append("</stationName><time><hour>")
                        .append(t / 60).append("</hour><min>").append(t % 60).append("</min></time></stationTo><kind>")
                        .append(line.shinkansen ? "ひかり" : "普通").append("</kind>");
                if (line.offset(down, i) == 0) {
                    x.append("<trainNote>始発</trainNote>");
                }
                x.append("</timetableData>");
            }
            x.append("</timetableDataList></timetable>");
        }
        return x.append("</timetableList></trainDoc>").toString();
    }

    /** One ride: line, direction, boarding and alighting index, and the minutes of day it leaves and arrives. */
    private static final class Leg {
        Line line;
        boolean down;
        int from;
        int to;
        int dep;
        int arr;
    }

    /**
     * Routes of at most one change (two through a via station), leaving at or after TM (SR=0), arriving at
     * or before it (SR=1), or the last of the day (FC=200); up to three, earliest arrival first.
     */
    private String routes(Map<String, String> q, boolean last) throws Exception {
        String from = names.get(q.get("SF"));
        String to = names.get(q.get("ST"));
        String via = q.get("SV1") == null ? null : names.get(q.get("SV1"));
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyyMMdd").parse(q.get("DT")));
        int group = day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? 2 : day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 3 : 1;
        int tm = last ? 2800 : Integer.parseInt(q.get("TM"));
        int time = tm / 100 * 60 + tm % 100;
        boolean arrival = last || "1".equals(q.get("SR"));
        List<List<Leg>> found = new ArrayList<List<Leg>>();
        if (from != null && to != null && !from.equals(to)) {
            for (int shift = 0; shift < 3; shift++) {
                List<Leg> route = search(from, via, to, time, arrival, group);
                if (route == null || !fits(route)) {
                    break;
                }
                found.add(route);
                if (last) {
                    break;
                }
                time = arrival ? route.get(route.size() - 1).arr - 1 : route.get(0).dep + 1;
            }
        }
        if (found.isEmpty()) {
            return "<trainDoc status=\"1\"/>";
        }
        StringBuilder x = new StringBuilder("<trainDoc status=\"0\"><routeList>");
        for (List<Leg> route : found) {
            Leg first = route.get(0);
            Leg end = route.get(route.size() - 1);
            int fare = 0;
            for (Leg leg : route) {
                fare += fare(leg);
            }
            x.append("<route><departureTime>").append(when(day, first.dep)).append("</departureTime><arrivalTime>")
                    .append(when(day, end.arr)).append("</arrivalTime><time><hour>").append((end.arr - first.dep) / 60)
                    .append("</hour><min>").append((end.arr - first.dep) % 60).append("</min></time><fare>").append(fare)
                    .append("</fare><transfer>").append(route.size() - 1).append("</transfer><lineList>");
            for (int n = 0; n < route.size(); n++) {
                x.append(lineXml(route.get(n), n, day));
            }
            x.append("</lineList></route>");
        }
        return x.append("</routeList></trainDoc>").toString();
    }

    /** Through the via station when one is given: the leg to it, then the leg from it. */
    private List<Leg> search(String from, String via, String to, int time, boolean arrival, int group) {
        if (via == null) {
            return trip(from, to, time, arrival, group);
        }
        if (arrival) {
            List<Leg> second = trip(via, to, time, true, group);
            return second == null ? null : join(trip(from, via, second.get(0).dep - TRANSFER_MINUTES, true, group), second);
        }
        List<Leg> first = trip(from, via, time, false, group);
        return first == null ? null : join(first, trip(via, to, first.get(first.size() - 1).arr + TRANSFER_MINUTES, false, group));
    }

    private static List<Leg> join(List<Leg> a, List<Leg> b) {
        if (a == null || b == null) {
            return null;
        }
        List<Leg> all = new ArrayList<Leg>(a);
        all.addAll(b);
        return all;
    }

    /** Each leg leaves after the one before arrives, with time to change. */
    private static boolean fits(List<Leg> route) {
        for (int k = 1; k < route.size(); k++) {
            if (route.get(k).dep < route.get(k - 1).arr + TRANSFER_MINUTES) {
                return false;
            }
        }
        return true;
    }

    /** The best trip of one or two legs. */
    private List<Leg> trip(String from, String to, int time, boolean arrival, int group) {
        List<Leg> best = null;
        for (Line a : LINES) {
            if (a.index(from) < 0) {
                continue;
            }
            if (a.index(to) >= 0) {
                best = better(best, single(a, from, to, time, arrival, group), arrival);
                continue;
            }
            for (Line b : LINES) {
                if (b == a || b.index(to) < 0) {
                    continue;
                }
                for (String change : a.stations) {
                    if (change.equals(from) || b.index(change) < 0) {
                        continue;
                    }
                    List<Leg> route;
                    if (arrival) {
                        route = single(b, change, to, time, true, group);
                        route = route == null ? null : join(single(a, from, change, route.get(0).dep - TRANSFER_MINUTES, true, group), route);
                    } else {
                        route = single(a, from, change, time, false, group);
                        route = route == null ? null : join(route, single(b, change, to, route.get(0).arr + TRANSFER_MINUTES, false, group));
                    }
                    best = better(best, route, arrival);
                }
            }
        }
        return best;
    }

    private static List<Leg> better(List<Leg> best, List<Leg> route, boolean arrival) {
        if (route == null) {
            return best;
        }
        if (best == null) {
            return route;
        }
        if (arrival) {
            return route.get(0).dep > best.get(0).dep ? route : best;
        }
        return route.get(route.size() - 1).arr < best.get(best.size() - 1).arr ? route : best;
    }

    /** The first train on line leaving at or after time, or the last arriving at or before it. */
    private static List<Leg> single(Line line, String from, String to, int time, boolean arrival, int group) {
        Leg leg = new Leg();
        leg.line = line;
        leg.from = line.index(from);
        leg.to = line.index(to);
        leg.down = leg.to > leg.from;
        int off = line.offset(leg.down, leg.from);
        int ride = line.offset(leg.down, leg.to) - off;
        Leg found = null;
        for (int start = 5 * 60; start <= 23 * 60 + 50; start += headway(group)) {
            if (!arrival && start + off >= time) {
                found = leg;
                leg.dep = start + off;
                break;
            }
            if (arrival && start + off + ride <= time) {
                found = leg;
                leg.dep = start + off;
            }
        }
        if (found == null) {
            return null;
        }
        leg.arr = leg.dep + ride;
        List<Leg> one = new ArrayList<Leg>();
        one.add(leg);
        return one;
    }

    private static int fare(Leg leg) {
        int ride = leg.arr - leg.dep;
        return (leg.line.shinkansen ? 3000 : 150) + ride * 10;
    }

    private static String when(Calendar day, int minutes) {
        Calendar c = (Calendar) day.clone();
        c.add(Calendar.MINUTE, minutes);
        return "<date><year>" + c.get(Calendar.YEAR) + "</year><month>" + (c.get(Calendar.MONTH) + 1) + "</month><day>"
                + c.get(Calendar.DAY_OF_MONTH) + "</day></date><time><hour>" + c.get(Calendar.HOUR_OF_DAY)
                + "</hour><min>" + c.get(Calendar.MINUTE) + "</min></time>";
    }

    private String lineXml(Leg leg, int n, Calendar day) {
        Line line = leg.line;
        String fromName = line.stations[leg.from];
        StringBuilder x = new StringBuilder("<line groupId=\"").append(n).append("\"><lineName>").append(line.name)
                .append("</lineName><kind>").append(line.shinkansen ? "ひかり" : "普通").append("</kind><boundFor>")
                .append(terminal(line, leg.down)).append("</boundFor><railKind>電車</railKind><railKindNote>")
                .append(line.shinkansen ? "新幹線" : "在来線").append("</railKindNote><sectionPalette>").append(line.palette)
                .append("</sectionPalette><lineTransitNumber>").append(Math.abs(leg.to - leg.from) - 1)
                .append("</lineTransitNumber><stationFrom><stationName>").append(fromName).append("</stationName>")
                .append(when(day, leg.dep)).append("<platformName>").append(leg.down ? 1 : 2)
                .append("</platformName><timetableLinkInfo code=\"").append(codes.get(fromName))
                .append("\"><direction code=\"").append(indexOf(line) * 10 + (leg.down ? 1 : 2))
                .append("\"><directionName>").append(terminal(line, leg.down)).append("方面</directionName></direction></timetableLinkInfo></stationFrom>")
                .append("<stationTo><stationName>").append(line.stations[leg.to]).append("</stationName>")
                .append(when(day, leg.arr)).append("<platformName>").append(leg.down ? 1 : 2).append("</platformName></stationTo>")
                .append("<fare groupId=\"").append(n).append("\">").append(fare(leg)).append("</fare><basicFare>")
                .append(fare(leg)).append("</basicFare>");
        if (line.shinkansen) {
            x.append("<chargeInfoList><chargeInfo default=\"true\"><chargeType>指定席</chargeType><charge>")
                    .append(fare(leg) / 2).append("</charge></chargeInfo></chargeInfoList>");
        }
        if (n > 0) {
            x.append("<changeTimeList><changeTime type=\"real\"><hour>0</hour><min>").append(TRANSFER_MINUTES)
                    .append("</min></changeTime></changeTimeList>");
        }
        return x.append("</line>").toString();
    }

    private static int indexOf(Line line) {
        for (int l = 0; l < LINES.length; l++) {
            if (LINES[l] == line) {
                return l;
            }
        }
        return -1;
    }

    private synchronized String trafficInfo() throws Exception {
        JSONArray info = new JSONArray();
        for (String[] n : notices) {
            info.put(new JSONObject().put("COMPANY", n[0]).put("E_LINE", n[1]).put("STATUS", n[2]).put("TEXT", n[3]).put("TIME", n[4]));
        }
        return new JSONObject().put("STATUS", "0").put("TIME", new SimpleDateFormat("yyyyMMddHHmm").format(new Date()))
                .put("INFO", info).toString();
    }

    private static void sendText(HttpExchange exchange, String body) throws IOException {
        sendText(exchange, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange exchange, byte[] body) throws IOException {
        send(exchange, 200, body);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
