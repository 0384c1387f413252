/*
 * Stand-in for the app's layouts backend, which can't be had here. It serves the six GET
 * endpoints the app reads, from the invented records in backend-data.json (test classpath),
 * filtered and grouped by the path's hall or category; an unknown hall or category gives empty
 * lists, an unknown path 404. Pictures come from images/ beside the data file (test classpath):
 * a GET under /img/uploads/ gets the file that the path's last segment (a record's image) names,
 * and the video site's /vi/{video_id}/hqdefault.jpg gets {video_id}.png; a name with no file 404s.
 *
 * The JSON goes over https only (plain http gets 404 for it), with a certificate for the four data
 * hosts that the JDK's keytool makes once per JVM; pictures go over either. A second port answers
 * the proxy's CONNECT and carries the tunnel's TLS bytes to an HttpsServer behind it.
 *
 * In a test:  BackendStandIn b = BackendStandIn.start(0); b.useAsProxy(); ... b.stop();
 * useAsProxy() points the JVM's http.proxyHost/http.proxyPort here, https.proxyHost/
 * https.proxyPort at the CONNECT port and javax.net.ssl.trustStore at the certificate, so the
 * app's fixed http(s)://*.example URLs (HttpURLConnection, OkHttp, Retrofit, Picasso) reach this
 * server without being resolved. Alone (prints its two ports):
 *   java -cp <classes>:<gson.jar> com.solritec.mapcoc.stubs.BackendStandIn 8080
 *   curl -x http://127.0.0.1:8080 http://maps.example/img/uploads/layouts/hall12/war/war.png
 *   curl -k -x http://127.0.0.1:<CONNECT port> https://coc.backend.example/contents/get_data/12
 */
