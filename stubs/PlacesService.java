// Stand-in of the places web service, answering from stubs/places.txt: java stubs/PlacesService.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlacesService {

    record Place(String id, String title, double lat, double lon, String category, String vicinity) {}

    record Review(String placeId, int rating, String title, String description, String user) {}

    /** An error answer: its HTTP status and message. */
    static class Fault extends RuntimeException {
        final int status;

        Fault(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final String BASE = "/places/v1/";
    static final List<Place> PLACES = new ArrayList<>();
    static final List<Review> REVIEWS = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        for (String line : Files.readAllLines(Path.of(args.length > 1 ? args[1] : "stubs/places.txt"))) {
            String[] f = line.split("\t");
            if (f[0].equals("place")) {
                PLACES.add(new Place(f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4]), f[5], f[6]));
            } else if (f[0].equals("review")) {
                REVIEWS.add(new Review(f[1], Integer.parseInt(f[2]), f[3], f[4], f[5]));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, PlacesService::handle);
        server.start();
        System.out.println("places stand-in at http://localhost:" + server.getAddress().getPort() + BASE);
    }

    static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            body = answer(exchange);
        } catch (Fault fault) {
            status = fault.status;
            body = "{\"status\": " + status + ", \"message\": " + quote(fault.getMessage()) + "}";
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"status\": 400, \"message\": " + quote(String.valueOf(e)) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static String answer(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath().substring(BASE.length());
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<>();
        StringBuilder self = new StringBuilder("http://" + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI().getPath());
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            if (!kv[0].equals("app_id") && !kv[0].equals("app_code") && !kv[0].equals("offset")) {
                self.append(self.indexOf("?") < 0 ? '?' : '&').append(pair);
            }
        }
        if (isEmpty(params.get("app_id")) || isEmpty(params.get("app_code"))) {
            throw new Fault(401, "app_id and app_code are required");
        }
        int offset = params.containsKey("offset") ? Integer.parseInt(params.get("offset")) : 0;

        if (path.startsWith("places/") && path.endsWith("/media/reviews")) {
            String id = path.substring("places/".length(), path.length() - "/media/reviews".length());
            if (PLACES.stream().noneMatch(p -> p.id().equals(id))) {
                throw new Fault(404, "no place " + id);
            }
            List<String> items = new ArrayList<>();
            for (Review r : REVIEWS) {
                if (r.placeId().equals(id)) {
                    items.add("{\"rating\": " + r.rating() + ", \"title\": " + quote(r.title())
                            + ", \"description\": " + quote(r.description())
                            + ", \"user\": {\"name\": " + quote(r.user()) + "}}");
                }
            }
            return "{" + page(items, 3, offset, self) + "}";
        }

        String text = params.get("q");
        String at = params.get("at");
        String in = params.get("in");
        if (at == null && in == null) {
            throw new Fault(400, "at or in is required");
        }
        double[] origin = at != null ? numbers(at.split(";")[0]) : center(in);
        List<Place> found = new ArrayList<>();
        if (path.equals("suggest") || path.equals("discover/search")) {
            if (isEmpty(text)) {
                throw new Fault(400, "q is required");
            }
            String lower = text.toLowerCase();
            for (Place p : PLACES) {
                boolean match = path.equals("suggest")
                        ? (" " + p.title().toLowerCase()).contains(" " + lower)
                        : (p.title() + " " + p.category()).toLowerCase().contains(lower);
                if (match && (in == null || inside(p, in))) {
                    found.add(p);
                }
            }
        } else {
            int radius = switch (path) {
                case "discover/explore" -> 5000;
                case "discover/here" -> 200;
                case "discover/around" -> 1000;
                default -> throw new Fault(404, "no such path " + path);
            };
            String cat = params.get("cat");
            for (Place p : PLACES) {
                boolean ofCategory = isEmpty(cat) || List.of(cat.split(",")).contains(p.category());
                boolean near = in != null ? inside(p, in) : distance(origin, p) <= radius;
                if (ofCategory && near) {
                    found.add(p);
                }
            }
        }
        found.sort(Comparator.comparingDouble(p -> distance(origin, p)));

        List<String> items = new ArrayList<>();
        if (path.equals("suggest")) {
            for (Place p : found.subList(0, Math.min(5, found.size()))) {
                items.add(quote(p.title()));
            }
            return "{\"suggestions\": [" + String.join(", ", items) + "]}";
        }
        for (Place p : found) {
            items.add("{\"id\": " + quote(p.id()) + ", \"title\": " + quote(p.title())
                    + ", \"position\": [" + p.lat() + ", " + p.lon() + "], \"vicinity\": " + quote(p.vicinity())
                    + ", \"category\": {\"id\": " + quote(p.category()) + "}}");
        }
        return "{\"results\": {" + page(items, 5, offset, self) + "}}";
    }

    /** The items from offset, size of them, and the next page's address when more are left. */
    static String page(List<String> items, int size, int offset, StringBuilder self) {
        List<String> shown = items.subList(Math.min(offset, items.size()), Math.min(offset + size, items.size()));
        String page = "\"items\": [" + String.join(", ", shown) + "]";
        if (offset + size < items.size()) {
            page += ", \"next\": " + quote(self + (self.indexOf("?") < 0 ? "?" : "&") + "offset=" + (offset + size));
        }
        return page;
    }

    /** Whether a place lies in a circle "lat,lon;r=R" or a box "west,south,east,north". */
    static boolean inside(Place p, String in) {
        if (in.contains(";r=")) {
            return distance(numbers(in.split(";")[0]), p) <= Double.parseDouble(in.split(";r=")[1]);
        }
        double[] box = numbers(in);
        return p.lon() >= box[0] && p.lat() >= box[1] && p.lon() <= box[2] && p.lat() <= box[3];
    }

    static double[] center(String in) {
        if (in.contains(";r=")) {
            return numbers(in.split(";")[0]);
        }
        double[] box = numbers(in);
        return new double[] {(box[1] + box[3]) / 2, (box[0] + box[2]) / 2};
    }

    static double[] numbers(String list) {
        String[] parts = list.split(",");
        double[] values = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Double.parseDouble(parts[i].trim());
        }
        return values;
    }

    /** Great-circle distance in metres from lat,lon to a place. */
    static double distance(double[] from, Place p) {
        double dLat = Math.toRadians(p.lat() - from[0]);
        double dLon = Math.toRadians(p.lon() - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(p.lat())) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
