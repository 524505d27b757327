// Run/test setting for the stand-in of the game's servers (StubServer): it points the game's two
// server hosts at a StubServer on this machine. It belongs to runs and tests, not to the game.
package stubserver;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Installs (once per JVM) a URL stream handler factory for http and https. URLs on the game's server
 * hosts open a plain http connection to 127.0.0.1 on the port last given to {@link #pointAt}, so
 * https needs no certificate; every other URL opens as it would without this setting.
 * <p>
 * The port is kept in a system property, because the JVM keeps the first factory for good, also
 * across the class loaders Robolectric makes.
 */
public final class LocalHostsSetting {
    /** The hosts the game's code names: the time server and the verification server. */
    static final String[] HOSTS = {"studio.example", "store-api.example"};
    private static final String PORT_PROPERTY = "stubserver.port";
    private static final String INSTALLED_PROPERTY = "stubserver.installed";
    /** Made before the factory is installed, so they hold the JVM's own handlers. */
    private static final URL HTTP_BASE = url("http://localhost/");
    private static final URL HTTPS_BASE = url("https://localhost/");

    private LocalHostsSetting() {
    }

    /** Points both hosts at the given server. */
    public static void pointAt(StubServer server) {
        pointAt(server.getPort());
    }

    /** Points both hosts at 127.0.0.1:port. */
    public static synchronized void pointAt(int port) {
        System.setProperty(PORT_PROPERTY, String.valueOf(port));
        if (System.getProperty(INSTALLED_PROPERTY) == null) {
            final Handler http = new Handler(HTTP_BASE);
            final Handler https = new Handler(HTTPS_BASE);
            URL.setURLStreamHandlerFactory(protocol ->
                    "http".equals(protocol) ? http : "https".equals(protocol) ? https : null);
            System.setProperty(INSTALLED_PROPERTY, "true");
        }
    }

    /** Leaves the hosts unmapped again: their URLs go out to the network, where they never resolve. */
    public static void clear() {
        System.clearProperty(PORT_PROPERTY);
    }

    private static URL url(String spec) {
        try {
            return new URL(spec);
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Handler extends URLStreamHandler {
        /** A URL holding the JVM's own handler for this protocol; other hosts open through it. */
        private final URL base;

        Handler(URL base) {
            this.base = base;
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            return openConnection(url, null);
        }

        @Override
        protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
            String port = System.getProperty(PORT_PROPERTY);
            if (port != null && isMapped(url.getHost())) {
                // A URL made from a context of the same protocol keeps the context's handler.
                URL local = new URL(HTTP_BASE, "http://127.0.0.1:" + port + url.getFile());
                return local.openConnection(Proxy.NO_PROXY);
            }
            URL same = new URL(base, url.toExternalForm());
            return proxy == null ? same.openConnection() : same.openConnection(proxy);
        }

        private static boolean isMapped(String host) {
            for (String mapped : HOSTS) {
                if (mapped.equalsIgnoreCase(host)) {
                    return true;
                }
            }
            return false;
        }
    }
}
