/*
 * Stand-in for the MediaLive backends, which can't be had here: SDP, MDS (BTV, VOD, search), PVR,
 * CDG and the image host. One plain socket server on 127.0.0.1 (any free port) answers what the
 * clients send, computed from the request and from stubs/data.json. It takes origin-form and
 * absolute-form request targets, so runs point the JVM's http.proxyHost/http.proxyPort at it and
 * the app keeps its configured addresses. Each backend is routed by its base path.
 */
package com.telnovel.medialive.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** One backend behind a base path. */
    interface Part {
        Answer answer(Request request) throws IOException;
    }

    /** A parsed request; path is what follows the backend's base path. */
    static class Request {
        String method;
        String path;
        String query = "";
        String body = "";
        Map<String, List<String>> params = new LinkedHashMap<>();

        String param(String name) {
            List<String> values = params.get(name);
            return values == null ? null : values.get(0);
        }
    }

    static class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer json(Object content) {
            return json(200, content);
        }

        static Answer json(int status, Object content) {
            return new Answer(status, "application/json", new Gson().toJson(content).getBytes(StandardCharsets.UTF_8));
        }
    }

    final JsonObject data;
    /** Epoch seconds at start; programme times in the data are offsets from it. */
    public final long startSeconds = System.currentTimeMillis() / 1000;
    /** Signed-on tokens and the account each belongs to. */
    final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** Every request target seen, in order: method, path and query. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    final SdpStandIn sdp = new SdpStandIn(this);
    final MdsStandIn mds;

    private final Map<String, Part> routes = new LinkedHashMap<>();
    private final ServerSocket socket;

    public StandInServer() throws IOException {
        try (FileReader reader = new FileReader("stubs/data.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        mds = new MdsStandIn(this);
        final byte[] placeholder = Files.readAllBytes(Paths.get("stubs/placeholder.png"));
        routes.put("/ms25gen/sdp/", sdp);
        routes.put("/ms25gen/metadata/delivery/CMS4X/", mds);
        routes.put("/ms25gen/metadata/search/", mds::search);
        routes.put("/ms25gen/pvr/", new PvrStandIn(this));
        routes.put("/ms25gen/contentdiscovery/v1/", new CdgStandIn(this));
        routes.put("/ms25gen/images/", request -> new Answer(200, "image/png", placeholder));
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Sends this JVM's plain HTTP requests for other hosts through the stand-in. */
    public StandInServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(port()));
        return this;
    }

    /** The billing stand-in answers unpaid unless a test's own call sets this. */
    public void setPurchaseAccepted(boolean accepted) {
        sdp.purchaseAccepted = accepted;
    }

    public void close() throws IOException {
        socket.close();
    }

    String newToken(JsonObject account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** A JSON object parameter; none or an empty one reads as {}. */
    static JsonObject object(String text) {
        return text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** The first element of the data list whose value at the dotted path reads as value. */
    JsonObject find(String list, String path, String value) {
        JsonArray found = select(array(list), path, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** The elements whose value at the dotted path reads as value. */
    static JsonArray select(JsonArray list, String path, String value) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : list) {
            JsonElement found = MdsStandIn.at(element, path);
            if (found != null && found.isJsonPrimitive() && found.getAsString().equals(value)) {
                selected.add(element);
            }
        }
        return selected;
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                new Thread(() -> serve(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            String[] line = readLine(in).split(" ");
            int length = 0;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            Request request = new Request();
            request.method = line[0];
            request.body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            String target = line[1];
            if (target.startsWith("http://")) {
                int slash = target.indexOf('/', 7);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            requests.add(request.method + " " + target);
            int mark = target.indexOf('?');
            String path = mark < 0 ? target : target.substring(0, mark);
            if (mark >= 0) {
                request.query = target.substring(mark + 1);
                for (String pair : request.query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        request.params.computeIfAbsent(pair.substring(0, eq), k -> new ArrayList<>())
                                .add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            Answer answer = new Answer(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            for (Map.Entry<String, Part> route : routes.entrySet()) {
                if (path.startsWith(route.getKey())) {
                    request.path = path.substring(route.getKey().length());
                    // One answer at a time, as the parts share the data in memory.
                    Answer routed;
                    synchronized (this) {
                        routed = route.getValue().answer(request);
                    }
                    if (routed != null) {
                        answer = routed;
                    }
                    break;
                }
            }
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + answer.status + " " + (answer.status < 300 ? "OK" : "Error")
                    + "\r\nContent-Type: " + answer.type + "\r\nContent-Length: " + answer.body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(answer.body);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
