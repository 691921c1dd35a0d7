package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the consumer backend's database: consumers, sessions, OTPs, devices and
 * notifications, kept in memory for the life of one BackendServer, and the seed catalogue
 * (categories, brands, products, plans, issues, service centres, app config) read from
 * catalogue.json. Records are JSON objects under the field names the app's models read. Callers
 * hold this object's lock.
 */
final class BackendStore {

    /** An OTP that was sent and not yet used. */
    static final class Otp {
        final String code;
        final long expiresAt;
        int wrongAttempts;

        Otp(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    final JsonObject catalogue;
    /** Pending OTPs, and every OTP sent (the SMS log), by mobile number. */
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, String> sentOtps = new HashMap<>();
    final Map<Integer, JsonObject> consumers = new LinkedHashMap<>();
    /** Session token to consumer id. */
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<Integer, JsonObject> pushTokens = new HashMap<>();
    /** Temporary consumers by device identifier, and TempAuth to TempConsumerID. */
    final Map<String, JsonObject> tempConsumers = new HashMap<>();
    final Map<String, String> tempSessions = new HashMap<>();
    /** Partner (single sign-on) accounts by access token: OpenID, EmailID, ExternalConsumerID, linked ConsumerID. */
    final Map<String, JsonObject> partnerAccounts = new HashMap<>();
    /** First-boot (warranty activation) records by device key. */
    final Map<String, JsonObject> bootRecords = new HashMap<>();
    final List<JsonObject> products = new ArrayList<>();
    final Map<Integer, List<JsonObject>> notifications = new HashMap<>();
    /** Service requests and sold plans; each names its ConsumerID and ConsumerProductID. */
    final List<JsonObject> serviceRequests = new ArrayList<>();
    final List<JsonObject> soldPlans = new ArrayList<>();
    /** Saved addresses and product, personal and request documents; each names its owner's id. */
    final List<JsonObject> addresses = new ArrayList<>();
    final List<JsonObject> productDocs = new ArrayList<>();
    final List<JsonObject> userDocs = new ArrayList<>();
    final List<JsonObject> requestDocs = new ArrayList<>();
    /** Payments by id; only BackendServer.markPaid sets one as paid. */
    final Map<String, JsonObject> payments = new LinkedHashMap<>();
    /** Uploaded files by path, and the signature of each upload URL handed out. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> uploadSignatures = new HashMap<>();
    /** Diagnosis results, device event logs, mirror tests by reference id, trade-in requests. */
    final List<JsonObject> diagnoses = new ArrayList<>();
    final List<JsonObject> eventLogs = new ArrayList<>();
    final Map<String, JsonObject> mirrorTests = new HashMap<>();
    final List<JsonObject> tradeIns = new ArrayList<>();
    /** Activation codes and vouchers already used, with the sold plan each made. */
    final Map<String, Integer> usedCodes = new HashMap<>();
    /** Diagnosis state of each QR code by QrCodeID, feedback on guide posts, e-mails sent. */
    final Map<Integer, Integer> qrStatus = new HashMap<>();
    final Map<String, Integer> postFeedback = new HashMap<>();
    final List<JsonObject> outbox = new ArrayList<>();

    private final Map<String, Integer> lastIds = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    BackendStore(JsonObject catalogue) {
        this.catalogue = catalogue;
    }

    /**
     * Reads catalogue.json from the class path beside this class, or else from the source folder
     * stubs/backend under the working directory.
     */
    static JsonObject loadCatalogue() throws IOException {
        InputStream in = BackendStore.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs", "backend", "catalogue.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Ids of one kind count up from first. */
    int nextId(String kind, int first) {
        Integer last = lastIds.get(kind);
        int id = last == null ? first : last + 1;
        lastIds.put(kind, id);
        return id;
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    String newOtp() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** The current time as the server writes dates. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).format(new Date());
    }

    /** The consumer a session token belongs to, 0 for none. */
    int consumerOfToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? 0 : id;
    }

    JsonObject consumerByMobile(String mobileNo) {
        for (JsonObject consumer : consumers.values()) {
            if (mobileNo.equals(consumer.get("MobileNo").getAsString())) {
                return consumer;
            }
        }
        return null;
    }

    List<JsonObject> productsOf(int consumerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : products) {
            if (product.get("ConsumerID").getAsInt() == consumerId) {
                list.add(product);
            }
        }
        return list;
    }

    JsonObject productOf(int consumerId, int consumerProductId) {
        for (JsonObject product : productsOf(consumerId)) {
            if (product.get("ConsumerProductID").getAsInt() == consumerProductId) {
                return product;
            }
        }
        return null;
    }

    /** The consumer's record of a list (service requests, sold plans, addresses ...) by its id. */
    JsonObject ownRecord(List<JsonObject> list, String idKey, int id, int consumerId) {
        for (JsonObject record : list) {
            if (record.has(idKey) && record.get(idKey).getAsInt() == id
                    && record.get("ConsumerID").getAsInt() == consumerId) {
                return record;
            }
        }
        return null;
    }

    List<JsonObject> notificationsOf(int consumerId) {
        return notifications.computeIfAbsent(consumerId, id -> new ArrayList<>());
    }

    /** Posts a message to the consumer's inbox. */
    void notify(int consumerId, String title, String message) {
        JsonObject notification = new JsonObject();
        notification.addProperty("NotificationID", nextId("Notification", 1));
        notification.addProperty("Title", title);
        notification.addProperty("Message", message);
        notification.addProperty("CreatedDate", now());
        notification.addProperty("IsRead", 0);
        notification.add("NotificationData", new JsonObject());
        notificationsOf(consumerId).add(notification);
    }

    /** A list of the catalogue, such as "brands" or "plans". */
    List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = catalogue.getAsJsonArray(name);
        if (array != null) {
            for (JsonElement item : array) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    /** The catalogue entry of a list whose key holds the id, or null. */
    JsonObject find(String name, String key, int id) {
        for (JsonObject item : list(name)) {
            if (item.has(key) && item.get(key).getAsInt() == id) {
                return item;
            }
        }
        return null;
    }
}
