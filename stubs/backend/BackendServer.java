// Stand-in for the app's backend server, which can't be had here: it answers the calls of
// io.zaltalia.rdr2map.backend.api.Api from memory, on the JDK alone, on localhost at the port of the
// api_url setting. Run it from the project's root: java stubs/backend/BackendServer.java
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class BackendServer {

    /** A registered user; a new one tracks the game data's first two categories and has found its first two locations. */
    private static final class Account {
        String username;
        String password;
        String token = UUID.randomUUID().toString();
        Set<Integer> trackedCategories;
        List<Integer> foundLocationIds;
    }

    private final HttpServer server;
    private final List<Integer> categoryIds;
    private final List<Integer> locationIds;
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private LocalDate nazarDate = today();
    private List<String> nazarFilters = List.of();

    public static void main(String[] args) throws IOException {
        start();
    }

    /** Starts the server on the api_url setting's port, with the bundled game data. */
    public static BackendServer start() throws IOException {
        Matcher url = Pattern.compile("name=\"api_url\">([^<]*)<").matcher(Files.readString(Path.of("src/main/res/values/values.xml")));
        url.find();
        return new BackendServer(URI.create(url.group(1)).getPort(), Files.readString(Path.of("src/main/assets/game_data.json")));
    }

    private BackendServer(int port, String gameData) throws IOException {
        int categories = gameData.indexOf("\"categories\"");
        categoryIds = ids(gameData.substring(categories, gameData.indexOf(']', categories)));
        locationIds = ids(gameData.substring(gameData.indexOf("\"locations\"")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The Nazar cycle that the server holds: its date and its filters. */
    public synchronized void setNazarCycle(LocalDate date, List<String> filters) {
        nazarDate = date;
        nazarFilters = filters;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Account account = authorization == null ? null : accountsByToken.get(authorization.replaceFirst("^Bearer ", ""));
        int status = 200;
        String body = null;
        if (method.equals("POST") && path.equals("/register")) {
            if (accountsByEmail.containsKey(form.get("email"))) {
                status = 409;
            } else {
                account = new Account();
                account.username = form.get("username");
                account.password = form.get("password");
                account.trackedCategories = new LinkedHashSet<>(categoryIds.subList(0, Math.min(2, categoryIds.size())));
                account.foundLocationIds = new ArrayList<>(locationIds.subList(0, Math.min(2, locationIds.size())));
                accountsByEmail.put(form.get("email"), account);
                accountsByToken.put(account.token, account);
                body = json(account);
            }
        } else if (method.equals("POST") && path.equals("/login")) {
            account = accountsByEmail.get(form.get("email"));
            if (account == null || !account.password.equals(form.get("password"))) {
                status = 401;
            } else {
                body = json(account);
            }
        } else if (method.equals("GET") && path.equals("/nazar")) {
            body = "{\"validForToday\":" + nazarDate.equals(today()) + ",\"filters\":["
                    + nazarFilters.stream().map(BackendServer::string).collect(Collectors.joining(",")) + "]}";
        } else if (account == null) {
            status = 401;
        } else if (method.equals("GET") && path.equals("/user")) {
            body = json(account);
        } else if (method.equals("DELETE") && path.startsWith("/user/categories/")) {
            account.trackedCategories.remove(Integer.valueOf(path.substring("/user/categories/".length())));
            status = 204;
        } else {
            status = 404;
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    private static List<Integer> ids(String json) {
        Matcher matcher = Pattern.compile("\"id\"\\s*:\\s*(\\d+)").matcher(json);
        List<Integer> ids = new ArrayList<>();
        while (matcher.find()) {
            ids.add(Integer.valueOf(matcher.group(1)));
        }
        return ids;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String string(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String json(Account account) {
        return "{\"authToken\":" + string(account.token) + ",\"username\":" + string(account.username)
                + ",\"isPro\":false,\"locations\":[],\"notes\":[],\"trackedCategories\":" + account.trackedCategories
                + ",\"foundLocationIds\":" + account.foundLocationIds + "}";
    }
}
