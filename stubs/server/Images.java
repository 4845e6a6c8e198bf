/*
 * Part of the stand-in for the app's own server (not the real server).
 */
package server;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Placeholder pictures: /img/NAME[.png|.jpg][_WxH][.png|.jpg] is a PNG of W×H (400×400 when no
 * size is given) in one solid colour derived from NAME, so the same goods picture has the same
 * colour at every size (the app appends "_400x400.jpg" to a goods' itempic).
 */
final class Images {

    private static final Pattern NAME = Pattern.compile(
            "([A-Za-z0-9._\\-]+?)(?:\\.(?:png|jpe?g))?(?:_(\\d{1,4})x(\\d{1,4}))?(?:\\.(?:png|jpe?g))?");
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Images() {
    }

    /** The PNG for the file name after /img/, or null if it is not a picture name. */
    static byte[] png(String file) {
        Matcher m = NAME.matcher(file);
        if (!m.matches()) {
            return null;
        }
        String name = m.group(1);
        int w = m.group(2) == null ? 400 : Math.max(1, Math.min(1600, Integer.parseInt(m.group(2))));
        int h = m.group(3) == null ? 400 : Math.max(1, Math.min(1600, Integer.parseInt(m.group(3))));
        String key = name + "_" + w + "x" + h;
        byte[] png = CACHE.get(key);
        if (png == null) {
            if (CACHE.size() > 500) {
                CACHE.clear();
            }
            png = draw(colour(name), w, h);
            CACHE.put(key, png);
        }
        return png;
    }

    static int colour(String name) {
        int hash = name.hashCode();
        float hue = (hash & 0xffff) / 65535f;
        float saturation = 0.35f + ((hash >>> 16) & 0xff) / 255f * 0.3f;
        return Color.HSBtoRGB(hue, saturation, 0.9f) & 0xffffff;
    }

    private static byte[] draw(int rgb, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[w];
        java.util.Arrays.fill(row, rgb);
        for (int y = 0; y < h; y++) {
            img.setRGB(0, y, w, 1, row, 0, w);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The URL of a picture: a full URL stays, "/x" is on the server, a bare name is /img/name_WxH.png. */
    static String url(String base, String name, int w, int h) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        if (name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        if (name.startsWith("/")) {
            return base + name.substring(1);
        }
        return base + "img/" + name + "_" + w + "x" + h + ".png";
    }
}
