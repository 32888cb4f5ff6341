/*
 * Runs a local HTTP server on the JDK's built-in com.sun.net.httpserver, loading catalog.json once
 * when built and rewriting every "files/..." string in it into a URL on its own port. The
 * constructor indexes tasks and events and enriches each event in place, then starts the server;
 * from then on each request goes to handle, which routes by path to one method that builds a JSON
 * payload, and sendResult wraps that payload in the envelope. Uploads and deletions change the
 * shared task list and task map, and event emails pile up per event, all in memory until stop().
 * start() has to run before emailsFor can return anything.
 */
package com.norsalix.art.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

/**
 * Stands in for the app's own server (the "coloring/..." calls of com.norsalix.art.request.ApiService
 * and com.norsalix.art.repository.api.EventApi), which is not part of this repo. It runs on a free
 * localhost port, answers from stubs/server-data/catalog.json (tasks, task lists, events and the
 * art of each event type, event albums, theme events, countries) and serves the pictures under
 * stubs/server-data/files (made by pictures.py) and the pictures users upload. start() sets "server.base.url", which RequestManager reads, so start it
 * before the app's first request. Every answer is a ResultData envelope: errorCode 0 and the
 * data, or an HTTP error with its code and message.
 */
public final class ColoringServer {

    /** isSeeMore=0 (the row on the events page) gets this many events of each list; 1 gets all. */
    private static final int SEE_MORE_PREVIEW = 3;

    /**
     * The one live instance, shared by start, stop and emailsFor; those static methods are
     * synchronized, so they take turns on the class lock.
     */
    private static ColoringServer running;

    /**
     * Used only to turn the envelope into JSON text.
     */
    private final Gson gson = new Gson();
    /**
     * Bound to localhost only, on a port the system picks.
     */
    private final HttpServer http;
    /**
     * Ends with "/", so appending "files/NAME" gives a URL that handle routes to sendFile.
     */
    private final String baseUrl;
    private final Path dataDir;
    /**
     * Events are enriched inside this object, so its "events" array and eventsById hold the same
     * objects; that is why eventList, which walks the array, also sees the added art and
     * wallpaper_num.
     */
    private final JsonObject catalog;
    /** The catalog's tasks, then the ones made of uploaded pictures. */
    private final List<JsonObject> tasks = new CopyOnWriteArrayList<>();
    /**
     * Keyed by each task's "id". If two catalog tasks share an id, the map keeps the later one
     * while the tasks list keeps both, so "all" and search return both and named lists return only
     * the later one.
     */
    private final Map<String, JsonObject> tasksById = new ConcurrentHashMap<>();
    /**
     * Filled only in the constructor, before http.start(), and only read afterwards.
     */
    private final Map<String, JsonObject> eventsById = new HashMap<>();
    /**
     * Uploaded picture bytes keyed by "ugc/ID.png"; kept in memory only, so they are gone after
     * stop().
     */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /**
     * Addresses per event id; each list keeps the order the requests arrived in.
     */
    private final Map<String, List<String>> emails = new ConcurrentHashMap<>();

