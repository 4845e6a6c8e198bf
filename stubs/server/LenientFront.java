/*
 * Part of the stand-in for the app's own server (not the real server).
 */
package server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * The public port. It hands each connection on to the JDK HTTP server byte for byte, except that
 * it percent-encodes the characters of a request target that java.net.URI refuses (the JDK
 * server answers 400 to those before any handler sees them): the app asks for GOODS_DESC with a
 * raw {"id":".."} in the query.
 */
final class LenientFront {

    private static final String REFUSED = "\"<>\\^`{|}[]";

    private final ServerSocket server;
    private final int backendPort;
    private final ExecutorService pool;
    private volatile boolean closed;

    LenientFront(int port, int backendPort, ExecutorService pool) throws IOException {
        this.backendPort = backendPort;
        this.pool = pool;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(port));
        pool.execute(this::acceptLoop);
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        closed = true;
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket client = server.accept();
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                if (!closed) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client; Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort)) {
            pool.execute(() -> pipe(backend, c));
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = new BufferedOutputStream(backend.getOutputStream());
            for (String line; (line = readLine(in)) != null; ) {
                if (line.isEmpty()) {
                    continue;
                }
                writeLine(out, fixRequestLine(line));
                long length = 0;
                boolean chunked = false;
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    writeLine(out, h);
                    String lower = h.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-length:")) {
                        length = Long.parseLong(lower.substring(15).trim());
                    } else if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) {
                        chunked = true;
                    }
                }
                writeLine(out, "");
                if (chunked) {
                    copyChunked(in, out);
                } else {
                    copy(in, out, length);
                }
                out.flush();
            }
            backend.shutdownOutput();
            // The answer pipe closes both sockets once the backend has said all it has to say.
            synchronized (c) {
                while (!c.isClosed()) {
                    c.wait(30000);
                }
            }
        } catch (IOException | RuntimeException | InterruptedException ignored) {
            // The client or the backend went away: both sockets close here.
        }
    }

    /** Copies the backend's answers back to the client, then closes the client. */
    private static void pipe(Socket backend, Socket client) {
        try {
            InputStream in = backend.getInputStream();
            OutputStream out = client.getOutputStream();
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            synchronized (client) {
                try {
                    client.close();
                } catch (IOException ignored) {
                }
                client.notifyAll();
            }
        }
    }

    static String fixRequestLine(String line) {
        int first = line.indexOf(' ');
        int last = line.lastIndexOf(' ');
        if (first < 0 || last <= first) {
            return line;
        }
        String target = line.substring(first + 1, last);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < target.length(); i++) {
            char ch = target.charAt(i);
            boolean escape = ch == '%' && isHex(target, i + 1) && isHex(target, i + 2);
            if (ch == '%' && !escape) {
                sb.append("%25");
            } else if (ch <= 0x20 || ch >= 0x7f || REFUSED.indexOf(ch) >= 0) {
                sb.append(String.format("%%%02X", (int) ch & 0xff));
            } else {
                sb.append(ch);
            }
        }
        return line.substring(0, first + 1) + sb + line.substring(last);
    }

    private static boolean isHex(String s, int i) {
        return i < s.length() && Character.digit(s.charAt(i), 16) >= 0;
    }

    /** A line up to LF without the CR, read as ISO-8859-1 (one char a byte); null at the end. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            if (line.size() > 65536) {
                throw new IOException("line too long");
            }
            line.write(b);
        }
        if (b < 0 && line.size() == 0) {
            return null;
        }
        String s = new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static void writeLine(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buf = new byte[16384];
        while (length > 0) {
            int n = in.read(buf, 0, (int) Math.min(buf.length, length));
            if (n < 0) {
                throw new IOException("body cut short");
            }
            out.write(buf, 0, n);
            length -= n;
        }
    }

    private static void copyChunked(InputStream in, OutputStream out) throws IOException {
        while (true) {
            String size = readLine(in);
            if (size == null) {
                throw new IOException("chunk cut short");
            }
            writeLine(out, size);
            int semi = size.indexOf(';');
            long n = Long.parseLong((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
            if (n == 0) {
                for (String t; (t = readLine(in)) != null; ) {
                    writeLine(out, t);
                    if (t.isEmpty()) {
                        return;
                    }
                }
                return;
            }
            copy(in, out, n + 2);
        }
    }
}
