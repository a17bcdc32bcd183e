// Stand-in for the script host's web app that Urls.getMainUrls names: GET /exec?action=home answers
// a tab-separated sheet (header: the keys) as JSON; it serves the sheet's folder for the images.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.StringJoiner;

public class ScriptServer {
    public static void main(String[] args) throws IOException {
        Path sheet = Path.of(args.length > 1 ? args[1] : "stubs/home.tsv");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = sheet.toAbsolutePath().getParent().resolve(path.substring(1));
            if (path.equals("/exec") && "action=home".equals(exchange.getRequestURI().getQuery())) {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                send(exchange, 200, home(Files.readAllLines(sheet), base).getBytes("UTF-8"));
            } else if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static String home(List<String> lines, String base) {
        String[] keys = lines.get(0).split("\t");
        StringJoiner items = new StringJoiner(",", "[", "]");
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t", -1);
            StringJoiner item = new StringJoiner(",", "{", "}");
            for (int i = 0; i < keys.length; i++) {
                String value = keys[i].equals("image") && !cells[i].contains("/") ? base + cells[i] : cells[i];
                item.add(quote(keys[i]) + ":" + quote(value));
            }
            items.add(item.toString());
        }
        return items.toString();
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
