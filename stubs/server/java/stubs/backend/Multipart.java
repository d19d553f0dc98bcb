package stubs.backend;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in backend (test tree only): reads one named part out of a multipart/form-data body.
 */
final class Multipart {
    static final class Part {
        byte[] bytes;
        String fileName;
    }

    private Multipart() {
    }

    /**
     * Finds the first part whose Content-Disposition holds name="<name>" exactly. It strips every
     * quote from the boundary and expects CRLF after each delimiter. It returns null when there is
     * no boundary, when it reaches the closing delimiter or when a part is cut off.
     */
    static Part find(byte[] body, String contentType, String name) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return null;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                return null;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                return null;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                return null;
            }
            int dataEnd = next - 2; // CRLF before the delimiter
            String disp = "";
            for (String h : headers.split("\r\n")) {
                if (h.toLowerCase().startsWith("content-disposition")) {
                    disp = h;
                }
            }
            if (disp.contains("name=\"" + name + "\"")) {
                Part part = new Part();
                part.bytes = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
                int f = disp.indexOf("filename=\"");
                if (f >= 0) {
                    part.fileName = disp.substring(f + 10, disp.indexOf('"', f + 10));
                }
                return part;
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
