package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLConnection;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Everything the server knows: the seed (kept as JSON and changed in place) plus what requests
 * create at run time (sessions, SMS codes, video tokens, uploaded files). Callers lock on the
 * instance while they read or change it.
 */
public class State {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("(-?\\d+)d (\\d{1,2}):(\\d{2})(?::(\\d{2}))?");
    /** Keys of the seed whose items carry a time written relative to the start day. */
    private static final String[][] TIMED = {
            {"news", "publishTime"}, {"evaluations", "createTime"}, {"repairs", "createTime"}};

    final JsonObject seed;

    /** command token -> doctorId, issued by Login */
    final Map<String, String> sessions = new HashMap<>();
    /** account -> the last SMS code issued and not yet used */
    final Map<String, String> smsCodes = new HashMap<>();
    /** doctorId -> video token, issued by sysUser/getUserToken while the doctor has a session */
    final Map<String, String> videoTokens = new HashMap<>();
    /** file id -> uploaded file */
    final Map<String, StoredFile> files = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int nextFileId = 1;

    static class StoredFile {
        final String name;
        final String contentType;
        final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    State(String seedJson) {
        seed = JsonParser.parseString(seedJson).getAsJsonObject();
        LocalDate today = LocalDate.now();
        for (String[] timed : TIMED) {
            for (JsonElement e : array(timed[0])) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty(timed[1], resolveTime(o.get(timed[1]).getAsString(), today));
            }
        }
        // files the seed carries (base64) are served at /files/<name>, as uploads are
        for (Map.Entry<String, JsonElement> f : object("files").entrySet()) {
            files.put(f.getKey(), new StoredFile(f.getKey(), URLConnection.guessContentTypeFromName(f.getKey()),
                    Base64.getDecoder().decode(f.getValue().getAsString())));
        }
        // a chat goes on from its newest message: a seeded message later today than the start is taken as sent at the start
        String start = now();
        for (JsonElement c : array("consults")) {
            for (JsonElement m : c.getAsJsonObject().getAsJsonArray("messages")) {
                JsonObject o = m.getAsJsonObject();
                String time = resolveTime(o.get("createTime").getAsString(), today);
                o.addProperty("createTime", time.compareTo(start) > 0 ? start : time);
            }
        }
    }

    /** "-1d 18:20" -> yesterday 18:20:00; absolute times are kept as they are. */
    static String resolveTime(String value, LocalDate today) {
        Matcher m = RELATIVE.matcher(value);
        if (!m.matches()) {
            return value;
        }
        LocalTime time = LocalTime.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                m.group(4) == null ? 0 : Integer.parseInt(m.group(4)));
        return today.plusDays(Integer.parseInt(m.group(1))).atTime(time).format(TIME);
    }

    static LocalDateTime parseTime(String value) {
        return LocalDateTime.parse(value, TIME);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    JsonArray array(String key) {
        JsonArray a = seed.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    JsonObject object(String key) {
        JsonObject o = seed.getAsJsonObject(key);
        return o == null ? new JsonObject() : o;
    }

    JsonObject find(String key, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : array(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    JsonObject doctorById(String doctorId) {
        return find("doctors", "doctorId", doctorId);
    }

    JsonObject doctorByAccount(String account) {
        return find("doctors", "account", account);
    }

    JsonObject patient(String personId) {
        return find("patients", "personId", personId);
    }

    JsonObject group(int groupId) {
        return find("groups", "groupId", String.valueOf(groupId));
    }

    /** The doctor whose command token this is, or null. */
    JsonObject sessionDoctor(String token) {
        String doctorId = token == null ? null : sessions.get(token);
        return doctorId == null ? null : doctorById(doctorId);
    }

    /** The doctor whose video token this is, or null. */
    JsonObject videoDoctor(String token) {
        if (token == null) {
            return null;
        }
        for (Map.Entry<String, String> e : videoTokens.entrySet()) {
            if (e.getValue().equals(token)) {
                return doctorById(e.getKey());
            }
        }
        return null;
    }

    boolean hasSession(String doctorId) {
        return sessions.containsValue(doctorId);
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String newSmsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String storeFile(String name, String contentType, byte[] bytes) {
        // the id keeps the file's extension, so a URL made from it still says what it holds
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String id = "f" + (nextFileId++) + (dot >= 0 ? name.substring(dot) : "");
        files.put(id, new StoredFile(name, contentType, bytes));
        return id;
    }
}
