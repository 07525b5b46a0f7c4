/*
 * Part of the working replacement for the app's API server (see ApiServer): the pictures it makes
 * and keeps (uploads, a generated search catalogue, resized and rendered copies), its built-in
 * places and countries, the superlative lists of the config, and link scraping (the page's title).
 */
package apiserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Media {
    /** name, kind (photo or art), keywords, two gradient colours, shape. */
    static final String[][] CATALOG = {
        {"sunset", "photo", "sun sunset evening sky orange warm", "#FF7E5F", "#FEB47B", "circle"},
        {"ocean", "photo", "sea ocean water beach blue wave summer", "#2193B0", "#6DD5ED", "waves"},
        {"mountain", "photo", "mountain hill snow nature hike", "#606C88", "#3F4C6B", "peaks"},
        {"forest", "photo", "forest tree green nature wood", "#134E5E", "#71B280", "peaks"},
        {"city", "photo", "city building night street urban", "#232526", "#414345", "blocks"},
        {"night", "photo", "night star moon sky dark", "#0F2027", "#2C5364", "dots"},
        {"flower", "photo", "flower spring garden pink", "#EE9CA7", "#FFDDE1", "circle"},
        {"pizza", "photo", "pizza food dinner lunch cheese", "#F7971E", "#FFD200", "circle"},
        {"confetti", "art", "party fun confetti happy celebrate", "#FC466B", "#3F5EFB", "dots"},
        {"stripes", "art", "stripes pattern lines", "#00B09B", "#96C93D", "stripes"},
        {"love", "art", "love heart red", "#CB356B", "#BD3F32", "circle"},
        {"grid", "art", "grid pattern squares geometry", "#8E2DE2", "#4A00E0", "blocks"},
    };

    /** name, address, latitude, longitude. */
    static final String[][] PLACES = {
        {"Central Station", "1 Station Square", "37.7793", "-122.4193"},
        {"Harbor Pier", "39 Harbor Walk", "37.8087", "-122.4098"},
        {"City Library", "100 Library Street", "37.7790", "-122.4159"},
        {"Riverside Park", "Riverside Drive", "37.7694", "-122.4862"},
        {"Old Town Square", "Old Town", "37.7955", "-122.4063"},
        {"Museum of Modern Art", "151 Gallery Street", "37.7857", "-122.4011"},
        {"Main Street Bakery", "220 Main Street", "37.7920", "-122.3937"},
        {"Hilltop Lookout", "Summit Road", "37.7544", "-122.4477"},
        {"Union Stadium", "24 Stadium Way", "37.7786", "-122.3893"},
        {"Lakeside Cafe", "7 Lake Street", "37.8044", "-122.2712"},
        {"University Campus", "110 Campus Plaza", "37.8719", "-122.2585"},
        {"Airport Terminal 1", "Terminal Road", "37.6213", "-122.3790"},
    };

    /** country code, name, calling code. */
    static final String[][] COUNTRIES = {
        {"AU", "Australia", "61"}, {"BR", "Brazil", "55"}, {"CA", "Canada", "1"}, {"FR", "France", "33"},
        {"DE", "Germany", "49"}, {"IN", "India", "91"}, {"IT", "Italy", "39"}, {"JP", "Japan", "81"},
        {"MX", "Mexico", "52"}, {"NL", "Netherlands", "31"}, {"ES", "Spain", "34"}, {"SE", "Sweden", "46"},
        {"GB", "United Kingdom", "44"}, {"US", "United States", "1"},
    };

    /** list name, then text and background colour pairs (text is white). */
    static final String[][] SUPERLATIVES = {
        {"compose", "THE BEST", "#FF82BA00", "THE WORST", "#FFEBAE00", "I LOVE", "#FFF1544C", "WE SHOULD", "#FF1DABFB",
            "NEVER AGAIN", "#FF8E44AD", "FINALLY", "#FF16A085"},
        {"profile", "I AM", "#FF82BA00", "I LOVE", "#FFF1544C", "MY FAVORITE", "#FF1DABFB", "I WISH", "#FFEBAE00"},
        {"response", "ME TOO", "#FF82BA00", "NOPE", "#FFF1544C", "SO TRUE", "#FF1DABFB", "BETTER", "#FFEBAE00"},
    };

    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, byte[]> catalog = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> links = new ConcurrentHashMap<>();

    Media() {
        for (String[] c : CATALOG) {
            catalog.put(c[0] + ".png", drawCatalogImage(c));
        }
    }

    private static byte[] drawCatalogImage(String[] c) {
        int s = 480;
        BufferedImage img = new BufferedImage(s, s, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, Color.decode(c[3]), 0, s, Color.decode(c[4])));
        g.fillRect(0, 0, s, s);
        g.setColor(new Color(255, 255, 255, 150));
        Random random = new Random(c[0].hashCode());
        switch (c[5]) {
            case "circle":
                g.fillOval(s / 4, s / 4, s / 2, s / 2);
                break;
            case "waves":
                g.setStroke(new BasicStroke(10));
                for (int y = s / 3; y < s; y += 60) {
                    for (int x = -60; x < s; x += 120) {
                        g.drawArc(x, y, 120, 60, 0, 180);
                    }
                }
                break;
            case "peaks":
                for (int i = 0; i < 4; i++) {
                    int x = i * s / 3 - 40;
                    g.fillPolygon(new Polygon(new int[] {x, x + 120, x + 240}, new int[] {s, s / 3 + random.nextInt(80), s}, 3));
                }
                break;
            case "blocks":
                for (int x = 10; x < s; x += 70) {
                    int h = 80 + random.nextInt(s / 2);
                    g.fillRect(x, s - h, 55, h);
                }
                break;
            case "dots":
                for (int i = 0; i < 60; i++) {
                    int r = 6 + random.nextInt(20);
                    g.fillOval(random.nextInt(s), random.nextInt(s), r, r);
                }
                break;
            default:
                for (int x = -s; x < s; x += 60) {
                    g.fillPolygon(new Polygon(new int[] {x, x + 30, x + s + 30, x + s}, new int[] {0, 0, s, s}, 4));
                }
        }
        g.dispose();
        return encode(img, "png");
    }

    static byte[] encode(BufferedImage img, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Catalogue images of the given kind (null for both) whose keywords one of the term's words starts. */
    List<Map<String, Object>> search(String base, String kind, String term) {
        String[] words = term == null ? new String[0] : term.toLowerCase(Locale.US).trim().split("\\s+");
        List<Map<String, Object>> results = new ArrayList<>();
        for (String[] c : CATALOG) {
            if (kind != null && !kind.equals(c[1])) {
                continue;
            }
            boolean match = words.length == 0 || words[0].isEmpty();
            for (String w : words) {
                for (String k : c[2].split(" ")) {
                    match |= !w.isEmpty() && k.startsWith(w);
                }
            }
            if (match) {
                String url = base + "/images/catalog/" + c[0] + ".png";
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("imageURL", url);
                r.put("thumbnailURL", base + "/images/proxy?url=" + ApiServer.enc(url) + "&width=160&height=160");
                results.add(r);
            }
        }
        return results;
    }

    /** Scales an image to width (and height, or keeping its aspect when 0) as JPEG. */
    static byte[] resize(byte[] source, int width, int height) throws IOException {
        BufferedImage in = ImageIO.read(new ByteArrayInputStream(source));
        if (in == null) {
            throw new IOException("not an image");
        }
        int w = width > 0 ? width : in.getWidth();
        int h = height > 0 ? height : Math.max(1, in.getHeight() * w / in.getWidth());
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(in, 0, 0, w, h, null);
        g.dispose();
        return encode(out, "jpg");
    }

    /** The shareable picture of a post: its image with the superlative band on top and the text below. */
    static byte[] render(byte[] image, String superlative, String text, Color band) throws IOException {
        int s = 640;
        BufferedImage out = new BufferedImage(s, s, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        BufferedImage in = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        if (in != null) {
            g.drawImage(in, 0, 0, s, s, null);
        } else {
            g.setColor(Color.DARK_GRAY);
            g.fillRect(0, 0, s, s);
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
        if (superlative != null) {
            g.setColor(band);
            g.fillRect(0, 40, g.getFontMetrics().stringWidth(superlative) + 40, 60);
            g.setColor(Color.WHITE);
            g.drawString(superlative, 20, 86);
        }
        if (text != null) {
            g.setColor(new Color(0, 0, 0, 140));
            g.fillRect(0, s - 100, s, 100);
            g.setColor(Color.WHITE);
            g.drawString(text, 20, s - 36);
        }
        g.dispose();
        return encode(out, "jpg");
    }

    /** A street map of sorts around the position (its streets follow from it), with a pin at the centre. */
    static byte[] map(double lat, double lng, int width, int height) {
        int w = Math.max(1, Math.min(width, 2048)), h = Math.max(1, Math.min(height, 2048));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEDE9E0));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(6));
        Random random = new Random(Double.hashCode(lat) * 31L + Double.hashCode(lng));
        for (int i = 0; i < 6; i++) {
            g.drawLine(random.nextInt(w), 0, random.nextInt(w), h);
            g.drawLine(0, random.nextInt(h), w, random.nextInt(h));
        }
        g.setColor(new Color(0xE53935));
        g.fillOval(w / 2 - 8, h / 2 - 8, 16, 16);
        g.dispose();
        return encode(img, "png");
    }

    /** A colour in the app's JSON form, {"alpha":0..1,"red","green","blue":0..255}, from "#AARRGGBB". */
    static Map<String, Object> color(String hex) {
        long v = Long.parseLong(hex.substring(1), 16);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("alpha", ((v >> 24) & 255) / 255.0);
        c.put("red", (v >> 16) & 255);
        c.put("green", (v >> 8) & 255);
        c.put("blue", v & 255);
        return c;
    }

    static Color parseColor(Object json, Color fallback) {
        if (json instanceof String && ((String) json).matches("#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?")) {
            String h = ((String) json).substring(1);
            return h.length() == 6 ? new Color(Integer.parseInt(h, 16)) : new Color((int) Long.parseLong(h, 16), true);
        }
        if (json instanceof Map && ((Map<?, ?>) json).get("red") instanceof Number) {
            Map<?, ?> m = (Map<?, ?>) json;
            return new Color(((Number) m.get("red")).intValue(), ((Number) m.get("green")).intValue(),
                    ((Number) m.get("blue")).intValue(), (int) Math.round(((Number) m.get("alpha")).doubleValue() * 255));
        }
        return fallback;
    }

    static byte[] fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(3000);
        c.setReadTimeout(3000);
        c.setRequestProperty("User-Agent", "apiserver");
        try (InputStream in = c.getInputStream()) {
            return in.readNBytes(2 << 20);
        } finally {
            c.disconnect();
        }
    }

    /** Reads the page's title, description and image; a page that can't be read gives status 0 and no title. */
    Map<String, Object> scrape(String url) {
        Map<String, Object> cached = links.get(url);
        if (cached != null) {
            return cached;
        }
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("url", url);
        String page = null;
        try {
            page = new String(fetch(url), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            System.out.println("[apiserver] link scrape failed for " + url + ": " + e);
        }
        String title = page == null ? null : find(page, "(?is)<title[^>]*>(.*?)</title>");
        link.put("title", title != null ? title : meta(page, "og:title"));
        link.put("description", meta(page, "og:description") != null ? meta(page, "og:description") : meta(page, "description"));
        link.put("objectType", meta(page, "og:type") != null ? meta(page, "og:type") : "website");
        String host = null;
        try {
            host = new URL(url).getHost();
        } catch (IOException e) {
            // stays null
        }
        link.put("siteName", meta(page, "og:site_name") != null ? meta(page, "og:site_name") : host);
        link.put("thumbnailURL", meta(page, "og:image"));
        link.put("status", page != null ? 1 : 0);
        if (page != null) {
            links.put(url, link);
        }
        return link;
    }

    private static String meta(String page, String name) {
        return page == null ? null
                : find(page, "(?is)<meta[^>]+(?:property|name)=[\"']" + Pattern.quote(name) + "[\"'][^>]*content=[\"']([^\"']*)[\"']");
    }

    private static String find(String page, String regex) {
        Matcher m = Pattern.compile(regex).matcher(page);
        return m.find() ? m.group(1).trim().replaceAll("\\s+", " ").replace("&amp;", "&") : null;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Places whose name or address holds the query, nearest first when a position is given. */
    static List<Map<String, Object>> places(String query, final Double lat, final Double lng) {
        String q = query == null ? "" : query.toLowerCase(Locale.US).trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = 0; i < PLACES.length; i++) {
            String[] p = PLACES[i];
            if ((p[0] + " " + p[1]).toLowerCase(Locale.US).contains(q)) {
                Map<String, Object> place = new LinkedHashMap<>();
                place.put("id", i + 1);
                place.put("lat", Double.parseDouble(p[2]));
                place.put("long", Double.parseDouble(p[3]));
                place.put("dataSource", 1);
                place.put("dataSourceId", "builtin-" + (i + 1));
                place.put("name", p[0]);
                place.put("address", p[1]);
                found.add(place);
            }
        }
        if (lat != null && lng != null) {
            found.sort(Comparator.comparingDouble(
                    p -> distanceKm(lat, lng, (Double) p.get("lat"), (Double) p.get("long"))));
        }
        return found;
    }

    static List<Map<String, Object>> countries() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : COUNTRIES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("callingCode", c[2]);
            m.put("name", c[1]);
            m.put("countryCode", c[0]);
            list.add(m);
        }
        return list;
    }

    static Map<String, Object> superlativeLists() {
        Map<String, Object> lists = new LinkedHashMap<>();
        for (String[] l : SUPERLATIVES) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i < l.length; i += 2) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("text", l[i]);
                s.put("style", theme("#FFFFFFFF", l[i + 1]));
                list.add(s);
            }
            lists.put(l[0], list);
        }
        return lists;
    }

    static Map<String, Object> theme(String color, String background) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("color", color(color));
        t.put("backgroundColor", color(background));
        return t;
    }

    /** The style the config gives a superlative text, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> styleOf(String superlative) {
        for (Object list : superlativeLists().values()) {
            for (Map<String, Object> s : (List<Map<String, Object>>) list) {
                if (s.get("text").equals(superlative)) {
                    return (Map<String, Object>) s.get("style");
                }
            }
        }
        return null;
    }
}
