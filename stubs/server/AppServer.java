/*
 * Stand-in for the app's own server, which is not part of this repository: a small working replacement, JDK only.
 * Start it from the project's root with `java stubs/server/AppServer.java [port]` (default 18080); tests call
 * AppServer.start(port). Its data is in stubs/server/data/; what the app sends (quizzes, YouTube caches) is kept in
 * memory. App requests are form posts, replies JSON objects whose data array is "rdata".
 *
 *   POST quiz/list       cateIdx                                  the stored quizzes of that category
 *   POST quiz/insert     mbIdx, quizCate, quizQuestion, quizAsk1..4, quizAnswer: stores the quiz under quizCate
 *   POST music/list      appIdx, singerIdx                        the tracks of that singer
 *   POST youtube/check   youtube_date, singer_idx                 uploads stored for the pair, and the last one
 *   POST youtube/upload  youtube_date, singer_idx, youtube_json   stores youtube_json for the pair
 *   POST font/list                                                one entry per file in data/fonts
 *   GET  font/file/NAME                                           that font file
 *   GET  news, notice                                             data/news.html, data/notice.html
 *   GET  youtube/v3/search   maxResults, pageToken                the items of data/youtube_search.json, newest first
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's form-post endpoints and a YouTube search endpoint over the JDK HttpServer,
 * sending every request through handle: font files and the news and notice pages go out as files,
 * search goes to youtubeSearch, and any other path gets a JSON object whose rdata array is built
 * by rdata, or a 404 when rdata returns null. Quizzes start from quizzes.json and YouTube uploads
 * start empty; both live only in memory and are guarded by synchronizing on that list or map.
 * Music, font names and search results are reread from disk on each request that uses them. The
 * nested Json class parses those data files and writes every JSON reply.
 */
