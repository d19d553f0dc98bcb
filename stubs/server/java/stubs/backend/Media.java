package stubs.backend;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in backend (test tree only): files under /files/. Uploads are kept in memory; the seed's
 * pictures and sounds, and the try-listen speech, are made on request (a plain coloured picture,
 * a tone whose length follows the text), since there are no real recordings here.
 */
final class Media {
    private Media() {
    }

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** Keeps an upload and gives its address. */
    static String saveUpload(Store store, byte[] bytes, String fileName, String kind) {
        String ext = "bin";
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        }
        String name = "up/" + kind + "/" + store.newId() + "." + ext;
        store.files.put(name, new Store.Blob(bytes, typeOf(ext)));
        return store.baseUrl + "files/" + name;
    }

    static String typeOf(String ext) {
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "m4a":
                return "audio/mp4";
            case "mp3":
                return "audio/mpeg";
            case "wav":
                return "audio/wav";
            default:
                return "application/octet-stream";
        }
    }

    /** The upload behind one of this server's addresses, or null. */
    static Store.Blob uploaded(Store store, String url) {
        if (url == null || !url.startsWith(store.baseUrl + "files/")) {
            return null;
        }
        return store.files.get(url.substring((store.baseUrl + "files/").length()));
    }

    static Store.Blob get(Store store, String path, Map<String, String> query) throws IOException {
        String rel = path.substring("files/".length());
        Store.Blob up = store.files.get(rel);
        if (up != null) {
            return up;
        }
        String name = rel.substring(rel.lastIndexOf('/') + 1);
        String ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        if (rel.startsWith("tts/")) {
            JsonObject s = store.speech.get(name.replace(".wav", ""));
            if (s == null) {
                return null;
            }
            return new Store.Blob(speech(Json.s(s, "text")), "audio/wav");
        }
        if (rel.startsWith("seed/")) {
            if (ext.equals("png") || ext.equals("jpg")) {
                return new Store.Blob(picture(name), "image/png");
            }
            if (ext.equals("wav") || ext.equals("mp3") || ext.equals("m4a")) {
                return new Store.Blob(tone(name.hashCode(), 1500), "audio/wav");
            }
        }
        return null;
    }

    static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color(80 + Math.abs(h % 150), 80 + Math.abs((h >> 8) % 150), 80 + Math.abs((h >> 16) % 150)));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillOval(20, 20, 24, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One short tone per character of the text (punctuation is a pause): its length follows the text. */
    static byte[] speech(String text) {
        int rate = 16000;
        int perChar = rate * 120 / 1000;
        String clean = text == null ? "" : text.replaceAll("\\[[^]]*]", "");
        int n = Math.max(1, clean.length());
        short[] pcm = new short[n * perChar];
        for (int i = 0; i < clean.length(); i++) {
            char c = clean.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                double f = 220 + (c % 24) * 20;
                for (int j = 0; j < perChar * 3 / 4; j++) {
                    pcm[i * perChar + j] = (short) (Math.sin(2 * Math.PI * f * j / rate) * 6000);
                }
            }
        }
        return wav(pcm, rate);
    }

    static byte[] tone(int seed, int ms) {
        int rate = 16000;
        short[] pcm = new short[rate * ms / 1000];
        double f = 200 + Math.abs(seed % 400);
        for (int j = 0; j < pcm.length; j++) {
            pcm[j] = (short) (Math.sin(2 * Math.PI * f * j / rate) * 5000);
        }
        return wav(pcm, rate);
    }

    static byte[] wav(short[] pcm, int rate) {
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length * 2);
        for (short s : pcm) {
            b.putShort(s);
        }
        return b.array();
    }

    /**
     * Text written into a picture: a JPEG comment (COM) or a PNG tEXt/iTXt chunk. This is all the
     * "recognition" the stand-in does: a picture without such text reads as no text.
     */
    static String embeddedText(byte[] img) {
        if (img == null || img.length < 8) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if ((img[0] & 0xff) == 0xFF && (img[1] & 0xff) == 0xD8) {
            int i = 2;
            while (i + 4 < img.length && (img[i] & 0xff) == 0xFF) {
                int marker = img[i + 1] & 0xff;
                int len = ((img[i + 2] & 0xff) << 8) | (img[i + 3] & 0xff);
                if (marker == 0xFE) {
                    sb.append(new String(img, i + 4, Math.max(0, Math.min(len - 2, img.length - i - 4)), StandardCharsets.UTF_8));
                }
                if (marker == 0xDA) {
                    break;
                }
                i += 2 + len;
            }
        } else if ((img[0] & 0xff) == 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G') {
            int i = 8;
            while (i + 8 <= img.length) {
                int len = ((img[i] & 0xff) << 24) | ((img[i + 1] & 0xff) << 16) | ((img[i + 2] & 0xff) << 8) | (img[i + 3] & 0xff);
                String type = new String(img, i + 4, 4, StandardCharsets.US_ASCII);
                if (len < 0 || i + 8 + len > img.length) {
                    break;
                }
                if (type.equals("tEXt") || type.equals("iTXt")) {
                    String chunk = new String(img, i + 8, len, StandardCharsets.UTF_8);
                    int z = chunk.lastIndexOf('\0');
                    sb.append(z >= 0 ? chunk.substring(z + 1) : chunk);
                }
                i += 12 + len;
            }
        }
        return sb.toString().trim();
    }
}
