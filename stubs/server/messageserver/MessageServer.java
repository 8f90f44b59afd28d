/*
 * Stand-in for the app's message server (Config.API_*), which can't be had here: a small working
 * server on 127.0.0.1, built on the JDK's HTTP server alone. It loads the seed data beside it
 * (stubs/server/seed: categories, messages, about-us pages) and answers the forms the app posts
 * with JSON replies, code 0 for success and a message. Start it with
 *   java stubs/server/messageserver/MessageServer.java <port> [seed dir]
 * and point the app at it with -Dmessagefever.host=http://127.0.0.1:<port>/apis
 */
package messageserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class MessageServer {

    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class Category {
        int id, orderBy, active;
        String name, updated, colour;
    }

    static class Message {
        int id, catId, likes, dislike;
        String created, text;
    }

    /** A request the server refuses: code above 0 and why. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Path seed;
    private final HttpServer http;
    private final List<Category> categories = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<Integer, String> pages = new HashMap<>();
    private final Map<String, Integer> notificationFlags = new HashMap<>();
    private final Map<String, Integer> restrictedFlags = new HashMap<>();
    /** The feedback received, as "mail: message". */
    public final List<String> feedback = new ArrayList<>();

    public MessageServer(int port, Path seed) throws IOException {
        this.seed = seed;
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        new MessageServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/server/seed"));
        System.out.println("MessageServer listening on http://127.0.0.1:" + port + "/apis");
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed data: the likes, device flags and feedback received are forgotten. */
    public synchronized void reset() throws IOException {
        categories.clear();
        messages.clear();
        pages.clear();
        notificationFlags.clear();
        restrictedFlags.clear();
        feedback.clear();
        for (String[] f : rows("categories.tsv")) {
            Category c = new Category();
            c.id = Integer.parseInt(f[0]);
            c.name = f[1];
            c.orderBy = Integer.parseInt(f[2]);
            c.active = Integer.parseInt(f[3]);
            c.updated = f[4];
            c.colour = f[5];
            categories.add(c);
        }
        for (String[] f : rows("messages.tsv")) {
            Message m = new Message();
            m.id = Integer.parseInt(f[0]);
            m.catId = Integer.parseInt(f[1]);
            m.likes = Integer.parseInt(f[2]);
            m.dislike = Integer.parseInt(f[3]);
            m.created = LocalDate.now().minusDays(Integer.parseInt(f[4])).atTime(9, 0).plusMinutes(m.id)
                    .format(TIMESTAMP);
            m.text = f[5];
            messages.add(m);
        }
        for (String[] f : rows("pages.tsv"))
            pages.put(Integer.parseInt(f[0]), f[1]);
    }

    private List<String[]> rows(String file) throws IOException {
        return Files.readAllLines(seed.resolve(file), StandardCharsets.UTF_8).stream()
                .filter(line -> !line.isEmpty() && !line.startsWith("#"))
                .map(line -> line.split("\t", -1)).collect(Collectors.toList());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/images/")) {
            sendImage(exchange, name);
            return;
        }
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String host = exchange.getRequestHeaders().getFirst("Host");
        String reply;
        int status = 200;
        try {
            synchronized (this) {
                reply = answer(name, form, "http://" + host + path.substring(0, path.lastIndexOf('/')));
            }
        } catch (Refused e) {
            status = e.code == 404 ? 404 : 200;
            reply = "{\"code\":" + e.code + ",\"message\":" + quote(e.getMessage()) + "}";
        }
        send(exchange, status, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private String answer(String name, Map<String, String> form, String base) throws Refused {
        switch (name) {
            case "sync.php":
                return sync(form, base);
            case "get_page_new.php":
                return listing(form);
            case "search_msg.php":
                return search(form);
            case "rate.php":
                return rate(form);
            case "feedback.php":
                String mail = need(form, "feedback_mail"), text = need(form, "feedback_msg");
                feedback.add(mail + ": " + text);
                System.out.println("MessageServer feedback from " + mail + ": " + text);
                return ok("Thank you for your feedback");
            case "get_notification.php":
                notificationFlags.put(need(form, "udId"), number(form, "notification"));
                return ok("Notification setting saved");
            case "get_restricted.php":
                restrictedFlags.put(need(form, "udId"), number(form, "restricted"));
                return ok("Restricted setting saved");
            case "get_pages.php":
                StringBuilder json = new StringBuilder();
                pages.keySet().stream().sorted().forEach(id -> json.append(json.length() > 0 ? "," : "")
                        .append("{\"id\":").append(id).append(",\"description\":").append(quote(pages.get(id))).append('}'));
                return "{\"code\":0,\"message\":\"\",\"pages\":[" + json + "]}";
            default:
                throw new Refused(404, "No such API: " + name);
        }
    }

    /** Totals, this device's flags and the categories changed since last_updated. */
    private String sync(Map<String, String> form, String base) throws Refused {
        String since = need(form, "last_updated").replace('+', ' ');
        String udId = form.getOrDefault("udId", "");
        StringBuilder json = new StringBuilder();
        for (Category c : categories) {
            if (c.updated.compareTo(since) <= 0)
                continue;
            long total = messages.stream().filter(m -> m.catId == c.id).count();
            json.append(json.length() > 0 ? "," : "").append("{\"id\":").append(c.id)
                    .append(",\"name\":").append(quote(c.name)).append(",\"order_by\":").append(c.orderBy)
                    .append(",\"image\":").append(quote(base + "/images/" + c.id + ".png"))
                    .append(",\"active\":").append(c.active).append(",\"totalcounter\":").append(total).append('}');
        }
        return "{\"code\":0,\"message\":\"\",\"timestamp\":" + quote(LocalDateTime.now().format(TIMESTAMP))
                + ",\"totalcat\":" + categories.stream().filter(c -> c.active == 1).count()
                + ",\"totalmsg\":" + messages.size()
                + ",\"notification\":" + notificationFlags.getOrDefault(udId, 1)
                + ",\"restricted\":" + restrictedFlags.getOrDefault(udId, 0)
                + ",\"category\":[" + json + "]}";
    }

    /** A page of a category: 0 all newest first, 1 random, 2 most liked first. */
    private String listing(Map<String, String> form) throws Refused {
        int catId = number(form, "cat_id"), page = number(form, "page_no"), type = number(form, "search_type");
        List<Message> found = messages.stream().filter(m -> m.catId == catId).collect(Collectors.toList());
        if (type == 1)
            Collections.shuffle(found);
        else if (type == 2)
            found.sort(Comparator.comparingInt((Message m) -> m.likes).reversed().thenComparing(NEWEST));
        else
            found.sort(NEWEST);
        return page(found, page);
    }

    /** A page of the messages of a category that hold the text, newest first. */
    private String search(Map<String, String> form) throws Refused {
        int catId = number(form, "cat_id"), page = number(form, "page_no");
        String text = need(form, "msg").toLowerCase();
        List<Message> found = messages.stream()
                .filter(m -> m.catId == catId && m.text.toLowerCase().contains(text))
                .sorted(NEWEST).collect(Collectors.toList());
        return page(found, page);
    }

    private String rate(Map<String, String> form) throws Refused {
        int id = number(form, "msg_id"), rate = number(form, "rate");
        for (Message m : messages) {
            if (m.id == id) {
                m.likes += rate;
                return "{\"code\":0,\"message\":\"Rated\",\"like\":" + m.likes + "}";
            }
        }
        throw new Refused(2, "No such message: " + id);
    }

    private static final Comparator<Message> NEWEST =
            Comparator.comparing((Message m) -> m.created).thenComparingInt(m -> m.id).reversed();

    private static String page(List<Message> found, int page) {
        StringBuilder json = new StringBuilder();
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        for (Message m : found.subList(Math.min(from, found.size()), Math.min(from + PAGE_SIZE, found.size())))
            json.append(json.length() > 0 ? "," : "").append("{\"id\":").append(m.id)
                    .append(",\"msg\":").append(quote(m.text)).append(",\"cat_id\":").append(m.catId)
                    .append(",\"likes\":").append(m.likes).append(",\"created\":").append(quote(m.created))
                    .append(",\"dislike\":").append(m.dislike).append('}');
        return "{\"code\":0,\"message\":\"\",\"msg\":[" + json + "]}";
    }

    private static String ok(String message) {
        return "{\"code\":0,\"message\":" + quote(message) + "}";
    }

    private static String need(Map<String, String> form, String key) throws Refused {
        String value = form.get(key);
        if (value == null || value.trim().isEmpty())
            throw new Refused(1, "Missing field: " + key);
        return value;
    }

    private static int number(Map<String, String> form, String key) throws Refused {
        try {
            return Integer.parseInt(need(form, key).trim());
        } catch (NumberFormatException e) {
            throw new Refused(1, "Not a number: " + key);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\')
                out.append('\\').append(ch);
            else if (ch < 0x20)
                out.append(String.format("\\u%04x", (int) ch));
            else
                out.append(ch);
        }
        return out.append('"').toString();
    }

    /** A category's image: a square of its colour. */
    private void sendImage(HttpExchange exchange, String name) throws IOException {
        String colour = null;
        synchronized (this) {
            for (Category c : categories)
                if (name.equals(c.id + ".png"))
                    colour = c.colour;
        }
        if (colour == null) {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
