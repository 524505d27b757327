// Stand-in for the game's two servers (the time server and the purchase verification server),
// written for this game from its callers (roa/util/TimeUtils, iab/PurchaseVerifier and
// iab/VerifyResponseHandler). It runs on this machine only; LocalHostsSetting points the game's
// URLs at it. The store it asks about purchases is the billing stand-in (IabHelper).
package stubserver;

import com.android.vending.billing.util.IabHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Answers on 127.0.0.1:
 * <ul>
 * <li>{@code /api/zombieage/time.php} (GET or POST): its clock as {@code MM/dd/yyyy HH:mm:ss} in the
 * clock's time zone.</li>
 * <li>{@code /api/iab/gps/verify.php} (form POST of package, sku, token):
 * {@code {"result":{...},"sku":"<sku>"}} when the store issued that token for that sku of that
 * package; {@code {"error":99}} (wrong request) when one is missing, {@code {"error":3}} (invalid
 * value) when one is malformed or the store never issued the token.</li>
 * </ul>
 */
public final class StubServer {
    public static final String TIME_PATH = "/api/zombieage/time.php";
    public static final String VERIFY_PATH = "/api/iab/gps/verify.php";

    /** Codes the game's VerifyResponseHandler maps to WrongRequest and InvalidValue. */
    static final int ERROR_WRONG_REQUEST = 99;
    static final int ERROR_INVALID_VALUE = 3;

    private static final Pattern PACKAGE = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)+");
    private static final Pattern SKU = Pattern.compile("[a-z0-9][a-z0-9._]*");
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z0-9._:-]+");
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss", Locale.US);

    private final HttpServer server;
    private final Clock clock;

    private StubServer(Clock clock) throws IOException {
        this.clock = clock;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(TIME_PATH, this::answerTime);
        server.createContext(VERIFY_PATH, this::answerVerify);
        server.start();
    }

    /** Starts a server on a free loopback port, telling the time of the system clock. */
    public static StubServer start() throws IOException {
        return start(Clock.systemDefaultZone());
    }

    /** Starts a server on a free loopback port, telling the time of the given clock. */
    public static StubServer start(Clock clock) throws IOException {
        return new StubServer(clock);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answerTime(HttpExchange exchange) throws IOException {
        readBody(exchange);
        send(exchange, "text/plain", ZonedDateTime.now(clock).format(TIME_FORMAT) + "\n");
    }

    private void answerVerify(HttpExchange exchange) throws IOException {
        Map<String, String> form;
        try {
            form = parseForm(readBody(exchange));
        } catch (IllegalArgumentException e) {
            // A broken %-escape.
            send(exchange, "application/json", "{\"error\":" + ERROR_INVALID_VALUE + "}");
            return;
        }
        String packageName = form.get("package");
        String sku = form.get("sku");
        String token = form.get("token");
        String reply;
        if (packageName == null || sku == null || token == null) {
            reply = "{\"error\":" + ERROR_WRONG_REQUEST + "}";
        } else if (!PACKAGE.matcher(packageName).matches() || !SKU.matcher(sku).matches()
                || !TOKEN.matcher(token).matches() || !IabHelper.isIssued(packageName, sku, token)) {
            reply = "{\"error\":" + ERROR_INVALID_VALUE + "}";
        } else {
            // The values are well formed, so they hold no character that needs escaping.
            reply = "{\"result\":{\"packageName\":\"" + packageName + "\",\"productId\":\"" + sku
                    + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0},\"sku\":\"" + sku + "\"}";
        }
        send(exchange, "application/json", reply);
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
