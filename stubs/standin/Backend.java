// Stand-in backend (the app's servers can't be had): a small HTTP server on loopback that answers
// the app's Retrofit calls, the tus uploads and the media URLs from real in-memory state. Data that
// another party would create (reference options, jobs, auditions, plans...) is seeded from the
// JSON files beside this class and then changed by the requests.
// start() points the app's service URLs at it through the system properties the app reads.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    /** The setting RetroFitClient reads for its base URL. */
    public static final String BASE_URL_PROPERTY = "selftape.base_url";

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String regex, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static Backend instance;

    public final String baseUrl;
    public Accounts accounts;
    public Files files;
    public Profiles profiles;
    public Headshots headshots;
    public Resumes resumes;
    public Media media;
    public Tus tus;
    public Projects projects;
    public Jobs jobs;
    public Auditions auditions;
    public Shares shares;
    public Plans plans;
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    /** Every request seen, "METHOD /path", for tests that check what the app sent. */
    public final List<String> log = new ArrayList<>();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        reset();
    }

    /** Starts the server once per process and points the app's URLs at it. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(BASE_URL_PROPERTY, instance.baseUrl);
            System.setProperty("selftape.tus_url", instance.baseUrl + "bulkupload/tus.axd");
        }
        return instance;
    }

    /** Forgets every change: back to the seeded state. */
    public synchronized void reset() {
        routes.clear();
        log.clear();
        accounts = new Accounts(this);
        files = new Files(this);
        profiles = new Profiles(this);
        headshots = new Headshots(this);
        resumes = new Resumes(this);
        media = new Media(this);
        tus = new Tus(this);
        projects = new Projects(this);
        jobs = new Jobs(this);
        auditions = new Auditions(this);
        shares = new Shares(this);
        plans = new Plans(this);
        accounts.register();
        files.register();
        profiles.register();
        headshots.register();
        resumes.register();
        media.register();
        tus.register();
        projects.register();
        jobs.register();
        auditions.register();
        shares.register();
        plans.register();
    }

    public synchronized void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, regex, true, handler));
    }

    /** A route that needs no bearer token. */
    public synchronized void open(String method, String regex, Handler handler) {
        routes.add(new Route(method, regex, false, handler));
    }

    /** A route that answers before the usual ones, e.g. with a gateway's error page. */
    public synchronized void first(String method, String regex, Handler handler) {
        routes.add(0, new Route(method, regex, false, handler));
    }

    /** Reads a seed file that lies beside this class. */
    public static JsonElement seed(String name) {
        InputStream in = Backend.class.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("missing seed file " + name);
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey(), String.join(",", h.getValue()));
            }
            String path = exchange.getRequestURI().getRawPath();
            Request request = new Request(exchange.getRequestMethod(), path,
                    exchange.getRequestURI().getRawQuery(), headers, body);
            response = dispatch(request);
        } catch (HttpError e) {
            response = Response.error(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.error(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (response.contentType != null) exchange.getResponseHeaders().set("Content-Type", response.contentType);
        boolean noBody = response.body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(response.status, noBody ? -1 : response.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
        exchange.close();
    }

    private Response dispatch(Request request) throws Exception {
        Route found = null;
        boolean pathKnown = false;
        synchronized (this) {
            log.add(request.method + " " + request.path);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(request.path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method.equalsIgnoreCase(request.method)) continue;
                request.match = m;
                found = route;
                break;
            }
        }
        if (found == null) {
            return Response.error(pathKnown ? 405 : 404, "No such service: " + request.method + " " + request.path);
        }
        if (found.auth) request.account = accounts.authenticate(request);
        synchronized (this) {
            return found.handler.handle(request);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