package com.solritec.mapcoc.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.function.Predicate;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStandIn {
    /** The certificate and its key, one per JVM: HTTPS clients keep the trust they first read. */
    private static final File KEYS = new File(System.getProperty("java.io.tmpdir"),
            "backend-stand-in-" + ProcessHandle.current().pid() + ".p12");
    private static final String PASSWORD = "stand-in";
    private final JsonObject data;
    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket tunnel;
    private final int port;

    private BackendStandIn(int port) throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) throw new IOException("backend-data.json not on the classpath");
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tls.createContext("/", this::handle);
        tls.start();
        tunnel = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (true) {
                Socket client = tunnel.accept();
                daemon(() -> tunnel(client));
            }
        });
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendStandIn start(int port) throws IOException { return new BackendStandIn(port); }

    public int port() { return port; }

    /** The port that answers CONNECT, the https proxy. */
    public int tunnelPort() { return tunnel.getLocalPort(); }

    /** Stops the servers and clears the proxy and trust properties if they still point at them. */
    public void stop() {
        server.stop(0);
        tls.stop(0);
        try { tunnel.close(); } catch (IOException ignored) { }
        if (String.valueOf(port).equals(System.getProperty("http.proxyPort"))
                && "127.0.0.1".equals(System.getProperty("http.proxyHost"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        if (String.valueOf(tunnelPort()).equals(System.getProperty("https.proxyPort"))
                && "127.0.0.1".equals(System.getProperty("https.proxyHost"))) {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
        }
    }

    /** Sends this JVM's http and https requests (any host) to this server and trusts its certificate. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnelPort()));
        System.setProperty("javax.net.ssl.trustStore", KEYS.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
    }

    /** A TLS context with the certificate for the data hosts, which keytool makes on first use. */
    private static SSLContext tlsContext() throws IOException {
        try {
            if (!KEYS.exists()) {
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                        "-genkeypair", "-keyalg", "RSA", "-dname", "CN=backend stand-in",
                        "-ext", "SAN=dns:coc.backend.example,dns:layouts.example,dns:content.example,dns:videos.example",
                        "-storetype", "PKCS12", "-keystore", KEYS.getPath(), "-storepass", PASSWORD)
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (keytool.waitFor() != 0) throw new IOException("keytool failed");
                KEYS.deleteOnExit();
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(KeyStore.getInstance(KEYS, PASSWORD.toCharArray()), PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            context.createSSLEngine();  // SunJSSE must set up its TLS before Robolectric puts Conscrypt first
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** Answers a CONNECT with 200, then carries the bytes both ways between it and the HttpsServer. */
    private void tunnel(Socket client) throws IOException {
        try (client; Socket target = new Socket("127.0.0.1", tls.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int last = 0; last != 0x0d0a0d0a; ) {  // the request head ends with an empty line
                int b = in.read();
                if (b < 0) return;
                last = last << 8 | b;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> {
                in.transferTo(target.getOutputStream());
                target.shutdownOutput();
            });
            target.getInputStream().transferTo(client.getOutputStream());
        }
    }

    private interface IoWork { void run() throws IOException; }

    /** Runs work on a daemon thread; an IOException (such as a closed socket) just ends it. */
    private static void daemon(IoWork work) {
        Thread thread = new Thread(() -> {
            try { work.run(); } catch (IOException ignored) { }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Proxied requests carry absolute-form targets: route on the path only.
        String path = exchange.getRequestURI().getPath();
        boolean get = "GET".equals(exchange.getRequestMethod());
        // Pictures: a record's image under /img/uploads/, a video's thumbnail under /vi/.
        String picture = path.startsWith("/img/uploads/") && !path.endsWith("/") ? path.substring(path.lastIndexOf('/') + 1)
                : path.matches("/vi/[^/]+/hqdefault\\.jpg") ? path.split("/")[2] + ".png" : null;
        byte[] image = get && picture != null ? image(picture) : null;
        // The data only over TLS: a data fetch left on plain http gets 404.
        JsonElement body = get && image == null && exchange instanceof HttpsExchange ? route(path) : null;
        byte[] bytes = image != null ? image : (body == null ? "{\"error\":\"not found\"}" : body.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image != null
                ? URLConnection.guessContentTypeFromName(picture) : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(image == null && body == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The bytes of images/name on the classpath, or null when there is no such file. */
    private static byte[] image(String name) throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/images/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** The answer for a path, or null for an unknown path. */
    private JsonElement route(String path) {
        String[] p = path.replaceAll("/+$", "").split("/");  // "/a/b/x" -> "", a, b, x
        String route = p.length == 4 ? "/" + p[1] + "/" + p[2] + "/*" : String.join("/", p);
        String arg = p.length == 4 ? p[3] : null;
        JsonObject out = new JsonObject();
        switch (route) {
            case "/contents/get_data/*":
                for (String type : new String[] {"war", "farming", "trophy", "hybrid"}) {
                    out.add(type, select("layouts", is("hall", arg).and(is("type", type)), "Layout",
                            "id", "hall", "type", "image", "download", "view", "like", "layout_link", "cc_troops"));
                }
                return out;
            case "/builder_bases/get_data/*":
                out.add("bases", select("builder_bases", is("hall", arg), "BuilderBase",
                        "id", "hall", "title", "image", "download", "view", "like", "layout_link"));
                return out;
            case "/funny_layouts/get_funny_layouts":
                return select("funny_layouts", r -> true, "FunnyLayout",
                        "id", "title", "image", "download", "view", "like", "layout_link");
            case "/contents/get_guides/*":
                out.add("guides", select("guides", is("category", arg), "Guide", "title", "content", "image"));
                return out;
            case "/videos/get_data/*":
                out.add("videos", select("videos", is("hall", arg), "Video", "title", "video_id"));
                return out;
            case "/builder_videos/get_data":
                out.add("videos", select("builder_videos", r -> true, "BuilderVideo", "title", "video_id"));
                return out;
            default:
                return null;
        }
    }

    /** The data file's records in list that pass keep, each as {wrapper: {fields...}}. */
    private JsonArray select(String list, Predicate<JsonObject> keep, String wrapper, String... fields) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject record = e.getAsJsonObject();
            if (!keep.test(record)) continue;
            JsonObject item = new JsonObject(), wrapped = new JsonObject();
            for (String f : fields) item.add(f, record.get(f));
            wrapped.add(wrapper, item);
            result.add(wrapped);
        }
        return result;
    }

    private static Predicate<JsonObject> is(String key, String value) {
        return r -> r.has(key) && r.get(key).getAsString().equals(value);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on 127.0.0.1:" + backend.port() + " (the http proxy for http://*.example)"
                + " and 127.0.0.1:" + backend.tunnelPort() + " (the https proxy, CONNECT, for https://*.example)");
    }
}
