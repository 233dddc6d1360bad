package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The in-memory data of the stand-in backend: the seed file (seed.json on the class path) and
 * everything the app stores through it. All access happens under the lock of this object (the
 * server dispatches every request inside synchronized (store)).
 */
public class Store {

    /** One issued SMS code. */
    public static class SmsCode {
        public final String purpose;
        public final String code;
        public final long expires;

        SmsCode(String purpose, String code, long expires) {
            this.purpose = purpose;
            this.code = code;
            this.expires = expires;
        }
    }

    /** One stored file (multipart upload or OSS put). */
    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        public StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final long SMS_VALID_MS = 5 * 60 * 1000L;

    private final Random random = new Random();
    private int nextId = 1000;

    public final JsonObject seed;
    public final List<JsonObject> articles = new ArrayList<>();
    public final List<JsonObject> videos = new ArrayList<>();
    public final List<JsonObject> comments = new ArrayList<>();
    public final List<JsonObject> revelations = new ArrayList<>();
    public final List<JsonObject> cityPosts = new ArrayList<>();

    public final List<JsonObject> users = new ArrayList<>();
    public final Map<String, JsonObject> tokens = new HashMap<>();
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Interaction keys "userid|type|targetid". */
    public final Set<String> likes = new HashSet<>();
    /** Collects in the order made: key "userid|type|targetid" to time. */
    public final Map<String, Long> collects = new LinkedHashMap<>();
    public final Set<String> revelationLikes = new HashSet<>();
    public final Map<String, List<String>> channelSubs = new HashMap<>();
    public final Map<String, List<String>> demandSubs = new HashMap<>();
    public final Map<String, List<String>> mediaSubs = new HashMap<>();
    public final List<JsonObject> questions = new ArrayList<>();
    public final Map<String, JsonObject> correspondentApplies = new HashMap<>();
    public final Map<String, JsonObject> certifications = new HashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> formAnswers = new ArrayList<>();
    public final Map<String, Boolean> pushSettings = new HashMap<>();
    public final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    public final List<JsonObject> statistics = new ArrayList<>();
    /** Object keys handed out by getResourceSTSAuthInfo that may be put once. */
    public final Set<String> ossKeys = new HashSet<>();
    public final Map<String, StoredFile> files = new HashMap<>();

    public Store(String baseUrl) {
        this.seed = loadSeed(baseUrl);
        articles.addAll(rows("articles"));
        videos.addAll(rows("videos"));
        comments.addAll(rows("comments"));
        revelations.addAll(rows("revelations"));
        cityPosts.addAll(rows("cityPosts"));
        for (JsonObject o : rows("topSearches")) {
            searchCounts.put(o.get("keywords").getAsString(), o.get("times").getAsInt());
        }
        // The media files the seed names (<base>media/NAME): one second of silent MPEG audio each; a
        // .m3u8 is a playlist of one such segment.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(baseUrl)
                + "(media/[^\"?#]+)").matcher(seed.toString());
        while (m.find()) {
            String path = m.group(1);
            if (path.endsWith(".m3u8")) {
                String segment = path.substring(6, path.length() - 5) + ".mp3";
                files.put(path, new StoredFile("application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-TARGETDURATION:1\n"
                        + "#EXTINF:1.0,\n" + segment + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8)));
                path = "media/" + segment;
            }
            files.put(path, new StoredFile("audio/mpeg", silentMpegAudio()));
        }
    }

    /** 39 frames (about 1 s) of MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono, all side info and data zero. */
    static byte[] silentMpegAudio() {
        byte[] frame = new byte[104];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x10;
        frame[3] = (byte) 0xC4;
        byte[] out = new byte[frame.length * 39];
        for (int i = 0; i < 39; i++) {
            System.arraycopy(frame, 0, out, i * frame.length, frame.length);
        }
        return out;
    }

    private static JsonObject loadSeed(String baseUrl) {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            int n;
            while ((n = reader.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
            String text = sb.toString().replace("{base}", baseUrl);
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json cannot be read", e);
        }
    }

    /** The live app configuration (config/getConfig); a test may change it, e.g. menu isuse. */
    public JsonObject config() {
        return seed.getAsJsonObject("config");
    }

    /** The objects of a seed list (the live objects, not copies). */
    public List<JsonObject> rows(String name) {
        return Api.rows(seed.getAsJsonArray(name));
    }

    public synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- SMS codes ----

    /** Issues a 6-digit code for phone and purpose, logs it as the SMS gateway would send it. */
    public synchronized String issueSmsCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(purpose, code, System.currentTimeMillis() + SMS_VALID_MS));
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** The last code sent to phone (any purpose), or null: what the phone's owner would read. */
    public synchronized String lastSmsCode(String phone) {
        SmsCode c = smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    /** Checks and uses up a code; false when wrong, expired or issued for another purpose. */
    public synchronized boolean useSmsCode(String phone, String purpose, String code) {
        SmsCode c = smsCodes.get(phone);
        if (c == null || !c.purpose.equals(purpose) || !c.code.equals(code)
                || c.expires < System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---- users ----

    public JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (phone != null && phone.equals(str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    public JsonObject userByOpenid(String loginType, String openid) {
        for (JsonObject u : users) {
            if (openid != null && !openid.isEmpty() && openid.equals(str(u, "_openid_" + loginType))) {
                return u;
            }
        }
        return null;
    }

    /** Gives the user a fresh token (older tokens stay valid until password change or deletion). */
    public String login(JsonObject user) {
        String token = newToken();
        tokens.put(token, user);
        return token;
    }

    public void dropTokens(JsonObject user) {
        tokens.values().removeIf(u -> u == user);
    }

    public static String hash(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest(("appserver:" + password).getBytes(StandardCharsets.UTF_8));
            return hex(d);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] d) {
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ---- lookups ----

    public JsonObject article(String id) {
        return Api.find(articles, "articleid", id);
    }

    /** A channel of the seed by id, children included. */
    public JsonObject channel(String id) {
        return channelIn(seed.getAsJsonArray("channels"), id);
    }

    public JsonObject channelIn(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            if (id != null && id.equals(str(c, "channelid"))) {
                return c;
            }
            if (c.has("children") && c.get("children").isJsonArray()) {
                JsonObject child = channelIn(c.getAsJsonArray("children"), id);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    public JsonObject menu(String menuid) {
        return Api.find(Api.rows(config().getAsJsonObject("baseConfiguration").getAsJsonArray("menu")), "menuid", menuid);
    }

    public static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean flag(JsonObject o, String field) {
        String s = str(o, field);
        return s != null && (s.equals("true") || s.equals("1"));
    }
}
