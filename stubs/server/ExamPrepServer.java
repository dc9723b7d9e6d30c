// Stand-in for the app's own server, which can't be had here. It serves over HTTPS, on 127.0.0.1,
// the three GET endpoints of Services/APIService.java, answering JSON lists of the items of its
// data file ({"notifications": [...], "updates": [...]}, objects under the field names that
// Utilize.message reads).
// Run: java stubs/server/ExamPrepServer.java DATA.json KEYSTORE STOREPASS [PORT]
// It prints "listening" once it serves, and a line for each request.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Every handler answers 200 with a JSON array. The lists are read from the data file once at
 * startup, so later edits to the file are not seen.
 */
public class ExamPrepServer {

    /**
     * Holds the tokens registered during this process, in arrival order. Each access is
     * synchronized on the set.
     */
    private static final Set<String> tokens = new LinkedHashSet<>();

    public static void main(String[] args) throws Exception {
        String data = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        List<String> notifications = objects(data, "notifications");
        List<String> updates = objects(data, "updates");

        char[] password = args[2].toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The same password opens the key store and its key. KeyStore.getInstance(File, char[])
        // detects the store type from the file.
        keys.init(KeyStore.getInstance(new File(args[1]), password), password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        int port = args.length > 3 ? Integer.parseInt(args[3]) : 443;
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/androidapps/registerdevice", exchange -> {
            String token = query(exchange, "RegisterToken");
            String done;
            synchronized (tokens) {
                // A repeated token, null included, answers "already registered".
                done = tokens.add(token) ? "registered " : "already registered ";
            }
            System.out.println("token " + token);
            // Backslashes are escaped before quotes, so the backslash added for a quote is not
            // doubled: a"b becomes a\"b.
            reply(exchange, Collections.singletonList(
                    "{\"responses\":\"" + (done + token).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"));
        });
        server.createContext("/androidapps/getnotifications",
                exchange -> reply(exchange, newer(notifications, "notificationid", query(exchange, "LastNotification"))));
        server.createContext("/androidapps/updateads",
                exchange -> reply(exchange, newer(updates, "updatetime", query(exchange, "LastUpdate"))));
        // The listening line is printed only after start(), since StubServer takes it as the sign
        // that requests can be served.
        server.start();
        System.out.println("listening on " + port);
    }

    /**
     * The items whose field, a number, is greater than the marker, in the file's order; a marker
     * that is not a number means all.
     */
    private static List<String> newer(List<String> items, String field, String marker) {
        List<String> answer = new ArrayList<>();
        long after;
        try {
            // A missing parameter gives null from query, which also throws NumberFormatException
            // here, so every item is returned.
            after = Long.parseLong(marker);
        } catch (NumberFormatException e) {
            after = Long.MIN_VALUE;
        }
        // Matches the field's leading digits, quoted or not. With marker 5, items whose
        // notificationid is "3" and 7 yield only the second. Items that lack the field or hold a
        // non-numeric value are left out.
        Pattern value = Pattern.compile("\"" + field + "\"\\s*:\\s*\"?(-?\\d+)");
        for (String item : items) {
            Matcher matcher = value.matcher(item);
            if (matcher.find() && Long.parseLong(matcher.group(1)) > after) {
                answer.add(item);
            }
        }
        return answer;
    }

    /**
     * The objects of the list that the data file holds under the name, as they are written.
     */
    private static List<String> objects(String data, String name) {
        List<String> objects = new ArrayList<>();
        // Only the first list with that name is read, and a missing name gives an empty list.
        Matcher list = Pattern.compile("\"" + name + "\"\\s*:\\s*\\[").matcher(data);
        if (!list.find()) {
            return objects;
        }
        // Braces are counted only outside strings. start marks the opening brace of the current
        // top-level object.
        int depth = 0, start = 0;
        boolean inString = false;
        for (int i = list.end(); i < data.length(); i++) {
            char c = data.charAt(i);
            if (inString) {
                if (c == '\\') {
                    // Skips the escaped character, so \" inside a string does not end it.
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' && depth++ == 0) {
                start = i;
            } else if (c == '}' && --depth == 0) {
                objects.add(data.substring(start, i + 1));
            } else if (c == ']' && depth == 0) {
                break;
            }
        }
        return objects;
    }

    private static String query(HttpExchange exchange, String name) {
        // The raw query is split before decoding, so an encoded & or = inside a value does not
        // break the pairs.
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            // The limit of 2 keeps any = in the value. A name without = gives an empty value, and
            // the first matching pair wins.
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name)) {
                return URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, List<String> items) throws java.io.IOException {
        System.out.println(exchange.getRequestURI() + " -> " + items.size() + " items");
        // Items are joined as written into one array, and no items give [].
        byte[] body = ("[" + String.join(",", items) + "]").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