    /**
     * The port has to be bound before the catalog is read, because withBaseUrl needs baseUrl to
     * rewrite the picture paths.
     */
    private ColoringServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        InetAddress localhost = InetAddress.getByName("localhost");
        // Port 0 asks the system for a free port; backlog 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress(localhost, 0), 0);
        baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("catalog.json"), StandardCharsets.UTF_8)) {
            // withBaseUrl changes the parsed tree in place and returns its root.
            catalog = withBaseUrl(JsonParser.parseReader(reader)).getAsJsonObject();
        }
        // A task with no "id" makes addTask, and so the constructor, fail with a
        // NullPointerException.
        for (JsonElement task : catalog.getAsJsonArray("tasks")) {
            addTask(task.getAsJsonObject());
        }
        // Each event carries the art of its type (unless it has its own) and its number of pictures.
        for (JsonElement element : catalog.getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject();
            // The type is looked up by its string form, e.g. type 2 reads event_art "2"; fields
            // the event already has are left as they are.
            JsonObject art = catalog.getAsJsonObject("event_art").getAsJsonObject(event.get("type").getAsString());
            if (art != null) {
                for (Map.Entry<String, JsonElement> field : art.entrySet()) {
                    if (!event.has(field.getKey())) {
                        event.add(field.getKey(), field.getValue());
                    }
                }
            }
            // Counts the pictures of the list with the same id as the event: a list of 12 ids
            // gives 12, and no such list gives 0.
            JsonArray pictures = catalog.getAsJsonObject("lists").getAsJsonArray(event.get("id").getAsString());
            event.addProperty("wallpaper_num", pictures == null ? 0 : pictures.size());
            // If two events share an id, the later one wins here, but eventList still walks both
            // from the catalog array.
            eventsById.put(event.get("id").getAsString(), event);
        }
        // One context on "/" catches every path; handle does all the routing.
        http.createContext("/", this::handle);
        // Started only after all indexes are built, so no request sees half-loaded data.
        http.start();
    }

    /**
     * Starts the server once (data from the "server.data.dir" property, else stubs/server-data)
     * and points the app at it; returns its base URL.
     */
    public static synchronized String start() throws IOException {
        // Later calls return the first URL and ignore any change to "server.data.dir" made since.
        if (running == null) {
            running = new ColoringServer(Paths.get(System.getProperty("server.data.dir", "stubs/server-data")));
            // Set only after construction succeeds, so a failed start leaves the property
            // untouched.
            System.setProperty("server.base.url", running.baseUrl);
        }
        return running.baseUrl;
    }

    public static synchronized void stop() {
        if (running != null) {
            // stop(0) does not wait for open exchanges. A later start() builds a new server on a
            // new port and reloads the catalog, so earlier uploads, deletions and emails are lost.
            running.http.stop(0);
            running = null;
        }
    }

    /** The email addresses sent for the event, in the order they came. */
    public static synchronized List<String> emailsFor(String eventId) {
        // Gives an empty list when no server is running or nothing was sent; otherwise a copy, so
        // later submissions do not show up in it.
        List<String> list = running == null ? null : running.emails.get(eventId);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    /** Pictures in the catalog are written "files/NAME"; they are served from this server. */
    private JsonElement withBaseUrl(JsonElement element) {
        // Walks the whole tree recursively. Only strings that begin exactly with "files/" change,
        // e.g. "files/cat.png" becomes baseUrl + "files/cat.png"; "/files/cat.png" is left as it
        // is.
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(withBaseUrl(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, withBaseUrl(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("files/")) {
            return new JsonPrimitive(baseUrl + element.getAsString());
        }
        return element;
    }

    /**
     * began is taken first so latestEvents can report how long the whole request took.
     */
    private void handle(HttpExchange exchange) throws IOException {
        long began = System.currentTimeMillis();
        String path = exchange.getRequestURI().getPath();
        try {
            // Picture paths are answered before the query is parsed, whatever the query holds.
            if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring("/files/".length()));
                return;
            }
            // Routing looks at the path only; the HTTP method is not checked, so any method
            // reaches these calls.
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            JsonElement data;
            switch (path) {
                case "/coloring/getPaintingTaskList":
                    // A missing or non-numeric pageNum or pageSize throws from intParam and
                    // becomes a 400.
                    data = taskList(query.get("key"), intParam(query, "pageNum"), intParam(query, "pageSize"));
                    break;
                case "/coloring/getEventList":
                    data = eventList(query);
                    break;
                case "/coloring/getCountryConfig":
                    JsonObject config = new JsonObject();
                    config.add("countries", catalog.get("countries"));
                    data = config;
                    break;
                case "/coloring/eventEmail":
                    // The body is read as URL-encoded form fields, decoded the same way as a query
                    // string.
                    data = eventEmail(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                    break;
                case "/coloring/uploadUgcTask":
                    data = uploadUgcTask(exchange);
                    break;
                case "/coloring/deleteUgcTask":
                    data = deleteUgcTask(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                    break;
                case "/coloring/getLastedEvent":
                    data = latestEvents(intParam(query, "isSeeMore"), began);
                    break;
                case "/coloring/getSerializeEventList":
                    data = albums(intParam(query, "isSeeMore"), intParam(query, "pageNum"), intParam(query, "pageSize"));
                    break;
                case "/coloring/getTheme":
                    data = theme(query.get("id"));
                    break;
                case "/coloring/getThemeEvent":
                    // The theme type is read from the parameter "themeTye".
                    data = themeEvents(intParam(query, "themeTye"), intParam(query, "isSeeMore"),
                            intParam(query, "pageNum"), intParam(query, "pageSize"));
                    break;
                default:
                    // An unknown path gets a 404 envelope with no data.
                    sendResult(exchange, 404, "no such call: " + path, null);
                    return;
            }
            // Handlers that return null (eventEmail, deleteUgcTask, an unknown theme) still answer
            // 200 with errorCode 0.
            sendResult(exchange, 200, "ok", data);
        } catch (IllegalArgumentException e) {
            // Besides the explicit checks, this also catches NumberFormatException, a subclass of
            // IllegalArgumentException, thrown by Gson's numeric getters on non-numeric fields, so
            // those give a 400 too. Other exceptions escape this method.
            sendResult(exchange, 400, e.getMessage(), null);
        }
    }

    /**
     * Keeps the list and the map in step; deleteUgcTask removes from both.
     */
    private void addTask(JsonObject task) {
        tasks.add(task);
        tasksById.put(task.get("id").getAsString(), task);
    }

    /**
     * One page of the list named by key: a list of the catalog; "all" (every task); "daily" (the
     * tasks dated today or before, the latest first); "ugc" (the users' pictures, the newest
     * first); "search:WORD"; "recommend:ID" (the tasks sharing a tag with task ID, less puzzles,
     * which the app does not open from a recommendation); else the tasks of the theme or module
     * of that key.
     */
    private JsonElement taskList(String key, int pageNum, int pageSize) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("key is missing");
        }
        List<JsonElement> found = new ArrayList<>();
        // A catalog list wins over every built-in key, so a list named "all" or "daily" would
        // replace that behaviour.
        JsonArray listed = catalog.getAsJsonObject("lists").getAsJsonArray(key);
        if (listed != null) {
            for (JsonElement id : listed) {
                found.add(tasksById.get(id.getAsString()));
            }
        } else if (key.equals("all")) {
            found.addAll(tasks);
        } else if (key.equals("daily")) {
            // LocalDate.toString gives a zero-padded year-month-day, so comparing strings orders
            // dates correctly as long as task dates use the same form. Tasks with no date are left
            // out.
            String today = LocalDate.now().toString();
            for (JsonObject task : tasks) {
                if (!text(task, "date").isEmpty() && text(task, "date").compareTo(today) <= 0) {
                    found.add(task);
                }
            }
            // The sort is stable, so tasks with the same date keep their catalog order.
            found.sort(Comparator.comparing((JsonElement task) -> text(task, "date")).reversed());
        } else if (key.equals("ugc")) {
            for (JsonObject task : tasks) {
                if (number(task, "ugc") == 1) {
                    found.add(task);
                }
            }
            // The negated createdAt puts the newest first; an upload missing createdAt counts as 0
            // and goes last.
            found.sort(Comparator.comparingLong(task -> -number(task.getAsJsonObject(), "createdAt")));
        } else if (key.startsWith("search:")) {
            // Plain case-insensitive substring match on the title and the raw tag text; "search:"
            // with an empty word matches every task.
            String word = key.substring("search:".length()).trim().toLowerCase();
            for (JsonObject task : tasks) {
                if (text(task, "title").toLowerCase().contains(word) || text(task, "tags").toLowerCase().contains(word)) {
                    found.add(task);
                }
            }
        } else if (key.startsWith("recommend:")) {
            JsonObject of = tasksById.get(key.substring("recommend:".length()));
            if (of == null) {
                // An unknown task id answers 400 rather than an empty page.
                throw new IllegalArgumentException("no such task: " + key.substring("recommend:".length()));
            }
            for (JsonObject task : tasks) {
                // The identity check leaves out task ID itself. A task with no tags has an empty
                // tag list, which is disjoint from everything, so it neither gets nor gives
                // recommendations.
                if (task != of && !"true".equals(text(task, "jigsaw")) && !Collections.disjoint(tags(of), tags(task))) {
                    found.add(task);
                }
            }
        } else {
            for (JsonObject task : tasks) {
                // A key that fits none of the cases above and matches no themeKey or moduleKey
                // gives an empty page, not an error.
                if (key.equals(text(task, "themeKey")) || key.equals(text(task, "moduleKey"))) {
                    found.add(task);
                }
            }
        }
        JsonObject result = new JsonObject();
        // Every branch is paged the same way, after filtering and sorting.
        result.add("list", page(found, pageNum, pageSize));
        return result;
    }

    private static List<String> tags(JsonObject task) {
        // Splits on commas without trimming, so "cat,dog" gives [cat, dog] while "cat, dog" gives
        // [cat, " dog"].
        return text(task, "tags").isEmpty() ? Collections.emptyList() : Arrays.asList(text(task, "tags").split(","));
    }

    /**
     * The events running now, puzzle events (type 2) apart from the others; a parameter named
     * like an event field ("type", "event", "id" ...) keeps only the events with that value. An
     * event asked for by id is answered whether it runs or not.
     */
    private JsonElement eventList(Map<String, String> params) {
        // Seconds, to compare with start_at and end_at, which are taken as epoch seconds.
        long now = System.currentTimeMillis() / 1000;
        JsonArray cards = new JsonArray();
        JsonArray themes = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject();
            // && binds tighter than ||, so an "id" parameter skips the time check. Otherwise the
            // window is half-open: start_at <= now < end_at.
            boolean matches = params.containsKey("id") || number(event, "start_at") <= now && now < number(event, "end_at");
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Compares with the field's string form, e.g. type=2 matches a numeric type 2.
                // Parameters that name no field of the event, such as pageNum, are ignored.
                if (event.has(param.getKey()) && !param.getValue().equals(event.get(param.getKey()).getAsString())) {
                    matches = false;
                }
            }
            if (matches) {
                (number(event, "type") == 2 ? themes : cards).add(event);
            }
        }
        JsonObject result = new JsonObject();
        result.add("card_event_list", cards);
        result.add("theme_event_list", themes);
        return result;
    }

    /** Records the address left for an event's prize. */
    private JsonElement eventEmail(Map<String, String> form) {
        String eventId = form.get("eventId");
        String email = form.get("email");
        if (eventId == null || !eventsById.containsKey(eventId)) {
            throw new IllegalArgumentException("no such event: " + eventId);
        }
        // The only check on the address is that it contains "@"; sending the same address twice
        // records it twice.
        if (email == null || !email.contains("@")) {
            throw new IllegalArgumentException("not an email address: " + email);
        }
        // computeIfAbsent creates each event's list once, even when requests overlap.
        emails.computeIfAbsent(eventId, k -> new CopyOnWriteArrayList<>()).add(email);
        return null;
    }

    /** Removes a user's uploaded picture (form field "taskId") from the tasks. */
    private JsonElement deleteUgcTask(Map<String, String> form) {
        String taskId = form.get("taskId");
        JsonObject task = taskId == null ? null : tasksById.get(taskId);
        // Catalog tasks lack "ugc", so only uploads can be deleted; a second delete of the same id
        // answers 400.
        if (task == null || !task.has("ugc") || task.get("ugc").getAsInt() != 1) {
            throw new IllegalArgumentException("no such upload: " + taskId);
        }
        tasksById.remove(taskId);
        // The picture bytes stay in uploads, so the file URL is still served after the task is
        // gone.
        tasks.remove(task);
        return null;
    }

    /**
     * Keeps the uploaded picture (form part "file"), makes it a task of the "ugc" list and
     * answers that task.
     */
    private JsonElement uploadUgcTask(HttpExchange exchange) throws IOException {
        // A missing header becomes the text "null", which MediaType.parse does not accept, so it
        // ends in the "not a multipart upload" 400.
        MediaType type = MediaType.parse(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            throw new IllegalArgumentException("not a multipart upload");
        }
        // The first part whose disposition names "file" is used; earlier parts are skipped, and
        // later ones are never read.
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                if (disposition.contains("name=\"file\"")) {
                    // The first 10 hex digits of a random UUID serve as both the task id and the
                    // file name.
                    String id = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    String name = "ugc/" + id + ".png";
                    // The whole part is read into memory.
                    uploads.put(name, part.body().readByteArray());
                    JsonObject task = new JsonObject();
                    task.addProperty("id", id);
                    task.addProperty("preview", baseUrl + "files/" + name);
                    task.addProperty("previewFinish", baseUrl + "files/" + name);
                    task.addProperty("finish", baseUrl + "files/" + name);
                    task.addProperty("ugc", 1);
                    // Seconds, which the "ugc" list sorts on, newest first.
                    task.addProperty("createdAt", System.currentTimeMillis() / 1000);
                    addTask(task);
                    JsonObject result = new JsonObject();
                    result.addProperty("id", id);
                    result.addProperty("finish", baseUrl + "files/" + name);
                    result.addProperty("preview_finish", baseUrl + "files/" + name);
                    // The answer uses snake_case names, while the stored task uses camelCase ones.
                    result.add("created_at", task.get("createdAt"));
                    return result;
                }
            }
        }
        // Reached when the body ends without a "file" part; the try block has already closed the
        // reader.
        throw new IllegalArgumentException("the upload has no part named file");
    }

    /** The events running now, the most recently started first. */
    private JsonElement latestEvents(int isSeeMore, long began) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> running = new ArrayList<>();
        // Goes through eventsById, so events sharing an id appear only once here, unlike in
        // eventList.
        for (JsonObject event : startedEvents(eventsById.keySet())) {
            // Together with startedEvents this gives the same window as eventList: start_at <= now
            // < end_at.
            if (now < number(event, "end_at")) {
                running.add(event);
            }
        }
        JsonObject result = new JsonObject();
        // With isSeeMore 0 only the 3 most recently started events are kept.
        result.add("event_list", seeMore(running, isSeeMore));
        result.addProperty("time", now);
        // Milliseconds since handle began, sent as a string.
        result.addProperty("timeused", String.valueOf(System.currentTimeMillis() - began));
        return result;
    }

    /** A page of the event albums, highest priority first, each with its started events. */
    private JsonElement albums(int isSeeMore, int pageNum, int pageSize) {
        List<JsonElement> albums = new ArrayList<>();
        for (JsonElement album : catalog.getAsJsonArray("albums")) {
            // Each album gets its events before sorting and paging, so even albums on other pages
            // get their events built.
            albums.add(withEvents(album.getAsJsonObject(), isSeeMore));
        }
        // Negated priority gives the highest first; an album with no priority counts as 0.
        albums.sort(Comparator.comparingLong(album -> -number(album.getAsJsonObject(), "priority")));
        JsonObject result = new JsonObject();
        result.add("serialize_event_list", page(albums, pageNum, pageSize));
        return result;
    }

    /** The theme of the given id, or null when there is none. */
    private JsonElement theme(String id) {
        for (JsonElement theme : catalog.getAsJsonArray("themes")) {
            // Compares the string form of the id, so a numeric id 5 matches "5"; a missing id
            // parameter matches nothing and gives null data.
            if (text(theme, "id").equals(id)) {
                return theme;
            }
        }
        return null;
    }

    /** A page of the theme events of the given theme type, each with its started events. */
    private JsonElement themeEvents(int themeType, int isSeeMore, int pageNum, int pageSize) {
        List<JsonElement> themes = new ArrayList<>();
        for (JsonElement theme : catalog.getAsJsonArray("themes")) {
            // A theme with no theme_type counts as 0.
            if (number(theme.getAsJsonObject(), "theme_type") == themeType) {
                themes.add(withEvents(theme.getAsJsonObject(), isSeeMore));
            }
        }
        JsonObject result = new JsonObject();
        result.add("theme_event_list", page(themes, pageNum, pageSize));
        return result;
    }

    /** A copy of the album or theme with "event_list" in place of its "event_ids". */
    private JsonObject withEvents(JsonObject group, int isSeeMore) {
        List<String> ids = new ArrayList<>();
        // Ids that name no known event are skipped silently by startedEvents.
        for (JsonElement id : group.getAsJsonArray("event_ids")) {
            ids.add(id.getAsString());
        }
        // The copy keeps the catalog whole; removing event_ids from the original would break the
        // next request for this group.
        JsonObject copy = group.deepCopy();
        copy.remove("event_ids");
        copy.add("event_list", seeMore(startedEvents(ids), isSeeMore));
        return copy;
    }

    /** The events among ids that have started (finished ones too), the most recent first. */
    private List<JsonObject> startedEvents(Iterable<String> ids) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> started = new ArrayList<>();
        for (String id : ids) {
            JsonObject event = eventsById.get(id);
            // Events that have not started yet are hidden; events that have ended are kept.
            if (event != null && number(event, "start_at") <= now) {
                started.add(event);
            }
        }
        // Negated start_at puts the latest start first.
        started.sort(Comparator.comparingLong(event -> -number(event, "start_at")));
        return started;
    }

    private static JsonArray seeMore(List<JsonObject> events, int isSeeMore) {
        JsonArray array = new JsonArray();
        for (JsonObject event : events) {
            // Any isSeeMore other than 0 keeps all events; with 5 events and isSeeMore 0, the
            // first 3 are kept.
            if (isSeeMore == 0 && array.size() == SEE_MORE_PREVIEW) {
                break;
            }
            array.add(event);
        }
        return array;
    }

    /** Page pageNum (from 1) of pageSize items. */
    private static JsonArray page(List<JsonElement> items, int pageNum, int pageSize) {
        // Zero or negative values answer 400.
        if (pageNum < 1 || pageSize < 1) {
            throw new IllegalArgumentException("pageNum and pageSize start at 1");
        }
        JsonArray array = new JsonArray();
        // Computed in long so a large page number cannot overflow: pageNum 3, pageSize 20 gives
        // from 40 and items 40 to 59, and a page past the end is simply empty.
        long from = (long) (pageNum - 1) * pageSize;
        for (long i = from; i < items.size() && i < from + pageSize; i++) {
            array.add(items.get((int) i));
        }
        return array;
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        // Uploads are checked first, so "ugc/NAME.png" comes from memory even if a file with that
        // name exists on disk.
        byte[] bytes = uploads.get(name);
        Path files = dataDir.resolve("files").normalize();
        Path file = files.resolve(name).normalize();
        // After normalizing, a name that climbs out of the files folder, such as
        // "../catalog.json", fails startsWith and is answered 404.
        if (bytes == null && file.startsWith(files) && Files.isRegularFile(file)) {
            bytes = Files.readAllBytes(file);
        }
        if (bytes == null) {
            sendResult(exchange, 404, "no such file: " + name, null);
            return;
        }
        // Sent as image/png whatever the file holds.
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, bytes);
    }

    private void sendResult(HttpExchange exchange, int status, String message, JsonElement data) throws IOException {
        JsonObject result = new JsonObject();
        // errorCode is 0 only for status 200; otherwise it repeats the HTTP status.
        result.addProperty("errorCode", status == 200 ? 0 : status);
        result.addProperty("errorMsg", message);
        result.add("data", data);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, gson.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // Under HttpExchange's rules a body length of 0 means a chunked reply, so an empty file is
        // still answered correctly.
        exchange.sendResponseHeaders(status, body.length);
        // Closing the body stream finishes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<>();
        // getRawQuery gives null when the URL has no "?", which ends here as an empty map.
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without "=" such as "flag" becomes flag="".
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // URLDecoder turns "+" into a space; when a key repeats, the last value wins.
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static int intParam(Map<String, String> query, String name) {
        try {
            // A missing parameter is passed as null, and parseInt(null) also throws
            // NumberFormatException, so the message reads e.g. "pageNum must be a number: null".
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " must be a number: " + query.get(name));
        }
    }

    private static String text(JsonElement object, String field) {
        JsonElement value = object.getAsJsonObject().get(field);
        // A missing or JSON-null field gives "", and a number gives its text, e.g. 5 gives "5".
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long number(JsonObject object, String field) {
        JsonElement value = object.get(field);
        // A missing field counts as 0; a non-numeric string throws NumberFormatException, which
        // handle answers with 400.
        return value == null || value.isJsonNull() ? 0L : value.getAsLong();
    }
}
