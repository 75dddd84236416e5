// Stand-in for the app publisher's server (apps-publisher.example), which can't be had here:
// it lists and serves the more-apps icons in its data folder and records registrations.
// Start: java -cp target/classes publisher.AppsPublisherServer [port] [data folder]
package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AppsPublisherServer {
  private final HttpServer server;
  private final File dataDir;

  /** Port 0 takes a free one. */
  public AppsPublisherServer(int port, File dataDir) throws IOException {
    this.dataDir = dataDir;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public int port() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  /** Requests come through as a proxy's would, with the absolute URI. */
  private void handle(HttpExchange exchange) throws IOException {
    URI uri = exchange.getRequestURI();
    Map<String, String> query = query(uri.getRawQuery());
    String path = uri.getPath();
    if (path.equals("/More_Apps/more_app_json.php")) {
      reply(exchange, 200, "application/json", appsJson(uri, query.get("dirpath")));
    } else if (path.equals("/GCM/gcm.php")) {
      synchronized (this) {
        try (Writer out = new FileWriter(new File(dataDir, "registrations.txt"), true)) {
          out.write(query.get("regID") + " " + query.get("app_id") + "\n");
        }
      }
      reply(exchange, 200, "text/plain", "registered".getBytes(StandardCharsets.UTF_8));
    } else {
      File file = new File(dataDir, path);
      if (!file.isFile()) {
        reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
      } else {
        reply(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
      }
    }
  }

  /** {"Apps":[{"Link": icon name less its extension, "path": the icon's URL}, ...]} */
  private byte[] appsJson(URI uri, String dirpath) {
    String[] icons = dirpath == null ? null : new File(dataDir, "More_Apps/" + dirpath).list();
    StringBuilder json = new StringBuilder("{\"Apps\":[");
    if (icons != null) {
      Arrays.sort(icons);
      for (String icon : icons) {
        String link = icon.contains(".") ? icon.substring(0, icon.lastIndexOf('.')) : icon;
        String url = "http://" + uri.getHost() + "/More_Apps/" + dirpath + "/" + icon;
        json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
            .append("{\"Link\":\"").append(link).append("\",\"path\":\"").append(url).append("\"}");
      }
    }
    return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
  }

  private static Map<String, String> query(String rawQuery) {
    Map<String, String> values = new HashMap<>();
    for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return values;
  }

  private static void reply(HttpExchange exchange, int status, String type, byte[] body)
      throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    File data = new File(args.length > 1 ? args[1] : "stubs/publisher/data");
    System.out.println("Apps publisher stand-in on 127.0.0.1:" + new AppsPublisherServer(port, data).port()
        + ", data " + data.getAbsolutePath());
  }
}
