// Stand-in for the shop's server at https://shop.example/system/api/ (not served here), together with
// the sign-in service that issues one-time codes and the card payment gateway (billing: it answers
// unpaid; only a test's own setPaid call marks an order paid). All data lives in memory, seeded from
// stubs/server/seed.json. Tests call ensureStarted() and the static hooks; main() runs it on its own.
package com.velleren.delmon.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {

    static final String HOST = "http://shop.example/system/";
    static final String SEED = "stubs/server/seed.json";
    static final int PORT = 80;
    static final int TLS_PORT = 443;
    /**
     * The certificate the stand-in shows for shop.example and otp.example, self-signed, made once with
     * keytool -genkeypair -alias shop -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=shop.example"
     * -ext "SAN=dns:shop.example,dns:otp.example" -keystore stubs/server/shop.p12 -storetype PKCS12 -storepass stand-in
     * Only the tests' JVM trusts it (javax.net.ssl.trustStore in pom.xml's argLine).
     */
    static final String KEYSTORE = "stubs/server/shop.p12";
    static final char[] KEYSTORE_PASSWORD = "stand-in".toCharArray();

    private static HttpServer server;
    private static boolean runningElsewhere;
    private static State state;
    private static byte[] placeholder;
    private static final Random RANDOM = new Random();

    /** Everything the server knows besides the seed; reset() drops it. */
    static class State {
        JsonObject seed;
        final Map<String, Integer> ids = new HashMap<>();
        final List<JsonObject> clients = new ArrayList<>();
        final List<JsonObject> cart = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> favs = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> comments = new ArrayList<>();
        final List<JsonObject> complaints = new ArrayList<>();
        final List<JsonObject> notifications = new ArrayList<>();
        final Map<String, String> codes = new HashMap<>();
        final Map<String, byte[]> uploads = new HashMap<>();
        final Set<String> withdrawn = new HashSet<>();
        final Map<String, String> accepting = new HashMap<>();

        String next(String kind) {
            return String.valueOf(ids.merge(kind, 1, Integer::sum));
        }
    }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }
    }

    static class Bin {
        final String type;
        final byte[] bytes;

        Bin(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    // ---------------------------------------------------------------- start

    /** Starts the server once per JVM; a port already bound by an earlier start counts as running. */
    public static synchronized void ensureStarted() {
        if (server != null || runningElsewhere)
            return;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/", ShopServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "shop-server");
                t.setDaemon(true);
                return t;
            }));
            // the app's requests come over TLS; plain HTTP stays for the hooks, the tests' own set-up and the links it hands out
            HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", TLS_PORT), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            tls.createContext("/", ShopServer::handle);
            tls.setExecutor(s.getExecutor());
            // started from a daemon thread, so its dispatcher thread is a daemon too and tests can end
            Thread starter = new Thread(() -> {
                s.start();
                tls.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (BindException e) {
            runningElsewhere = true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SSLContext tlsContext() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
            keys.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, KEYSTORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        // The JDK's TLS sets up its tables once per JVM: now, before a test's own security provider
        // (Robolectric's) is put first and answers the JDK's EC parameter look-ups in its stead.
        context.createSSLEngine();
        return context;
    }

    public static void main(String[] args) throws Exception {
        ensureStarted();
        if (server == null) {
            System.out.println("Port " + PORT + " or " + TLS_PORT + " on 127.0.0.1 is already in use.");
            System.exit(1);
        }
        System.out.println("Shop server stand-in listening on https://127.0.0.1:" + TLS_PORT + " and http://127.0.0.1:" + PORT
                + "/system/api/ (the app's https://shop.example/system/api/); one-time codes are printed here.");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- test hooks

    public static void reset() {
        control("reset");
    }

    /** The last one-time code issued for this phone, or null. */
    public static String lastCodeFor(String phone) {
        String code = control("last-code", "phone", phone);
        return code.isEmpty() ? null : code;
    }

    /** The card payment of this order went through (billing: only a test may say so). */
    public static void setPaid(String orderId) {
        control("set-paid", "order_id", orderId);
    }

    /** Moves an order along: 0 received, 1 preparing, 2 on the way, 3 delivered (then it is a last order). */
    public static void setOrderStage(String orderId, int stage) {
        control("set-stage", "order_id", orderId, "stage", String.valueOf(stage));
    }

    /** Type "2" clients have a quota of packs that cartoon packing (use_points 1) draws on. */
    public static void setClientType(String clientId, String type, int packs) {
        control("set-client-type", "client_id", clientId, "type", type, "packs", String.valueOf(packs));
    }

    /** A product no longer offered drops out of lists, details and carts' checks. */
    public static void setOffered(String subCategoryId, boolean offered) {
        control("set-offered", "sub_category_id", subCategoryId, "offered", offered ? "1" : "0");
    }

    /** Whether a section (1 chicken, 2 feed) takes orders (avaliable.php). */
    public static void setAcceptingOrders(String sectionId, boolean accepting) {
        control("set-accepting", "section_id", sectionId, "accepting", accepting ? "1" : "0");
    }

    /** The shop answers a complaint. */
    public static void addReply(String complaintId, String text) {
        control("add-reply", "complaint_id", complaintId, "text", text);
    }

    /** Cart lines of a client in a section (as get-cart lists them, English, without the totals row). */
    public static JsonArray cart(String clientId, String sectionId) {
        return new JsonParser().parse(control("cart", "client_id", clientId, "section_id", sectionId)).getAsJsonArray();
    }

    /** All orders of a client, both sections, as the order lists show them (English) plus section_id and is_paid. */
    public static JsonArray orders(String clientId) {
        return new JsonParser().parse(control("orders", "client_id", clientId)).getAsJsonArray();
    }

    /** The client record with this phone, or null. */
    public static JsonObject client(String phone) {
        JsonElement e = new JsonParser().parse(control("client", "phone", phone));
        return e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Runs a hook here when this class loader started the server, else over HTTP on the running one. */
    private static String control(String op, String... kv) {
        ensureStarted();
        Map<String, String> p = new HashMap<>();
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
            query.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(enc(kv[i + 1]));
        }
        if (server != null) {
            synchronized (ShopServer.class) {
                return control(op, p);
            }
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/stub-control/" + op + query).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String control(String op, Map<String, String> p) {
        State st = op.equals("reset") ? null : state();
        switch (op) {
            case "reset":
                state = null;
                return "ok";
            case "last-code":
                return st.codes.getOrDefault(p.get("phone"), "");
            case "set-paid": {
                JsonObject order = find(st.orders, "order_id", p.get("order_id"));
                if (order != null)
                    order.addProperty("is_paid", "1");
                return order == null ? "" : "ok";
            }
            case "set-stage": {
                JsonObject order = find(st.orders, "order_id", p.get("order_id"));
                if (order == null)
                    return "";
                order.addProperty("order_follow", p.get("stage"));
                JsonObject stage = stage(order);
                notify(s(order, "client_id"), s(order, "order_id"),
                        "Order " + s(order, "order_id") + ": " + s(stage, "en"), "الطلب " + s(order, "order_id") + ": " + s(stage, "ar"));
                return "ok";
            }
            case "set-client-type": {
                JsonObject c = find(st.clients, "client_id", p.get("client_id"));
                if (c == null)
                    return "";
                c.addProperty("client_type", p.get("type"));
                c.addProperty("client_quantity", p.get("packs"));
                return "ok";
            }
            case "set-offered":
                if ("1".equals(p.get("offered")))
                    st.withdrawn.remove(p.get("sub_category_id"));
                else
                    st.withdrawn.add(p.get("sub_category_id"));
                return "ok";
            case "set-accepting":
                st.accepting.put(p.get("section_id"), p.get("accepting"));
                return "ok";
            case "add-reply": {
                JsonObject complaint = find(st.complaints, "complaint_id", p.get("complaint_id"));
                if (complaint == null)
                    return "";
                complaint.getAsJsonArray("messages").add(o("type", "0", "content", p.get("text"), "date", now()));
                notify(s(complaint, "client_id"), "", "Reply to your complaint", "رد على شكواك");
                return "ok";
            }
            case "cart":
                return lines(cartOf(p.get("client_id"), p.get("section_id")), "en").toString();
            case "orders": {
                JsonArray out = new JsonArray();
                for (JsonObject order : st.orders)
                    if (s(order, "client_id").equals(p.get("client_id")))
                        out.add(orderJson(order, "en"));
                return out.toString();
            }
            case "client": {
                JsonObject c = find(st.clients, "client_phone", p.get("phone"));
                return c == null ? "null" : c.toString();
            }
            default:
                return "";
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            String path = ex.getRequestURI().getPath();
            Object out;
            synchronized (ShopServer.class) {
                out = route(path, r);
            }
            if (out == null)
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else if (out instanceof Bin)
                send(ex, 200, ((Bin) out).type, ((Bin) out).bytes);
            else
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query, form, multipart and JSON body fields all land in one map of strings. */
    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r.p, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null)
            return r;
        if (type.startsWith("application/json")) {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject())
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                    if (e.getValue().isJsonPrimitive())
                        r.p.put(e.getKey(), e.getValue().getAsString());
        } else if (type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
            for (String part : all.split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0)
                    continue;
                String head = part.substring(0, split);
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n"))
                    value = value.substring(0, value.length() - 2);
                Matcher m = name.matcher(head);
                if (!m.find())
                    continue;
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename="))
                    r.file = bytes;
                else
                    r.p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(r.p, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Map<String, String> p, String raw) throws IOException {
        if (raw == null)
            return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static Object route(String path, Req r) {
        if (path.startsWith("/system/api/"))
            return api(path.substring("/system/api/".length()).replace(".php", ""), r);
        if (path.startsWith("/system/images/"))
            return new Bin("image/png", placeholder());
        if (path.startsWith("/system/uploads/")) {
            byte[] b = state().uploads.get(path.substring("/system/uploads/".length()));
            return b == null ? null : new Bin("image/jpeg", b);
        }
        if (path.equals("/system/invoice.php"))
            return invoice(r.get("order_id"));
        if (path.equals("/otp/send-otp"))
            return issueCode(r.get("phone"), true);
        if (path.equals("/otp/check-otp"))
            return checkCode(r.get("phone"), r.get("otp"));
        if (path.startsWith("/stub-control/"))
            return control(path.substring("/stub-control/".length()), r.p);
        return null;
    }

    // ---------------------------------------------------------------- the shop's API

    private static Object api(String name, Req r) {
        State st = state();
        JsonObject seed = st.seed;
        String lang = r.get("lang");
        String clientId = r.get("client_id");
        JsonObject client = find(st.clients, "client_id", clientId);
        switch (name) {
            // ---- shop texts and lists
            case "get-sections": {
                JsonArray out = new JsonArray();
                for (JsonObject sec : each(seed, "sections"))
                    out.add(o("section_id", s(sec, "section_id"), "name", tr(sec, "name", lang), "display", s(sec, "display")));
                return list("product", out);
            }
            case "popup": {
                JsonArray out = new JsonArray();
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                for (JsonObject pop : each(seed, "popup"))
                    if (s(pop, "date_from").compareTo(today) <= 0 && s(pop, "date_to").compareTo(today) >= 0)
                        out.add(o("id", s(pop, "id"), "type", s(pop, "type"), "product_id", s(pop, "product_id"),
                                "image", img(s(pop, "image")), "date_from", s(pop, "date_from"), "date_to", s(pop, "date_to")));
                return list("product", out);
            }
            case "check-splash":
                return o("success", 1, "ramadan_theme", s(seed, "ramadan_theme"));
            case "googleAdmob":
                return o("success", 1, "google_admob", seed.get("google_admob"));
            case "get-setting":
                return list("product", one(seed.getAsJsonObject("settings").deepCopy()));
            case "get-about":
                return list("product", one(o("content", tr(seed, "about", lang))));
            case "get-privacy-policy":
                return list("product", one(o("name", tr(seed, "privacy", lang))));
            case "get-contact": {
                JsonObject c = seed.getAsJsonObject("contact").deepCopy();
                c.addProperty("address", tr(c, "address", lang));
                return list("product", one(c));
            }
            case "get-all-regions": {
                JsonArray out = new JsonArray();
                for (JsonObject reg : each(seed, "regions"))
                    out.add(o("region_id", s(reg, "region_id"), "region_name", tr(reg, "name", lang), "charge", s(reg, "charge")));
                return list("product", out);
            }
            case "get-payment-way":
                return list("product", ways(seed, "payment_ways", lang));
            case "get-delivered_way":
                return list("product", ways(seed, "delivery_ways", lang));
            case "get-news": {
                JsonArray out = new JsonArray();
                for (JsonObject n : each(seed, "news"))
                    if (r.get("section_id").isEmpty() || s(n, "section_id").equals(r.get("section_id")))
                        out.add(o("title", tr(n, "title", lang), "content", tr(n, "content", lang), "image", img(s(n, "image"))));
                return list("product", out);
            }
            case "get-messages_type": {
                JsonArray out = new JsonArray();
                for (JsonObject t : each(seed, "message_types"))
                    out.add(o("message_type_id", s(t, "message_type_id"), "title", tr(t, "title", lang)));
                return list("product", out);
            }
            case "get-messages": {
                JsonArray out = new JsonArray();
                for (JsonObject m : each(seed, "messages"))
                    if (s(m, "message_type_id").equals(r.get("message_type_id")) && s(m, "section_id").equals(r.get("section_id")))
                        out.add(o("message_type_id", s(m, "message_type_id"), "content", tr(m, "content", lang), "date", s(m, "date")));
                return list("product", out);
            }
            case "avaliable":
                return list("product", one(o("chicken_accept_orders", accepting("1"), "feeds_accept_orders", accepting("2"))));

            // ---- catalogue
            case "get-parent-categories": {
                JsonArray out = new JsonArray();
                for (JsonObject pc : each(seed, "parent_categories"))
                    if (s(pc, "section_id").equals(r.get("section_id")))
                        out.add(parentJson(pc, lang));
                return list("product", out);
            }
            case "get-sub-categories":
            case "get-sub-sub": {
                boolean sub = name.equals("get-sub-sub");
                JsonArray out = new JsonArray();
                for (JsonObject p : products())
                    if (s(p, "parent_category_id").equals(r.get("parent_category_id"))
                            && s(p, "sub_sub_id").equals(sub ? r.get("sub_sub_id") : "")
                            && (sub || r.get("section_id").isEmpty() || s(p, "section_id").equals(r.get("section_id"))))
                        out.add(productJson(p, lang, clientId));
                JsonObject res = list("product", out);
                if (client != null) {
                    res.addProperty("client_type", s(client, "client_type"));
                    res.addProperty("client_quantity", s(client, "client_quantity"));
                }
                return res;
            }
            case "get-product-details": {
                JsonObject p = product(r.get("sub_category_id"));
                if (p == null || st.withdrawn.contains(s(p, "sub_category_id")))
                    return reply(0, t(lang, "This product is not available.", "هذا المنتج غير متوفر."));
                return list("product", one(productJson(p, lang, clientId)));
            }
            case "products-search": {
                String words = r.get("product_name").trim().toLowerCase(Locale.ROOT);
                JsonArray out = new JsonArray();
                for (JsonObject p : products())
                    if (s(p, "type").equals("1") && (r.get("section_id").isEmpty() || s(p, "section_id").equals(r.get("section_id")))
                            && (s(p.getAsJsonObject("name"), "en") + " " + s(p.getAsJsonObject("name"), "ar")).toLowerCase(Locale.ROOT).contains(words))
                        out.add(productJson(p, lang, clientId));
                return list("product", out);
            }
            case "home-page": {
                String section = r.get("section_id");
                JsonArray parents = new JsonArray();
                for (JsonObject pc : each(seed, "parent_categories"))
                    if (s(pc, "section_id").equals(section))
                        parents.add(parentJson(pc, lang));
                List<JsonObject> items = new ArrayList<>();
                JsonArray offers = new JsonArray();
                for (JsonObject p : products())
                    if (s(p, "section_id").equals(section) && s(p, "type").equals("1")) {
                        items.add(p);
                        if (s(p, "offer").equals("1"))
                            offers.add(productJson(p, lang, clientId));
                    }
                JsonArray latest = new JsonArray();
                items.sort(Comparator.comparing((JsonObject p) -> Integer.parseInt(s(p, "sub_category_id"))).reversed());
                for (JsonObject p : items.subList(0, Math.min(4, items.size())))
                    latest.add(productJson(p, lang, clientId));
                Map<String, Integer> asked = new HashMap<>();
                for (JsonObject order : st.orders)
                    for (JsonElement e : order.getAsJsonArray("items"))
                        asked.merge(s(e.getAsJsonObject(), "sub_category_id"), Integer.parseInt(s(e.getAsJsonObject(), "quantity")), Integer::sum);
                items.sort(Comparator.comparing((JsonObject p) -> -asked.getOrDefault(s(p, "sub_category_id"), 0))
                        .thenComparing(p -> Integer.parseInt(s(p, "sub_category_id"))));
                JsonArray most = new JsonArray();
                for (JsonObject p : items.subList(0, Math.min(4, items.size())))
                    most.add(productJson(p, lang, clientId));
                return o("success", 1, "parent_categories", parents, "offers", offers, "latest", latest,
                        "most_request", most, "slider", slider(lang, clientId, section));
            }
            case "get-slider":
                return o("success", 1, "slider", slider(lang, clientId, ""));
            case "get-offers": {
                JsonArray out = new JsonArray();
                for (JsonObject p : products())
                    if (s(p, "offer").equals("1"))
                        out.add(productJson(p, lang, clientId));
                return list("offers", out);
            }

            // ---- clients
            case "check-number-exist": {
                String phone = r.get("client_phone").isEmpty() ? r.get("phone_number") : r.get("client_phone");
                if (phone.isEmpty())
                    return reply(0, t(lang, "Enter your phone number.", "أدخل رقم هاتفك."));
                boolean exist = find(st.clients, "client_phone", phone) != null;
                JsonObject res = reply(1, exist ? t(lang, "This number is already registered.", "هذا الرقم مسجل من قبل.")
                        : t(lang, "This number is not registered yet.", "هذا الرقم غير مسجل بعد."));
                res.addProperty("exist", exist ? 1 : 0);
                return res;
            }
            case "phone-verification":
                return issueCode(r.get("phone"), false);
            case "add-client": {
                String phone = r.get("client_phone");
                if (phone.isEmpty() || r.get("client_password").isEmpty() || r.get("client_name").isEmpty())
                    return reply(0, t(lang, "Fill in name, phone and password.", "أدخل الاسم والهاتف وكلمة المرور."));
                if (find(st.clients, "client_phone", phone) != null)
                    return reply(0, t(lang, "This number is already registered.", "هذا الرقم مسجل من قبل."));
                JsonObject c = o("client_id", st.next("client"), "client_name", r.get("client_name"), "client_email", r.get("client_email"),
                        "client_password", r.get("client_password"), "client_phone", phone, "client_image", "",
                        "device_token", r.get("device_token"), "type", r.get("type"), "lang", lang, "client_type", "1", "client_quantity", "0");
                upload(c, r);
                st.clients.add(c);
                return clientReply(c, t(lang, "Your account has been created.", "تم إنشاء حسابك."));
            }
            case "login": {
                JsonObject c = find(st.clients, "client_phone", r.get("client_phone"));
                if (c == null || !s(c, "client_password").equals(r.get("client_password")))
                    return reply(0, t(lang, "Wrong phone number or password.", "رقم الهاتف أو كلمة المرور غير صحيحة."));
                c.addProperty("device_token", r.get("device_token"));
                c.addProperty("type", r.get("type"));
                c.addProperty("lang", lang);
                return clientReply(c, t(lang, "Welcome back.", "أهلا بعودتك."));
            }
            case "edit-client": {
                if (client == null)
                    return reply(0, t(lang, "Log in first.", "سجل الدخول أولا."));
                JsonObject other = find(st.clients, "client_phone", r.get("client_phone"));
                if (other != null && other != client)
                    return reply(0, t(lang, "This number is already registered.", "هذا الرقم مسجل من قبل."));
                if (r.get("client_phone").isEmpty() || r.get("client_password").isEmpty() || r.get("client_name").isEmpty())
                    return reply(0, t(lang, "Fill in name, phone and password.", "أدخل الاسم والهاتف وكلمة المرور."));
                for (String key : new String[]{"client_name", "client_email", "client_password", "client_phone"})
                    client.addProperty(key, r.get(key));
                upload(client, r);
                return clientReply(client, t(lang, "Your profile has been saved.", "تم حفظ بياناتك."));
            }
            case "forget-password": {
                JsonObject c = find(st.clients, "client_phone", r.get("client_phone"));
                if (c == null)
                    return reply(0, t(lang, "This number is not registered.", "هذا الرقم غير مسجل."));
                if (r.get("password").isEmpty())
                    return reply(0, t(lang, "Enter a new password.", "أدخل كلمة مرور جديدة."));
                c.addProperty("client_password", r.get("password"));
                return reply(1, t(lang, "Your password has been changed.", "تم تغيير كلمة المرور."));
            }
            case "update-token":
                if (client == null)
                    return reply(0, t(lang, "Unknown client.", "عميل غير معروف."));
                client.addProperty("device_token", r.get("device_token"));
                client.addProperty("type", r.get("type"));
                return reply(1, "");
            case "logout":
                if (client != null)
                    client.addProperty("device_token", "");
                return reply(1, t(lang, "You have logged out.", "تم تسجيل الخروج."));
            case "delete-account":
                if (client == null)
                    return reply(0, t(lang, "Unknown client.", "عميل غير معروف."));
                for (List<JsonObject> list : Arrays.asList(st.clients, st.cart, st.favs, st.addresses, st.comments, st.complaints, st.notifications))
                    list.removeIf(x -> s(x, "client_id").equals(clientId));
                return reply(1, t(lang, "Your account has been deleted.", "تم حذف حسابك."));
            case "get-client-type":
                if (client == null)
                    return reply(0, t(lang, "Unknown client.", "عميل غير معروف."));
                return o("success", 1, "client_type", s(client, "client_type"), "client_quantity", s(client, "client_quantity"));
            case "check-client":
                return list("product", one(o("exist", client == null ? 0 : 1)));

            // ---- favourites
            case "add-fav": {
                JsonObject p = product(r.get("sub_category_id"));
                if (client == null)
                    return reply(0, t(lang, "Log in first.", "سجل الدخول أولا."));
                if (p == null)
                    return reply(0, t(lang, "This product is not available.", "هذا المنتج غير متوفر."));
                if (fav(clientId, s(p, "sub_category_id")) == null)
                    st.favs.add(o("fav_id", st.next("fav"), "client_id", clientId, "sub_category_id", s(p, "sub_category_id"), "section_id", s(p, "section_id")));
                return reply(1, t(lang, "Added to your favourites.", "تمت الإضافة إلى المفضلة."));
            }
            case "delete-fav":
                st.favs.removeIf(f -> s(f, "client_id").equals(clientId) && s(f, "sub_category_id").equals(r.get("sub_category_id")));
                return reply(1, t(lang, "Removed from your favourites.", "تم الحذف من المفضلة."));
            case "get-client-fav": {
                JsonArray out = new JsonArray();
                for (JsonObject f : st.favs)
                    if (s(f, "client_id").equals(clientId) && (r.get("section_id").isEmpty() || s(f, "section_id").equals(r.get("section_id")))
                            && !st.withdrawn.contains(s(f, "sub_category_id"))) {
                        JsonObject item = productJson(product(s(f, "sub_category_id")), lang, clientId);
                        item.addProperty("client_id", clientId);
                        out.add(item);
                    }
                return o("success", 1, "message", "", "product", out);
            }

            // ---- reviews
            case "get-sub-category-comments": {
                JsonArray out = new JsonArray();
                for (int i = st.comments.size() - 1; i >= 0; i--) {
                    JsonObject c = st.comments.get(i);
                    if (s(c, "sub_category_id").equals(r.get("sub_category_id"))) {
                        JsonObject item = c.deepCopy();
                        item.addProperty("client_name", s(find(st.clients, "client_id", s(c, "client_id")), "client_name"));
                        out.add(item);
                    }
                }
                return list("product", out);
            }
            case "add-comment":
                if (client == null)
                    return reply(0, t(lang, "Log in first.", "سجل الدخول أولا."));
                if (product(r.get("sub_category_id")) == null)
                    return reply(0, t(lang, "This product is not available.", "هذا المنتج غير متوفر."));
                st.comments.add(o("comment_id", st.next("comment"), "client_id", clientId, "sub_category_id", r.get("sub_category_id"),
                        "comment", r.get("comment"), "rate", r.get("rate").isEmpty() ? "0" : r.get("rate"), "date", now()));
                return reply(1, t(lang, "Thank you for your review.", "شكرا لتقييمك."));
            case "edit-comment": {
                JsonObject c = find(st.comments, "comment_id", r.get("comment_id"));
                if (c == null)
                    return reply(0, t(lang, "This review no longer exists.", "هذا التقييم غير موجود."));
                c.addProperty("comment", r.get("comment"));
                c.addProperty("rate", r.get("rate").isEmpty() ? "0" : r.get("rate"));
                return reply(1, t(lang, "Your review has been saved.", "تم حفظ تقييمك."));
            }
            case "delete-comment":
                return st.comments.removeIf(c -> s(c, "comment_id").equals(r.get("comment_id")))
                        ? reply(1, t(lang, "Your review has been deleted.", "تم حذف تقييمك."))
                        : reply(0, t(lang, "This review no longer exists.", "هذا التقييم غير موجود."));

            // ---- addresses ("lang" is the longitude in these requests)
            case "get-client-addresses": {
                JsonArray out = new JsonArray();
                for (JsonObject a : st.addresses)
                    if (s(a, "client_id").equals(clientId))
                        out.add(addressJson(a, lang));
                return list("product", out);
            }
            case "add-client-address":
            case "edit-client-address": {
                if (client == null)
                    return reply(0, "Log in first.");
                if (find(each(seed, "regions"), "region_id", r.get("region_id")) == null)
                    return reply(0, "Choose a region.");
                JsonObject a;
                if (name.equals("add-client-address")) {
                    a = o("client_address_id", st.next("address"), "client_id", clientId, "deleted_at", "");
                    st.addresses.add(a);
                } else {
                    a = find(st.addresses, "client_address_id", r.get("client_address_id"));
                    if (a == null || !s(a, "client_id").equals(clientId))
                        return reply(0, "This address no longer exists.");
                }
                for (String key : new String[]{"section_id", "lat", "lang", "client_phone", "building", "block", "road", "flat_number", "region_id"})
                    a.addProperty(key, r.get(key));
                a.addProperty("notes", r.get("note"));
                a.addProperty("modiefy_date", now());
                return reply(1, "The address has been saved.");
            }
            case "delete-client-address":
                return st.addresses.removeIf(a -> s(a, "client_address_id").equals(r.get("client_address_id")) && s(a, "client_id").equals(clientId))
                        ? reply(1, "The address has been deleted.") : reply(0, "This address no longer exists.");

            // ---- cart
            case "add-to-cart":
            case "add-feeds-to-cart": {
                String section = name.equals("add-to-cart") ? "1" : "2";
                JsonObject p = product(r.get("sub_category_id"));
                if (client == null)
                    return reply(0, t(lang, "Log in first.", "سجل الدخول أولا."));
                if (p == null || !s(p, "section_id").equals(section) || st.withdrawn.contains(s(p, "sub_category_id")))
                    return reply(0, t(lang, "This product is not available.", "هذا المنتج غير متوفر."));
                if (find(p.getAsJsonArray("sizes"), "id", r.get("size_id")) == null)
                    return reply(0, t(lang, "Choose a size.", "اختر الحجم."));
                int quantity = r.get("quantity").isEmpty() ? 1 : (int) num(r.get("quantity"));
                if (quantity < 1)
                    return reply(0, t(lang, "Choose a quantity.", "اختر الكمية."));
                JsonObject line = null;
                for (JsonObject c : cartOf(clientId, section))
                    if (s(c, "sub_category_id").equals(s(p, "sub_category_id")) && s(c, "size_id").equals(r.get("size_id")))
                        line = c;
                if (line == null) {
                    line = o("cart_id", st.next("cart"), "client_id", clientId, "section_id", section, "sub_category_id", s(p, "sub_category_id"),
                            "size_id", r.get("size_id"), "quantity", "0");
                    st.cart.add(line);
                }
                line.addProperty("quantity", String.valueOf(Integer.parseInt(s(line, "quantity")) + quantity));
                line.addProperty("note", r.get("note"));
                return reply(1, t(lang, "Added to your cart.", "تمت الإضافة إلى السلة."));
            }
            case "get-cart":
            case "get-feeds-cart": {
                String section = name.equals("get-cart") ? "1" : "2";
                JsonArray lines = lines(cartOf(clientId, section), lang);
                if (lines.size() == 0)
                    return o("success", 1, "message", t(lang, "Your cart is empty.", "سلتك فارغة."), "product", lines);
                lines.add(totals(lines, client, r.get("use_points"), lang));
                return o("success", 1, "message", "", "product", lines);
            }
            case "edit-cart": {
                JsonObject line = find(st.cart, "cart_id", r.get("cart_id"));
                int quantity = (int) num(r.get("quantity"));
                if (line == null)
                    return reply(0, t(lang, "This item is no longer in your cart.", "هذا المنتج لم يعد في سلتك."));
                if (quantity < 1)
                    return reply(0, t(lang, "Choose a quantity.", "اختر الكمية."));
                line.addProperty("quantity", String.valueOf(quantity));
                return reply(1, t(lang, "Your cart has been updated.", "تم تحديث السلة."));
            }
            case "delete-cart":
                return st.cart.removeIf(c -> s(c, "cart_id").equals(r.get("cart_id")) && s(c, "client_id").equals(clientId))
                        ? reply(1, t(lang, "Removed from your cart.", "تم الحذف من السلة."))
                        : reply(0, t(lang, "This item is no longer in your cart.", "هذا المنتج لم يعد في سلتك."));
            case "empty-cart":
                st.cart.removeIf(c -> s(c, "client_id").equals(clientId) && s(c, "section_id").equals(r.get("section_id")));
                return reply(1, t(lang, "Your cart is empty.", "سلتك فارغة."));

            // ---- checkout and orders
            case "check-subcategory-exist": {
                for (String id : r.get("cart_id").split(",")) {
                    JsonObject line = find(st.cart, "cart_id", id.trim());
                    if (line != null && st.withdrawn.contains(s(line, "sub_category_id"))) {
                        JsonObject res = reply(1, t(lang, "%s is no longer offered; remove it from your cart.", "%s لم يعد متوفرا؛ احذفه من السلة.")
                                .replace("%s", tr(product(s(line, "sub_category_id")), "name", lang)));
                        res.addProperty("exist", 1);
                        res.addProperty("not_exist", 1);
                        return res;
                    }
                }
                JsonObject res = reply(1, "");
                res.addProperty("exist", 0);
                res.addProperty("not_exist", 0);
                return res;
            }
            case "check-order": {
                if (client == null)
                    return reply(0, t(lang, "Log in first.", "سجل الدخول أولا."));
                if (cartOf(clientId, r.get("section_id")).isEmpty())
                    return reply(0, t(lang, "Your cart is empty.", "سلتك فارغة."));
                JsonObject a = find(st.addresses, "client_address_id", r.get("client_address_id"));
                if (!r.get("client_address_id").isEmpty() && (a == null || !s(a, "client_id").equals(clientId)))
                    return reply(0, t(lang, "Choose one of your addresses.", "اختر أحد عناوينك."));
                return reply(1, "");
            }
            case "confirm-order":
            case "confirm-feeds-order":
                return confirm(name.equals("confirm-order") ? "1" : "2", r, client, lang);
            case "my-current-orders":
            case "my-last-orders":
            case "feeds-current-orders":
            case "feeds-last-orders": {
                String section = name.startsWith("my-") ? "1" : "2";
                boolean last = name.endsWith("last-orders");
                JsonArray out = new JsonArray();
                for (int i = st.orders.size() - 1; i >= 0; i--) {
                    JsonObject order = st.orders.get(i);
                    if (s(order, "client_id").equals(clientId) && s(order, "section_id").equals(section)
                            && s(order, "order_follow").equals("3") == last)
                        out.add(orderJson(order, lang));
                }
                return list("product", out);
            }

            // ---- card payment gateway (billing): unpaid unless a test called setPaid
            case "payment-result": {
                JsonObject order = find(st.orders, "order_id", r.get("session_id"));
                boolean paid = order != null && s(order, "client_id").equals(clientId) && s(order, "is_paid").equals("1");
                return o("success", paid ? 1 : 0, "paid", paid ? "1" : "0", "result", paid ? "CAPTURED" : "NOT CAPTURED",
                        "order_id", r.get("session_id"), "message", paid ? "Payment completed." : "Payment not completed.");
            }
            case "add-payment": {
                JsonObject order = find(st.orders, "order_id", r.get("order_id"));
                if (order == null || !s(order, "client_id").equals(clientId))
                    return reply(0, "Unknown order.");
                order.getAsJsonArray("payments").add(o("value", r.get("value"), "result", r.get("result"), "payment_id", r.get("payment_id")));
                return s(order, "is_paid").equals("1") ? reply(1, "Payment recorded.") : reply(0, "Payment not completed.");
            }

            // ---- complaints, messages, notifications
            case "add-complaint": {
                if (client == null)
                    return reply(0, t(lang, "Log in first.", "سجل الدخول أولا."));
                if (r.get("content").trim().isEmpty())
                    return reply(0, t(lang, "Write your complaint.", "اكتب شكواك."));
                JsonArray thread = one(o("type", "1", "content", r.get("content"), "date", now()));
                st.complaints.add(o("complaint_id", st.next("complaint"), "client_id", clientId, "section_id", r.get("section_id"),
                        "message_type_id", "1", "title", r.get("title"), "content", r.get("content"), "date", now(), "messages", thread));
                return reply(1, t(lang, "Your complaint has been sent.", "تم إرسال شكواك."));
            }
            case "get-complaints": {
                JsonArray out = new JsonArray();
                for (JsonObject c : st.complaints)
                    if (s(c, "client_id").equals(clientId) && (r.get("section_id").isEmpty() || s(c, "section_id").equals(r.get("section_id"))))
                        out.add(c.deepCopy());
                return o("success", 1, "message", "", "product", out);
            }
            case "add-message": {
                JsonObject c = find(st.complaints, "complaint_id", r.get("complaint_id"));
                if (c == null || !s(c, "client_id").equals(clientId) || r.get("content").trim().isEmpty())
                    return reply(0, t(lang, "The message could not be sent.", "تعذر إرسال الرسالة."));
                c.getAsJsonArray("messages").add(o("type", "1", "content", r.get("content"), "date", now()));
                return reply(1, t(lang, "Your message has been sent.", "تم إرسال رسالتك."));
            }
            case "get-notify": {
                JsonArray out = new JsonArray();
                for (int i = st.notifications.size() - 1; i >= 0; i--) {
                    JsonObject n = st.notifications.get(i);
                    if (s(n, "client_id").equals(clientId))
                        out.add(o("notification_id", s(n, "notification_id"), "order_id", s(n, "order_id"), "notification_date", s(n, "date"),
                                "notification_status", tr(n, "status", lang)));
                }
                // plain text: the app reads it as a string and parses it itself
                return o("success", 1, "product", out).toString();
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- orders

    private static JsonObject confirm(String section, Req r, JsonObject client, String lang) {
        State st = state();
        String clientId = r.get("client_id");
        if (client == null)
            return reply(0, t(lang, "Log in first.", "سجل الدخول أولا."));
        List<JsonObject> cart = cartOf(clientId, section);
        if (cart.isEmpty())
            return reply(0, t(lang, "Your cart is empty.", "سلتك فارغة."));
        if (!accepting(section).equals("1"))
            return reply(0, t(lang, "Orders are not taken at the moment.", "لا نستقبل الطلبات حاليا."));
        JsonObject way = null;
        for (JsonObject w : each(st.seed, "payment_ways"))
            if (s(w.getAsJsonObject("name"), "en").toLowerCase(Locale.ROOT).startsWith(r.get("payment").toLowerCase(Locale.ROOT)) && !r.get("payment").isEmpty())
                way = w;
        if (way == null)
            return reply(0, t(lang, "Choose a payment way.", "اختر طريقة الدفع."));
        JsonObject address = null;
        String charge = "0";
        if (!r.get("deliver_id").equals("2")) {
            JsonObject a = find(st.addresses, "client_address_id", r.get("client_address_id"));
            if (a == null || !s(a, "client_id").equals(clientId))
                return reply(0, t(lang, "Choose one of your addresses.", "اختر أحد عناوينك."));
            address = a.deepCopy();
            charge = s(find(each(st.seed, "regions"), "region_id", s(a, "region_id")), "charge");
        }
        JsonObject totals = totals(lines(cart, lang), client, r.get("use_points"), lang);
        if (s(totals, "check_quantity").equals("1"))
            return reply(0, s(totals, "message"));
        if (r.get("use_points").equals("1") && s(client, "client_type").equals("2"))
            client.addProperty("client_quantity", String.valueOf(Integer.parseInt(s(client, "client_quantity")) - Integer.parseInt(s(totals, "cart_quantity"))));
        JsonArray items = new JsonArray();
        for (JsonObject line : cart)
            items.add(line.deepCopy());
        String id = st.next("order");
        st.orders.add(o("order_id", id, "client_id", clientId, "section_id", section, "order_date", now(), "payment_way", s(way, "id"),
                "deliver_id", r.get("deliver_id"), "address", address, "charge_cost", charge, "use_points", r.get("use_points"),
                "order_follow", "0", "is_paid", "0", "items", items, "payments", new JsonArray()));
        st.cart.removeAll(cart);
        notify(clientId, id, "Your order " + id + " has been received.", "تم استلام طلبك رقم " + id + ".");
        return o("success", 1, "message", t(lang, "Your order number " + id + " has been received.", "تم استلام طلبك رقم " + id + "."),
                "product", one(o("order_id", id)));
    }

    private static JsonObject orderJson(JsonObject order, String lang) {
        JsonArray lines = lines(list(order.getAsJsonArray("items")), lang);
        double[] m = sums(lines);
        double charge = num(s(order, "charge_cost"));
        JsonObject way = find(each(state().seed, "payment_ways"), "id", s(order, "payment_way"));
        String payment = tr(way, "name", lang);
        if (!s(way, "id").equals("1"))
            payment += s(order, "is_paid").equals("1") ? t(lang, " (paid)", " (مدفوع)") : t(lang, " (unpaid)", " (غير مدفوع)");
        return o("order_id", s(order, "order_id"), "section_id", s(order, "section_id"), "order_date", s(order, "order_date"),
                "total_price", money(m[0]), "discount_percentage", pct(m[1]), "total_amount_after_disc", money(m[2]),
                "vat", s(state().seed, "vat"), "vat_value", Math.round(m[3] * 1000) / 1000.0, "charge_cost", money(charge),
                "net_price", money(m[4] + charge), "payment", payment, "is_paid", s(order, "is_paid"),
                "order_status", tr(stage(order), null, lang), "order_follow", s(order, "order_follow"),
                "link", HOST + "invoice.php?order_id=" + s(order, "order_id"),
                "address_details", order.get("address").isJsonNull() ? null : addressJson(order.getAsJsonObject("address"), lang),
                "items", lines, "flag", 0);
    }

    private static JsonObject stage(JsonObject order) {
        return state().seed.getAsJsonArray("order_stages").get(Integer.parseInt(s(order, "order_follow"))).getAsJsonObject();
    }

    private static Bin invoice(String orderId) {
        JsonObject order = find(state().orders, "order_id", orderId);
        if (order == null)
            return null;
        JsonObject json = orderJson(order, "en");
        List<String> text = new ArrayList<>();
        text.add("Invoice for order " + orderId + "   " + s(json, "order_date"));
        for (JsonElement e : json.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            text.add(s(line, "quantity") + " x " + s(line, "sub_category_name") + " " + s(line, "size_name") + "   " + s(line, "price"));
        }
        text.add("Total " + s(json, "total_price") + "   VAT " + money(num(s(json, "vat_value"))) + "   Delivery " + s(json, "charge_cost"));
        text.add("Net " + s(json, "net_price") + "   " + s(json, "payment"));
        return new Bin("application/pdf", pdf(text));
    }

    // ---------------------------------------------------------------- cart

    private static List<JsonObject> cartOf(String clientId, String section) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : state().cart)
            if (s(c, "client_id").equals(clientId) && s(c, "section_id").equals(section))
                out.add(c);
        return out;
    }

    private static JsonArray lines(List<JsonObject> cart, String lang) {
        JsonArray out = new JsonArray();
        for (JsonObject c : cart) {
            JsonObject p = product(s(c, "sub_category_id"));
            JsonObject size = find(p.getAsJsonArray("sizes"), "id", s(c, "size_id"));
            out.add(o("cart_id", s(c, "cart_id"), "client_id", s(c, "client_id"), "sub_category_id", s(p, "sub_category_id"),
                    "sub_category_name", tr(p, "name", lang), "sub_category_desc", tr(p, "desc", lang), "sub_category_image", img(s(p, "image")),
                    "parent_category_name", tr(find(each(state().seed, "parent_categories"), "parent_category_id", s(p, "parent_category_id")), "name", lang),
                    "size_id", s(size, "id"), "size_name", tr(size, "name", lang), "size_price", s(size, "price"),
                    "quantity", s(c, "quantity"), "price", money(num(s(size, "price")) * num(s(c, "quantity"))), "note", s(c, "note")));
        }
        return out;
    }

    /** total, discount %, after discount, vat value, summary. */
    private static double[] sums(JsonArray lines) {
        JsonObject seed = state().seed;
        double total = 0;
        for (JsonElement e : lines)
            total += num(s(e.getAsJsonObject(), "price"));
        JsonObject d = seed.getAsJsonObject("discount");
        double pct = total >= num(s(d, "min_total")) ? num(s(d, "percentage")) : 0;
        double after = total * (100 - pct) / 100;
        double vat = after * num(s(seed, "vat")) / 100;
        return new double[]{total, pct, after, vat, after + vat};
    }

    /**
     * The row after the cart lines. Cartoon packing (use_points 1) takes packs from a type "2"
     * client's quota: a cart needing more packs than are left is refused (check_quantity 1).
     */
    private static JsonObject totals(JsonArray lines, JsonObject client, String usePoints, String lang) {
        double[] m = sums(lines);
        int quantity = 0;
        for (JsonElement e : lines)
            quantity += (int) num(s(e.getAsJsonObject(), "quantity"));
        String left = client == null ? "0" : s(client, "client_quantity");
        boolean refused = client != null && s(client, "client_type").equals("2") && "1".equals(usePoints) && quantity > num(left);
        return o("total_amount", money(m[0]), "check_discount", m[1] > 0 ? "1" : "0", "discount_percentage", pct(m[1]),
                "total_amount_after_disc", money(m[2]), "vat", s(state().seed, "vat"), "vat_value", money(m[3]), "summary", money(m[4]),
                "cart_quantity", String.valueOf(quantity), "client_quantity", left, "check_quantity", refused ? "1" : "0",
                "message", refused ? t(lang, "You have " + left + " packs left; the cart needs " + quantity + ".",
                        "لديك " + left + " كرتونة؛ السلة تحتاج " + quantity + ".") : "");
    }

    // ---------------------------------------------------------------- one-time codes (sign-in service)

    private static JsonObject issueCode(String phone, boolean service) {
        if (phone.isEmpty())
            return service ? o("success", false, "message", "Missing phone.") : reply(0, "Missing phone.");
        String code = String.format(Locale.ENGLISH, "%06d", RANDOM.nextInt(1000000));
        state().codes.put(phone, code);
        // A real sign-in service delivers the code to the phone; this one only prints it and keeps
        // it for lastCodeFor and check-otp, yet it still replies that the code was sent.
        System.out.println("One-time code for " + phone + ": " + code);
        return service ? o("success", true, "message", "The code has been sent.") : reply(1, "The code has been sent.");
    }

    private static JsonObject checkCode(String phone, String code) {
        boolean ok = !code.isEmpty() && code.equals(state().codes.get(phone));
        if (ok)
            state().codes.remove(phone);
        return o("success", ok, "message", ok ? "The number has been verified." : "Wrong code.");
    }

    // ---------------------------------------------------------------- JSON of records

    private static List<JsonObject> products() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : each(state().seed, "products"))
            if (!state().withdrawn.contains(s(p, "sub_category_id")))
                out.add(p);
        return out;
    }

    private static JsonObject product(String id) {
        return find(each(state().seed, "products"), "sub_category_id", id);
    }

    private static JsonObject fav(String clientId, String subCategoryId) {
        for (JsonObject f : state().favs)
            if (s(f, "client_id").equals(clientId) && s(f, "sub_category_id").equals(subCategoryId))
                return f;
        return null;
    }

    private static JsonObject productJson(JsonObject p, String lang, String clientId) {
        String id = s(p, "sub_category_id");
        JsonArray sizes = new JsonArray();
        for (JsonObject z : each(p, "sizes"))
            sizes.add(o("sub_category_size_price_id", s(z, "id"), "sub_category_size_name", tr(z, "name", lang), "sub_category_size_price", s(z, "price")));
        double sum = 0;
        int count = 0;
        for (JsonObject c : state().comments)
            if (s(c, "sub_category_id").equals(id)) {
                sum += num(s(c, "rate"));
                count++;
            }
        JsonObject fav = fav(clientId, id);
        JsonObject parent = find(each(state().seed, "parent_categories"), "parent_category_id", s(p, "parent_category_id"));
        return o("sub_category_id", id, "sub_category_name", tr(p, "name", lang), "sub_category_desc", tr(p, "desc", lang),
                "sub_category_image", img(s(p, "image")), "parent_category_id", s(p, "parent_category_id"),
                "parent_category_name", tr(parent, "name", lang), "section_id", s(p, "section_id"), "type", s(p, "type"),
                "sub_sub_id", s(p, "sub_sub_id"), "sub_category_fav", fav == null ? 0 : 1, "fav_id", fav == null ? null : s(fav, "fav_id"),
                "evaluate", count == 0 ? 0 : Math.round(sum / count * 10) / 10.0, "rates_count", count, "size_prices", sizes);
    }

    private static JsonObject parentJson(JsonObject pc, String lang) {
        return o("parent_category_id", s(pc, "parent_category_id"), "parent_category_name", tr(pc, "name", lang),
                "parent_category_image", img(s(pc, "image")), "section_id", s(pc, "section_id"));
    }

    private static JsonArray slider(String lang, String clientId, String section) {
        JsonArray out = new JsonArray();
        for (JsonObject sl : each(state().seed, "slider")) {
            JsonObject p = product(s(sl, "sub_category_id"));
            if (p == null || state().withdrawn.contains(s(p, "sub_category_id")) || !(section.isEmpty() || s(p, "section_id").equals(section)))
                continue;
            JsonObject item = productJson(p, lang, clientId);
            item.addProperty("slider_image", img(s(sl, "image")));
            item.addProperty("slider_type", s(sl, "slider_type"));
            out.add(item);
        }
        return out;
    }

    private static JsonArray ways(JsonObject seed, String key, String lang) {
        JsonArray out = new JsonArray();
        for (JsonObject w : each(seed, key))
            out.add(o("section_id", s(w, "id"), "name", tr(w, "name", lang), "display", s(w, "display")));
        return out;
    }

    private static JsonObject addressJson(JsonObject a, String lang) {
        JsonObject out = a.deepCopy();
        JsonObject region = find(each(state().seed, "regions"), "region_id", s(a, "region_id"));
        out.addProperty("region_name", tr(region, "name", lang));
        out.addProperty("charge", s(region, "charge"));
        return out;
    }

    private static JsonObject clientReply(JsonObject c, String message) {
        return o("success", 1, "message", message, "product", one(c.deepCopy()));
    }

    private static void upload(JsonObject client, Req r) {
        if (r.file == null || r.file.length == 0)
            return;
        String file = "client-" + s(client, "client_id") + "-" + state().next("upload") + ".jpg";
        state().uploads.put(file, r.file);
        client.addProperty("client_image", HOST + "uploads/" + file);
    }

    private static void notify(String clientId, String orderId, String en, String ar) {
        State st = state();
        st.notifications.add(o("notification_id", st.next("notification"), "client_id", clientId, "order_id", orderId,
                "date", now(), "status", o("en", en, "ar", ar)));
    }

    private static String accepting(String section) {
        State st = state();
        return st.accepting.getOrDefault(section, s(st.seed.getAsJsonObject("accept_orders"), section));
    }

    // ---------------------------------------------------------------- small helpers

    private static State state() {
        if (state == null) {
            State st = new State();
            try {
                st.seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            state = st;
        }
        return state;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull())
            return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The English or Arabic text of a {"en", "ar"} value (key null: o itself is that value). */
    static String tr(JsonObject o, String key, String lang) {
        JsonElement e = o == null ? null : key == null ? o : o.get(key);
        if (e == null || e.isJsonNull())
            return "";
        if (e.isJsonPrimitive())
            return e.getAsString();
        return s(e.getAsJsonObject(), "ar".equals(lang) ? "ar" : "en");
    }

    static String t(String lang, String en, String ar) {
        return "ar".equals(lang) ? ar : en;
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String key = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement)
                j.add(key, (JsonElement) v);
            else if (v instanceof Number)
                j.addProperty(key, (Number) v);
            else if (v instanceof Boolean)
                j.addProperty(key, (Boolean) v);
            else
                j.addProperty(key, v == null ? null : v.toString());
        }
        return j;
    }

    static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static JsonObject list(String key, JsonArray a) {
        return o("success", 1, key, a);
    }

    static JsonObject reply(int success, String message) {
        return o("success", success, "message", message);
    }

    static List<JsonObject> each(JsonObject o, String key) {
        return list(o.getAsJsonArray(key));
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a)
            out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        for (JsonElement e : list)
            if (e.isJsonObject() && s(e.getAsJsonObject(), key).equals(value) && value != null)
                return e.getAsJsonObject();
        return null;
    }

    static String money(double d) {
        return String.format(Locale.ENGLISH, "%.3f", d);
    }

    static String pct(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
    }

    static String img(String file) {
        return file.isEmpty() ? "" : HOST + "images/" + file;
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** One plain placeholder picture for every product, category, news and slider image. */
    static synchronized byte[] placeholder() {
        if (placeholder == null) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++)
                for (int y = 0; y < 16; y++)
                    image.setRGB(x, y, 0xE0E0E0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            placeholder = out.toByteArray();
        }
        return placeholder;
    }

    /** A one-page PDF with these lines of plain text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL");
        for (String line : lines)
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets)
            pdf.append(String.format(Locale.ENGLISH, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
