package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stub server (stand-in for the geocoder's suggest, findAddressCandidates and reverseGeocode):
 * answers from the place list shipped beside it (places.tsv: id, name, address, lat, lng, one
 * place a line, tab separated). Suggestions match the typed text as a prefix of the name or the
 * address from the start of any of their words; the magicKey of a suggestion is the place id;
 * reverse geocoding gives the nearest place.
 */
final class Geocoder {

    static final class Place {
        final String id, name, address;
        final double lat, lng;

        Place(String[] cols) {
            id = cols[0].trim();
            name = cols[1].trim();
            address = cols[2].trim();
            lat = Double.parseDouble(cols[3].trim());
            lng = Double.parseDouble(cols[4].trim());
        }

        String label() {
            return name.isEmpty() || name.equals(address) ? address : name + ", " + address;
        }
    }

    final List<Place> places = new ArrayList<>();

    Geocoder(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            places.add(new Place(line.split("\t")));
        }
    }

    private static boolean matches(Place p, String text) {
        String t = text.trim().toLowerCase(Locale.ROOT);
        if (t.isEmpty()) {
            return false;
        }
        for (String field : new String[]{p.name, p.address, p.label()}) {
            String f = field.toLowerCase(Locale.ROOT);
            for (int i = 0; i < f.length(); i++) {
                boolean wordStart = i == 0 || f.charAt(i - 1) == ' ' || f.charAt(i - 1) == ',';
                if (wordStart && f.startsWith(t, i)) {
                    return true;
                }
            }
        }
        return false;
    }

    JsonObject suggest(String text, int max) {
        JsonArray out = new JsonArray();
        for (Place p : places) {
            if (out.size() >= max) {
                break;
            }
            if (text != null && matches(p, text)) {
                JsonObject s = new JsonObject();
                s.addProperty("text", p.label());
                s.addProperty("magicKey", p.id);
                s.addProperty("isCollection", false);
                out.add(s);
            }
        }
        JsonObject o = new JsonObject();
        o.add("suggestions", out);
        return o;
    }

    JsonObject candidates(String magicKey, String text) {
        JsonArray out = new JsonArray();
        for (Place p : places) {
            boolean hit = magicKey != null && !magicKey.isEmpty()
                    ? p.id.equals(magicKey)
                    : text != null && (matches(p, text) || p.label().equalsIgnoreCase(text.trim()));
            if (hit) {
                JsonObject c = new JsonObject();
                c.addProperty("address", p.label());
                c.add("location", xy(p.lng, p.lat));
                // Every candidate gets the fixed score 100 in this stub. A geocoder's own
                // candidates carry a score that falls as the match with the input text gets
                // weaker.
                c.addProperty("score", 100);
                out.add(c);
            }
        }
        JsonObject o = new JsonObject();
        JsonObject sr = new JsonObject();
        sr.addProperty("wkid", 4326);
        o.add("spatialReference", sr);
        o.add("candidates", out);
        return o;
    }

    /** location is "x,y" (longitude first); null when it cannot be read or there are no places. */
    JsonObject reverse(String location) {
        if (location == null || places.isEmpty()) {
            return null;
        }
        String[] xy = location.split(",");
        double x, y;
        try {
            x = Double.parseDouble(xy[0].trim());
            y = Double.parseDouble(xy[1].trim());
        } catch (RuntimeException e) {
            return null;
        }
        Place best = null;
        double bestKm = Double.MAX_VALUE;
        for (Place p : places) {
            double km = Store.distanceKm(y, x, p.lat, p.lng);
            if (km < bestKm) {
                bestKm = km;
                best = p;
            }
        }
        JsonObject address = new JsonObject();
        address.addProperty("Match_addr", best.address);
        address.addProperty("LongLabel", best.label());
        JsonObject o = new JsonObject();
        o.add("address", address);
        o.add("location", xy(best.lng, best.lat));
        return o;
    }

    private static JsonObject xy(double x, double y) {
        JsonObject l = new JsonObject();
        l.addProperty("x", x);
        l.addProperty("y", y);
        return l;
    }
}