@SuppressWarnings("unchecked")
public class AppServer {
    static final Path DATA = Paths.get("stubs", "server", "data");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Object> quizzes;
    private final Map<String, List<String>> youtubeUploads = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("App server stand-in on http://127.0.0.1:" + port + "/");
    }

    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    private AppServer(int port) throws IOException {
        quizzes = (List<Object>) readJson("quizzes.json");
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> form = form(ex);
            if (path.startsWith("font/file/")) {
                sendFont(ex, path.substring("font/file/".length()));
            } else if (path.equals("news") || path.equals("notice")) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(DATA.resolve(path + ".html")));
            } else if (path.equals("youtube/v3/search")) {
                youtubeSearch(ex, form);
            } else {
                List<Object> rdata = rdata(ex, path, form);
                if (rdata == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    sendJson(ex, 200, Map.of("rdata", rdata));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The data array of an app request, or null for a path this server does not have. */
    private List<Object> rdata(HttpExchange ex, String path, Map<String, String> form) throws IOException {
        List<Object> rdata = new ArrayList<>();
        switch (path) {
            case "quiz/list":
                synchronized (quizzes) {
                    for (Object quiz : quizzes) {
                        if (((Map<?, ?>) quiz).get("res_quiz_cate_idx").equals(form.get("cateIdx"))) rdata.add(quiz);
                    }
                }
                return rdata;
            case "quiz/insert":
                Map<String, Object> quiz = new LinkedHashMap<>();
                synchronized (quizzes) {
                    int last = 0;
                    for (Object q : quizzes) last = Math.max(last, Integer.parseInt((String) ((Map<?, ?>) q).get("res_quiz_idx")));
                    quiz.put("res_quiz_idx", String.valueOf(last + 1));
                    quiz.put("res_quiz_cate_idx", form.getOrDefault("quizCate", ""));
                    quiz.put("res_quiz_question", form.getOrDefault("quizQuestion", ""));
                    for (int i = 1; i <= 4; i++) quiz.put("res_quiz_ask" + i, form.getOrDefault("quizAsk" + i, ""));
                    quiz.put("res_quiz_answer", form.getOrDefault("quizAnswer", ""));
                    quiz.put("res_quiz_writer", form.getOrDefault("mbIdx", ""));
                    quizzes.add(quiz);
                }
                rdata.add(quiz);
                return rdata;
            case "music/list":
                for (Object track : (List<?>) readJson("music.json")) {
                    Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) track);
                    if (item.remove("singer_idx").equals(form.get("singerIdx"))) rdata.add(item);
                }
                return rdata;
            case "youtube/check":
            case "youtube/upload":
                String pair = form.get("youtube_date") + "/" + form.get("singer_idx");
                Map<String, Object> total = new LinkedHashMap<>();
                synchronized (youtubeUploads) {
                    List<String> uploads = youtubeUploads.computeIfAbsent(pair, k -> new ArrayList<>());
                    if (path.equals("youtube/upload")) uploads.add(form.getOrDefault("youtube_json", ""));
                    total.put("res_youtube_update_total", String.valueOf(uploads.size()));
                    if (path.equals("youtube/check")) total.put("res_youtube_json", uploads.isEmpty() ? "" : uploads.get(uploads.size() - 1));
                }
                rdata.add(total);
                return rdata;
            case "font/list":
                String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/font/file/";
                List<String> names = fontNames();
                for (int i = 0; i < names.size(); i++) {
                    String name = names.get(i);
                    Map<String, Object> font = new LinkedHashMap<>();
                    font.put("res_font_idx", String.valueOf(i + 1));
                    font.put("res_font_name", name.replaceFirst("\\.[^.]+$", ""));
                    font.put("res_font_file_name", name);
                    font.put("res_font_file_path", base + name);
                    rdata.add(font);
                }
                return rdata;
            default:
                return null;
        }
    }

    private static List<String> fontNames() {
        String[] names = DATA.resolve("fonts").toFile().list();
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    private void sendFont(HttpExchange ex, String name) throws IOException {
        if (fontNames().contains(name)) {
            send(ex, 200, "font/ttf", Files.readAllBytes(DATA.resolve("fonts").resolve(name)));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("no such font: " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** YouTube Data API search: newest first, maxResults (default 5) a page; a page token is the offset of its page. */
    private void youtubeSearch(HttpExchange ex, Map<String, String> query) throws IOException {
        // The YouTube Data API sorts search results by relevance unless order says otherwise, and
        // it acts on parameters such as q, order and part. This stub ignores every parameter
        // except maxResults and pageToken, and it always pages through all the items of the file,
        // newest publishedAt first.
        List<Object> items = new ArrayList<>((List<?>) readJson("youtube_search.json"));
        items.sort(Comparator.comparing(item -> (String) ((Map<?, ?>) ((Map<?, ?>) item).get("snippet")).get("publishedAt")).reversed());
        int from, max;
        try {
            // Real page tokens are opaque strings. Here a token is P followed by the offset of its
            // page. Its first character is dropped without being checked, and no reply carries a
            // prevPageToken.
            from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken").substring(1)) : 0;
            max = Math.max(0, Math.min(50, Integer.parseInt(query.getOrDefault("maxResults", "5"))));
        } catch (RuntimeException e) {
            sendJson(ex, 400, Map.of("error", Map.of("code", 400, "message", "Invalid pageToken or maxResults")));
            return;
        }
        int to = Math.min(items.size(), from + max);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("kind", "youtube#searchListResponse");
        if (to < items.size()) reply.put("nextPageToken", "P" + to);
        reply.put("pageInfo", Map.of("totalResults", items.size(), "resultsPerPage", max));
        reply.put("items", items.subList(Math.min(from, to), to));
        sendJson(ex, 200, reply);
    }

    /** The query's fields, then those of a urlencoded or multipart body. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), form);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && boundary.find()) {
            for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (end >= 0 && name.find() && name.start() < end) {
                    form.put(name.group(1), part.substring(end + 4, part.length() - 2));
                }
            }
        } else {
            decode(body, form);
        }
        return form;
    }

    private static void decode(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void sendJson(HttpExchange ex, int status, Object value) throws IOException {
        StringBuilder out = new StringBuilder();
        Json.write(value, out);
        send(ex, status, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Object readJson(String file) throws IOException {
        return new Json(new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8)).value();
    }

    /** Enough JSON for the data files and the replies; objects keep their order. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                while (!next('}')) {
                    skip();
                    String key = (String) value();
                    skip();
                    i++; // ':'
                    map.put(key, value());
                    next(',');
                }
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                while (!next(']')) {
                    list.add(value());
                    next(',');
                }
                return list;
            }
            if (c == '"') {
                StringBuilder out = new StringBuilder();
                for (i++; (c = s.charAt(i++)) != '"'; ) {
                    if (c != '\\') {
                        out.append(c);
                    } else if ((c = s.charAt(i++)) == 'u') {
                        out.append((char) Integer.parseInt(s.substring(i, i += 4), 16));
                    } else {
                        out.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
                    }
                }
                return out.toString();
            }
            int start = i;
            while (i < s.length() && ",]} \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            return word.equals("null") ? null : word.equals("true") || word.equals("false") ? Boolean.valueOf(word) : new BigDecimal(word);
        }

        private boolean next(char c) {
            skip();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static void write(Object v, StringBuilder out) {
            if (v instanceof Map) {
                out.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    out.append(sep);
                    write(e.getKey(), out);
                    out.append(':');
                    write(e.getValue(), out);
                    sep = ",";
                }
                out.append('}');
            } else if (v instanceof List) {
                out.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    out.append(sep);
                    write(o, out);
                    sep = ",";
                }
                out.append(']');
            } else if (v instanceof String) {
                out.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') out.append('\\').append(c);
                    else if (c == '\n') out.append("\\n");
                    else if (c == '\r') out.append("\\r");
                    else if (c == '\t') out.append("\\t");
                    else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                    else out.append(c);
                }
                out.append('"');
            } else {
                out.append(v); // numbers, booleans, null
            }
        }
    }
}
