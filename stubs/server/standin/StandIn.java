// Stand-in of the app's servers for tests and the start command: HTTPS on 127.0.0.1:443 for the
// host names in stubs/hosts, answering each endpoint from stubs/server/data.json and from what
// earlier requests stored, and serving the files under stubs/server/files.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIn {

    /** One endpoint: the text it answers for a request. */
    public interface Endpoint {
        String answer(Request request) throws Exception;
    }

    /** A request as the stand-in received it. */
    public static final class Request {
        public final String host, path, method;
        public final byte[] body;
        public final Map<String, String> params = new HashMap<String, String>();
        public final Map<String, byte[]> files = new HashMap<String, byte[]>();

        Request(String host, String path, String method, byte[] body) {
            this.host = host;
            this.path = path;
            this.method = method;
            this.body = body;
        }

        public String param(String name) {
            String value = params.get(name);
            return value != null ? value : "";
        }
    }

    static final Path ROOT = Paths.get("stubs", "server");
    static final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    static final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    public static final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    public static JSONObject data;
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        data = new JSONObject(new String(Files.readAllBytes(ROOT.resolve("data.json")), StandardCharsets.UTF_8));
        Endpoints.register();
        Boards.register();
        Members.register();
        Members.registerLottery();
        Lists.register();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = "standin".toCharArray();
        try (InputStream in = new FileInputStream("stubs/standin.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS tables read EC parameters once, which Conscrypt (Robolectric's first
        // provider) can't give for every curve: build them without it.
        Provider conscrypt = Security.getProvider("Conscrypt");
        Security.removeProvider("Conscrypt");
        ssl.createSSLEngine();
        if (conscrypt != null) {
            Security.insertProviderAt(conscrypt, 1);
        }
        try {
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", StandIn::handle);
            server.start();
        } catch (BindException e) {
            // another class loader of this JVM already serves the port
        }
        started = true;
    }

    /** Sets the endpoint's answer; gives back the one it replaces. */
    public static Endpoint on(String hostAndPath, Endpoint endpoint) {
        return endpoints.put(hostAndPath, endpoint);
    }

    /** The latest request to the path, or null. */
    public static Request last(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).path.equals(path)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(host, path, exchange.getRequestMethod(), exchange.getRequestBody().readAllBytes());
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9), request);
        } else if (request.body.length > 0) {
            parseForm(new String(request.body, StandardCharsets.ISO_8859_1), request.params);
        }
        requests.add(request);
        byte[] answer;
        String contentType = "application/json; charset=UTF-8";
        Endpoint endpoint = endpoints.get(host + path);
        Path file = ROOT.resolve("files").resolve(path.substring(1)).normalize();
        try {
            if (endpoint != null) {
                answer = endpoint.answer(request).getBytes(StandardCharsets.UTF_8);
            } else if (uploads.containsKey(path)) {
                answer = uploads.get(path);
                contentType = "image/jpeg";
            } else if (file.startsWith(ROOT.resolve("files")) && Files.isRegularFile(file)) {
                answer = Files.readAllBytes(file);
                contentType = URLConnection.guessContentTypeFromName(file.toString());
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType != null ? contentType : "application/octet-stream", answer);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(String boundary, Request request) {
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headerEnd + 4, part.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, headerEnd).contains("filename=\"")) {
                request.files.put(name, bytes);
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static JSONObject result(int code) throws Exception {
        return new JSONObject().put("RESULT", code);
    }
}
