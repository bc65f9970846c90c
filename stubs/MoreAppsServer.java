// Stand-in for the more-apps server, which cannot be reached here: answers every GET with the
// account-list text it was given ("more|acc1,acc2,...," then CRLF).
// By hand: java stubs/MoreAppsServer.java PORT FILE (serves the file's bytes).
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MoreAppsServer {
    private final HttpServer mServer;

    /** Starts serving body on port; port 0 takes a free one. */
    public MoreAppsServer(int port, byte[] body) throws Exception {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws Exception {
        new MoreAppsServer(Integer.parseInt(args[0]), Files.readAllBytes(Paths.get(args[1])));
    }
}
