/*
 * Serves one local file to Cast receivers over plain HTTP. newInstance replaces any running server
 * and opens a socket on a free port. The caller then sets the device address and the file path and
 * gives getServerUrl to the receiver. An accept thread starts one worker per connection, and each
 * worker reads one request, answers it with Connection: close and closes the socket.
 */
package com.galvalio.x9xtream.chromecast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Serves one saved file over HTTP on this device, so that a Cast receiver on the same network can
 * fetch it (GET and HEAD, with byte ranges for seeking). Only one server runs at a time.
 */
public class WebServer {
    /**
     * The server that newInstance last started; it is read and replaced only under the class lock
     * that newInstance holds.
     */
    private static WebServer current;

    private final ServerSocket serverSocket;
    /**
     * getServerUrl puts this in the host position, so it must be set before the URL is handed out.
     */
    private String serverIpAddress = "";
    /**
     * Worker threads read this on each request; volatile makes a later setPath visible to them, so
     * one server can switch files.
     */
    private volatile String path;

    private WebServer() throws IOException {
        // Port 0 asks the system for any free port; getServerUrl reads the chosen port back.
        serverSocket = new ServerSocket(0);
        Thread thread = new Thread(this::acceptLoop, "WebServer");
        // A daemon thread does not keep the JVM alive when other threads finish.
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the server started before, if any, and starts a new one on a free port. */
    public static synchronized WebServer newInstance() {
        // Closing the old socket makes its accept() throw, which ends that accept loop.
        if (current != null) current.stop();
        try {
            current = new WebServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return current;
    }

    public void setServerIpAddress(String serverIpAddress) { this.serverIpAddress = serverIpAddress; }

    public String getServerIpAddress() { return serverIpAddress; }

    public void setPath(String path) { this.path = path; }

    public String getPath() { return path; }

    /** The address the receiver fetches the file from. */
    public String getServerUrl() {
        return "http://" + serverIpAddress + ":" + serverSocket.getLocalPort() + urlPath(path);
    }

    /**
     * Only the file name goes into the URL, so the directory is never exposed; serve compares
     * request paths against this same string.
     */
    private static String urlPath(String path) {
        String name = path == null ? "" : new File(path).getName();
        try {
            // URLEncoder encodes for forms and turns spaces into +, so the replace turns them into
            // %20 as URL paths expect. UTF-8 is always supported, so the catch never runs.
            name = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (IOException ignored) {
        }
        return "/" + name;
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        // Once stop closes the socket, accept throws, and the return below ends the loop.
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                // One thread per connection, so a long transfer does not hold up the next accept.
                Thread worker = new Thread(() -> serve(socket), "WebServer-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        // The socket closes on every exit, so each connection carries exactly one request.
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) return;
            String range = null;
            // Reads headers up to the blank line that ends them and keeps only Range, dropping the
            // six characters of "range:"; when Range appears twice, the last one wins.
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                if (line.toLowerCase(Locale.ROOT).startsWith("range:")) range = line.substring(6).trim();
            }
            String[] parts = requestLine.split(" ");
            OutputStream out = s.getOutputStream();
            // The path is read once, so a setPath during this request cannot change the file
            // between the check and the read.
            String file = path;
            boolean head = parts[0].equals("HEAD");
            // Answers 404 unless the method is GET or HEAD, a path is set and names an existing
            // file, and the request path without its query equals that file's encoded name; for
            // example, GET /My%20film.mp4?t=1 matches a path ending in My film.mp4.
            if (parts.length < 2 || !(head || parts[0].equals("GET")) || file == null
                    || !new File(file).isFile()
                    || !parts[1].split("\\?")[0].equals(urlPath(file))) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                long length = raf.length();
                long start = 0;
                long end = length - 1;
                boolean partial = false;
                // Only a bytes= value is used; a Range in any other unit is ignored and the whole
                // file goes out with 200.
                if (range != null && range.startsWith("bytes=")) {
                    // A limit of -1 keeps the empty side, so bytes=500- gives ["500", ""] and
                    // bytes=-500 gives ["", "500"].
                    String[] r = range.substring(6).split("-", -1);
                    // Suffix form, meaning the last N bytes: for a 1000-byte file, bytes=-300
                    // gives start 700 and end 999, and an N larger than the file starts at 0.
                    if (r[0].isEmpty()) {
                        start = Math.max(0, length - Long.parseLong(r[1]));
                    } else {
                        start = Long.parseLong(r[0]);
                        // An end past the file is clamped, so bytes=900-5000 on a 1000-byte file
                        // serves bytes 900 to 999.
                        if (!r[1].isEmpty()) end = Math.min(end, Long.parseLong(r[1]));
                    }
                    // Catches a start at or past the length, such as bytes=1000- on a 1000-byte
                    // file, and any range on an empty file, where end is -1.
                    if (start > end) {
                        out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                                + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        return;
                    }
                    partial = true;
                }
                // The type is guessed from the file name's extension, and video/mp4 is used when
                // no type is known.
                String type = URLConnection.guessContentTypeFromName(file);
                StringBuilder headers = new StringBuilder(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
                headers.append("Content-Type: ").append(type == null ? "video/mp4" : type).append("\r\n");
                headers.append("Accept-Ranges: bytes\r\n");
                // This CORS header lets a receiver page from another origin read the response.
                headers.append("Access-Control-Allow-Origin: *\r\n");
                if (partial) headers.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
                // The count includes both ends, so bytes 700 to 999 give 300.
                headers.append("Content-Length: ").append(end - start + 1).append("\r\n");
                headers.append("Connection: close\r\n\r\n");
                out.write(headers.toString().getBytes(StandardCharsets.ISO_8859_1));
                // HEAD gets the same headers, length included, but no body.
                if (head) return;
                raf.seek(start);
                byte[] buffer = new byte[64 * 1024];
                long left = end - start + 1;
                while (left > 0) {
                    // Reads at most 64 KiB and never past end; the int cast cannot overflow
                    // because the min is at most the buffer length.
                    int n = raf.read(buffer, 0, (int) Math.min(buffer.length, left));
                    // Stops early if the file shrank while it was being sent, and the client then
                    // gets fewer bytes than Content-Length.
                    if (n < 0) break;
                    out.write(buffer, 0, n);
                    left -= n;
                }
                out.flush();
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }
}
