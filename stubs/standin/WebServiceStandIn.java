// A stand-in for the maker's web service (SOAP 1.1 .../web_service/Service1.asmx) and file server
// (newsong.ver, RMEasyKey.db3), run on this machine. It answers every request from its data files
// in stubs/standin/web/ (plain text, read on each request) and from the request itself.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Routes by path only (the app's hosts all resolve to this machine):
 * POST /web_service/Service1.asmx, GET /VER/System%20Files/newsong.ver and
 * GET /CON1/System%20Files/database/inf/RMEasyKey.db3.
 */
public class WebServiceStandIn {

    public static final String DEFAULT_WEB_DIR = "stubs/standin/web";
    /** Built with the sqlite3 program on each download; relative to the working directory. */
    public static final String EASYKEY_SQL = "src/main/db-sql/RMEasyKey.db3.sql";

    private static final String OK = "99";
    private static final String NEWER = "88";
    private static final String SERVICE_ERROR = "20";

    private final HttpServer server;
    private final File webDir;

    private WebServiceStandIn(HttpServer server, File webDir) {
        this.server = server;
        this.webDir = webDir;
    }

    public static WebServiceStandIn start(int port) throws IOException {
        return start(port, new File(DEFAULT_WEB_DIR));
    }

    /**
     * Port 0 takes a free port (see getPort()). It listens on the address the setting tj.server.address names,
     * or on every address.
     */
    public static WebServiceStandIn start(int port, File webDir) throws IOException {
        String address = System.getProperty("tj.server.address");
        HttpServer server = HttpServer.create(address == null ? new InetSocketAddress(port) : new InetSocketAddress(address, port), 0);
        WebServiceStandIn standIn = new WebServiceStandIn(server, webDir);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * args: [port (default 80) [web data folder (default stubs/standin/web)]]
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        File webDir = new File(args.length > 1 ? args[1] : DEFAULT_WEB_DIR);
        WebServiceStandIn standIn = start(port, webDir);
        System.out.println("WebServiceStandIn on port " + standIn.getPort() + ", data " + webDir.getAbsolutePath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/web_service/Service1.asmx")) {
                handleSoap(exchange);
            } else if (path.equals("/VER/System Files/newsong.ver")) {
                String text = "VERSION:" + readValue("newsong-version.txt") + "\r\n";
                send(exchange, 200, "text/plain", text.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/CON1/System Files/database/inf/RMEasyKey.db3")) {
                send(exchange, 200, "application/octet-stream", buildEasyKeyDb());
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    // ---------------------------------------------------------------------------------------------
    // SOAP

    private void handleSoap(HttpExchange exchange) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope;
        try (InputStream is = exchange.getRequestBody()) {
            envelope = factory.newDocumentBuilder().parse(is).getDocumentElement();
        }
        Element method = firstChild(firstChild(envelope, "Body"), null);
        String name = method.getLocalName();
        Map<String, String> params = new HashMap<String, String>();
        for (Element p = firstChild(method, null); p != null; p = nextSibling(p))
            params.put(p.getLocalName(), p.getTextContent());

        String[] answer;
        try {
            answer = answer(name, params);
        } catch (IOException e) {
            e.printStackTrace();
            answer = new String[]{SERVICE_ERROR, dataSet(new ArrayList<Map<String, String>>())};
        }
        if (answer == null) {
            send(exchange, 500, "text/xml; charset=utf-8",
                    fault("Unknown method " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        System.out.println("WebServiceStandIn: " + name + " " + params + " -> " + answer[0]);

        String ns = method.getNamespaceURI() != null ? method.getNamespaceURI() : "";
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"")
                .append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>");
        sb.append("<").append(name).append("Response xmlns=\"").append(escape(ns)).append("\">");
        sb.append("<").append(name).append("Result>");
        for (String value : answer)
            sb.append("<string>").append(escape(value)).append("</string>");
        sb.append("</").append(name).append("Result>");
        sb.append("</").append(name).append("Response>");
        sb.append("</soap:Body></soap:Envelope>");
        send(exchange, 200, "text/xml; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The Result's children: the check code, then the data (a data set's XML, or a value).
     * Null for a method this stand-in does not know.
     */
    private String[] answer(String method, Map<String, String> params) throws IOException {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        switch (method) {
            case "WS_APP_VersionCheck": {
                // "99": the app's version is current; "88": a newer one exists.
                String current = readValue("app-version.txt");
                long sent;
                try {
                    sent = Long.parseLong(param(params, "versionvalue").trim());
                } catch (NumberFormatException e) {
                    return new String[]{SERVICE_ERROR, current};
                }
                return new String[]{sent >= Long.parseLong(current) ? OK : NEWER, current};
            }
            case "WS_APP_GetModelList":
                // Every model row: its SQL, run on TJCommonData.db by the app.
                for (String[] f : readRows("models.txt", 2))
                    rows.add(row("Delete_QueryData", f[0], "Insert_QueryData", f[1]));
                return new String[]{OK, dataSet(rows)};
            case "WS_APP_ADVersionQuery": {
                // "88" with the newest ad when its idx is above the app's; "99" otherwise.
                long appIdx = toLong(param(params, "idx"));
                String[] newest = null;
                for (String[] f : readRows("ads.txt", 3)) {
                    if (toLong(f[0]) > appIdx && (newest == null || toLong(f[0]) > toLong(newest[0])))
                        newest = f;
                }
                if (newest == null)
                    return new String[]{OK, dataSet(rows)};
                rows.add(row("idx", newest[0], "OpenDate", newest[1], "CloseDate", newest[2]));
                return new String[]{NEWER, dataSet(rows)};
            }
            case "WS_TKM20APP_GET_DBVER": {
                // The newest song date of each data kind.
                Map<String, String> newest = new TreeMap<String, String>();
                for (String[] f : readRows("songs.txt", 4)) {
                    if (!newest.containsKey(f[0]) || newer(f[1], newest.get(f[0])))
                        newest.put(f[0], f[1]);
                }
                for (Map.Entry<String, String> e : newest.entrySet())
                    rows.add(row("datagubun", e.getKey(), "songdate", e.getValue()));
                return new String[]{OK, dataSet(rows)};
            }
            case "WS_TKM20APP_GET_SEARCHDATA_NEW":
                // M20: "99" with the rows of that kind newer than the app's date (maybe none).
                rows = newerSongs(param(params, "datagubun"), param(params, "songdate"));
                return new String[]{OK, dataSet(rows)};
            case "WS_APP_SongSearchList_New":
                // M10: "88" with the rows newer than the app's date, "99" when there are none.
                rows = newerSongs("M10", param(params, "SongVersion"));
                return new String[]{rows.isEmpty() ? OK : NEWER, dataSet(rows)};
            case "WS_TKM20APP_GET_TJSTOREKARAOKE_ORDERSONGNUM": {
                // The songs bought for the machine: the app sends its serial number as str_musicmno.
                String serial = param(params, "str_musicmno").trim();
                for (String[] f : readRows("auth-songs.txt", 2)) {
                    if (f[0].equals(serial))
                        rows.add(row("SongNo", f[1]));
                }
                return new String[]{OK, dataSet(rows)};
            }
            default:
                return null;
        }
    }

    private List<Map<String, String>> newerSongs(String dataGubun, String date) throws IOException {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (String[] f : readRows("songs.txt", 4)) {
            if (f[0].equals(dataGubun) && newer(f[1], date))
                rows.add(row("Delete_QueryData", f[2], "Insert_QueryData", f[3]));
        }
        return rows;
    }

    /**
     * Dates compare by their digits only, so 2024-01-02 and 20240102 are the same day; an empty
     * date is older than every other.
     */
    private static boolean newer(String date, String than) {
        String a = date.replaceAll("[^0-9]", "");
        String b = than == null ? "" : than.replaceAll("[^0-9]", "");
        return a.compareTo(b) > 0;
    }

    private static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String param(Map<String, String> params, String name) {
        String value = params.get(name);
        return value != null ? value : "";
    }

    private static Map<String, String> row(String... namesAndValues) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (int i = 0; i < namesAndValues.length; i += 2)
            row.put(namesAndValues[i], namesAndValues[i + 1]);
        return row;
    }

    /**
     * A .NET DataSet's XML: one Table element per row, one leaf element per field, no white space
     * between elements (the app's parser takes the last text it saw as a field's value).
     */
    private static String dataSet(List<Map<String, String>> rows) {
        if (rows.isEmpty())
            return "<NewDataSet />";
        StringBuilder sb = new StringBuilder("<NewDataSet>");
        for (Map<String, String> row : rows) {
            sb.append("<Table>");
            for (Map.Entry<String, String> field : row.entrySet())
                sb.append("<").append(field.getKey()).append(">").append(escape(field.getValue()))
                        .append("</").append(field.getKey()).append(">");
            sb.append("</Table>");
        }
        return sb.append("</NewDataSet>").toString();
    }

    private static String fault(String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(message)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(n.getLocalName())))
                return (Element) n;
        }
        return null;
    }

    private static Element nextSibling(Element element) {
        for (Node n = element.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE)
                return (Element) n;
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------------------------------------
    // Data files: UTF-8 text; blank lines and lines starting with # are skipped.

    /**
     * The first data line of a one-value file.
     */
    private String readValue(String fileName) throws IOException {
        List<String> lines = readLines(fileName);
        if (lines.isEmpty())
            throw new IOException(fileName + " has no value");
        return lines.get(0).trim();
    }

    /**
     * Tab-separated rows of exactly the given number of fields.
     */
    private List<String[]> readRows(String fileName, int fieldCount) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : readLines(fileName)) {
            String[] fields = line.split("\t", -1);
            if (fields.length != fieldCount)
                throw new IOException(fileName + ": " + fieldCount + " tab-separated fields expected: " + line);
            rows.add(fields);
        }
        return rows;
    }

    private List<String> readLines(String fileName) throws IOException {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(new File(webDir, fileName)), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty() && !line.startsWith("#"))
                    lines.add(line);
            }
        }
        return lines;
    }

    // ---------------------------------------------------------------------------------------------
    // Files

    /**
     * A fresh RMEasyKey.db3 made from the project's SQL source by the sqlite3 program.
     */
    private static byte[] buildEasyKeyDb() throws IOException, InterruptedException {
        File db = File.createTempFile("RMEasyKey", ".db3");
        try {
            Process p = new ProcessBuilder("sqlite3", "-bail", db.getPath())
                    .redirectInput(new File(EASYKEY_SQL))
                    .redirectErrorStream(true)
                    .start();
            String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0)
                throw new IOException("sqlite3 failed on " + EASYKEY_SQL + ": " + output);
            return Files.readAllBytes(db.toPath());
        } finally {
            db.delete();
        }
    }
}
