// STAND-IN for the school e-journal server (the school's journal API under /api/, its file
// downloads, and the state-services (Gosuslugi/ESIA) web sign-in). It is not the real server:
// it serves only the requests the app's Retrofit interfaces (app.api.CoreAppApi, app.api.AuthApi)
// make, computing every answer from a small data file (school.json: one school, a parent with a
// password and two students, teachers, periods, a timetable, lessons with topics, homework and
// files, marks, final grades, appointments, messages) and from what clients write to it (sent messages, read
// flags, uploads, appointment flags, push tokens), all kept in memory.
//
// Start: java -cp target/classes:gson.jar schoolserver.SchoolServer PORT [path/to/school.json]
// (default data file: stubs/schoolserver/school.json relative to the project root). The app finds
// it through R.string.server_url or the system property school.server.url.
//
// Every API answer is {"response": {"state": code, "result": ...}}; failures are
// {"response": {"state": code, "error": "..."}} with that HTTP status: 400 bad request or wrong
// password, 403 no or unknown token, 500 unknown vendor. The token travels as the token query
// parameter; vendor must be the school's id.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SchoolServer {
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int UPDATES_PAGE_SIZE = 10;
    private static final int LATEST_DAYS = 3;
    private static final String ESIA_DONE_PATH = "/authorize";

    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    private int nextMessageId = 1;
    private HttpServer server;

    public SchoolServer(Path dataFile) throws IOException {
        this.data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement file : data.getAsJsonArray("files")) {
            files.put(file.getAsJsonObject().get("id").getAsString(), file.getAsJsonObject());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/schoolserver/school.json");
        SchoolServer schoolServer = new SchoolServer(dataFile);
        System.out.println("School server stand-in on http://localhost:" + schoolServer.start(port) + "/");
    }

    /**
     * Starts listening on localhost; port 0 takes a free port. Answers the port in use.
     */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, error(500, "server error: " + e));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, List<String>> params = params(exchange);
        if (path.startsWith("/files/")) {
            download(exchange, path);
        } else if (path.equals("/journal-esia-region-action")) {
            redirect(exchange, "/esia/login");
        } else if (path.equals("/esia/login")) {
            esiaLogin(exchange, params);
        } else if (path.equals(ESIA_DONE_PATH)) {
            sendHtml(exchange, 200, "<html><body><p>Вход выполнен.</p></body></html>");
        } else if (path.startsWith("/extra/")) {
            extraPage(exchange, path);
        } else if (path.startsWith("/api/")) {
            api(exchange, path.substring("/api/".length()), params);
        } else {
            send(exchange, 404, error(404, "no such page: " + path));
        }
    }

    private void api(HttpExchange exchange, String method, Map<String, List<String>> params) throws IOException {
        if (!data.getAsJsonObject("school").get("id").getAsString().equals(param(params, "vendor"))) {
            send(exchange, 500, error(500, "unknown vendor"));
            return;
        }
        if (method.equals("auth")) {
            auth(exchange, params);
            return;
        }
        String login = tokens.get(param(params, "token"));
        if (login == null) {
            send(exchange, 403, error(403, "not logged in"));
            return;
        }
        JsonObject user = userByLogin(login);
        String student = param(params, "student");
        Object result;
        switch (method) {
            case "getdiary":
                result = diary(exchange, student, days(params));
                break;
            case "fetchscheduledays":
                result = schedule(student, param(params, "class"), days(params));
                break;
            case "getmarks":
                result = marks(student, days(params));
                break;
            case "getfinalgrades":
                result = finalGrades(user);
                break;
            case "getstudentperiods":
                result = periods(user, params.getOrDefault("student", Collections.emptyList()));
                break;
            case "getreceivergroups":
                result = receivers(user);
                break;
            case "getmessages":
                result = messages(exchange, user, params);
                break;
            case "getmessage":
                result = messageInfo(exchange, user, param(params, "id"));
                break;
            case "sendmessage":
                result = sendMessage(user, param(params, "subject"), param(params, "text"),
                        split(param(params, "recipients")), params.get("uploadids"));
                break;
            case "replymessage":
                result = reply(user, param(params, "messageid"), param(params, "text"), params.get("uploadids"));
                break;
            case "fetchappointment":
                result = flipAppointment(student, param(params, "registerid"));
                break;
            case "getupdates":
                result = updates(user, student, Integer.parseInt(param(params, "page", "1")));
                break;
            case "registerpushtoken":
                // force=true registers the device's token for this login (at login, on a new
                // token); force=false drops it (at logout), if it is the one registered.
                if ("true".equals(param(params, "force"))) {
                    pushTokens.put(login, param(params, "pushtoken"));
                } else {
                    pushTokens.remove(login, param(params, "pushtoken"));
                }
                result = new LinkedHashMap<>();
                break;
            case "getprofile":
                result = student == null ? profile(user) : studentProfile(user, studentById(student));
                break;
            case "getextramenu":
                result = extraMenu(exchange);
                break;
            case "getannouncements":
                result = announcements(exchange, Integer.parseInt(param(params, "limit", "20")),
                        Integer.parseInt(param(params, "page", "1")));
                break;
            case "getannouncement":
                JsonObject announcement = find("announcements", "id", param(params, "id"));
                result = announcement == null ? null
                        : Collections.singletonMap("announcement", announcementJson(exchange, announcement));
                break;
            case "upload":
                result = upload(exchange, param(params, "name", "file"));
                break;
            default:
                send(exchange, 404, error(404, "no such method: " + method));
                return;
        }
        if (result == null) {
            send(exchange, 400, error(400, "bad request"));
        } else {
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("state", 200);
            response.put("result", result);
            send(exchange, 200, Collections.singletonMap("response", response));
        }
    }

    // ---- sign-in

    private void auth(HttpExchange exchange, Map<String, List<String>> params) throws IOException {
        JsonObject user = userByLogin(param(params, "login"));
        if (user == null || !user.get("password").getAsString().equals(param(params, "password"))) {
            send(exchange, 400, error(400, "Неверный логин или пароль"));
            return;
        }
        String token = newToken(user);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("state", 200);
        response.put("result", Collections.singletonMap("token", token));
        send(exchange, 200, Collections.singletonMap("response", response));
    }

    /**
     * The state-services sign-in page: a form; a right login and password end at
     * ESIA_DONE_PATH?token=..., the page the app waits for.
     */
    private void esiaLogin(HttpExchange exchange, Map<String, List<String>> params) throws IOException {
        if (exchange.getRequestMethod().equals("POST")) {
            JsonObject user = userByLogin(param(params, "login"));
            if (user != null && user.get("password").getAsString().equals(param(params, "password"))) {
                redirect(exchange, ESIA_DONE_PATH + "?token=" + newToken(user));
                return;
            }
        }
        sendHtml(exchange, 200, "<html><body><h1>Госуслуги (стенд)</h1>"
                + "<form method=\"post\" action=\"/esia/login\">"
                + "<input name=\"login\" placeholder=\"Логин\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Войти</button></form></body></html>");
    }

    private String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("login").getAsString());
        return token;
    }

    // ---- diary, schedule, marks, periods

    private Map<String, Object> diary(HttpExchange exchange, String student, LocalDate[] days) {
        if (student == null || days == null) {
            return null;
        }
        String studentClass = studentById(student).get("class").getAsString();
        Map<String, Object> dayMap = new LinkedHashMap<>();
        for (LocalDate day = days[0]; !day.isAfter(days[1]); day = day.plusDays(1)) {
            List<Object> lessons = new ArrayList<>();
            for (JsonObject slot : timetable(studentClass, day)) {
                String date = day.format(DAY);
                String num = slot.get("num").getAsString();
                JsonObject record = lessonRecord(studentClass, date, num);
                Map<String, Object> lesson = lessonBase(slot);
                lesson.put("topic", record != null ? record.get("topic").getAsString() : "");
                List<Object> homework = new ArrayList<>();
                if (record != null) {
                    for (JsonElement task : record.getAsJsonArray("homework")) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("text", task.getAsJsonObject().get("text").getAsString());
                        item.put("files", fileLinks(exchange, task.getAsJsonObject().getAsJsonArray("files")));
                        homework.add(item);
                    }
                }
                lesson.put("homework", homework);
                List<Object> marks = new ArrayList<>();
                for (JsonObject mark : objects(data.getAsJsonArray("marks"))) {
                    if (mark.get("student").getAsString().equals(student) && mark.get("date").getAsString().equals(date)
                            && mark.get("num").getAsString().equals(num)) {
                        marks.add(markJson(mark));
                    }
                }
                lesson.put("marks", marks);
                if (record != null && record.has("online")) {
                    JsonObject online = record.getAsJsonObject("online");
                    Map<String, Object> link = new LinkedHashMap<>();
                    link.put("link", online.get("link").getAsString());
                    link.put("status", online.get("status").getAsString());
                    lesson.put("online", link);
                }
                lessons.add(lesson);
            }
            if (!lessons.isEmpty()) {
                dayMap.put(day.format(DAY), dayJson("date", day, lessons));
            }
        }
        return Collections.singletonMap("students",
                Collections.singletonMap(student, Collections.singletonMap("days", dayMap)));
    }

    private Map<String, Object> schedule(String student, String studentClass, LocalDate[] days) {
        if (student == null || days == null) {
            return null;
        }
        String className = studentClass != null && !studentClass.isEmpty()
                ? studentClass : studentById(student).get("class").getAsString();
        Map<String, Object> schedules = new LinkedHashMap<>();
        for (LocalDate day = days[0]; !day.isAfter(days[1]); day = day.plusDays(1)) {
            List<Object> lessons = new ArrayList<>();
            List<Object> tasks = new ArrayList<>();
            for (JsonObject slot : timetable(className, day)) {
                Map<String, Object> lesson = lessonBase(slot);
                String registerId = className + "-" + day.format(DAY) + "-" + slot.get("num").getAsString();
                lesson.put("registerId", registerId);
                JsonObject appointment = appointment(student, registerId);
                lesson.put("flagged", appointment != null && appointment.get("flagged").getAsBoolean());
                lessons.add(lesson);
                // The day's tasks are the homework set at its lessons, one per homework item.
                JsonObject record = lessonRecord(className, day.format(DAY), slot.get("num").getAsString());
                for (JsonElement homework : record != null ? record.getAsJsonArray("homework") : new JsonArray()) {
                    Map<String, Object> task = new LinkedHashMap<>();
                    task.put("num", lesson.get("num"));
                    task.put("subject", lesson.get("subject"));
                    task.put("text", homework.getAsJsonObject().get("text").getAsString());
                    task.put("topic", record.get("topic").getAsString());
                    task.put("startTime", lesson.get("startTime"));
                    task.put("endTime", lesson.get("endTime"));
                    tasks.add(task);
                }
            }
            if (!lessons.isEmpty()) {
                Map<String, Object> json = dayJson("day", day, lessons);
                json.put("tasks", tasks);
                schedules.put(day.format(DAY), json);
            }
        }
        return Collections.singletonMap("schedules", schedules);
    }

    private Map<String, Object> marks(String student, LocalDate[] days) {
        if (student == null || days == null) {
            return null;
        }
        Map<String, List<JsonObject>> bySubject = new LinkedHashMap<>();
        for (JsonObject mark : objects(data.getAsJsonArray("marks"))) {
            LocalDate date = LocalDate.parse(mark.get("date").getAsString(), DAY);
            if (mark.get("student").getAsString().equals(student) && !date.isBefore(days[0]) && !date.isAfter(days[1])) {
                bySubject.computeIfAbsent(mark.get("subject").getAsString(), k -> new ArrayList<>()).add(mark);
            }
        }
        List<Object> subjects = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : bySubject.entrySet()) {
            double sum = 0;
            List<Object> marks = new ArrayList<>();
            for (JsonObject mark : entry.getValue()) {
                sum += Double.parseDouble(mark.get("value").getAsString());
                marks.add(markJson(mark));
            }
            Map<String, Object> subject = new LinkedHashMap<>();
            subject.put("subject", entry.getKey());
            subject.put("average", String.format(java.util.Locale.ROOT, "%.2f", sum / marks.size()));
            subject.put("marks", marks);
            subjects.add(subject);
        }
        return Collections.singletonMap("students",
                Collections.singletonMap(student, Collections.singletonMap("marks", subjects)));
    }

    /**
     * The final grades of each of the user's students: the periods in school.json order and, per
     * student, every grade given (subject, period id, value), in the data file's order.
     */
    private Map<String, Object> finalGrades(JsonObject user) {
        List<Object> periods = new ArrayList<>();
        for (JsonObject period : objects(data.getAsJsonArray("periods"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", period.get("id").getAsString());
            item.put("name", period.get("name").getAsString());
            periods.add(item);
        }
        List<Object> students = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("students")) {
            JsonObject studentJson = studentById(id.getAsString());
            List<Object> grades = new ArrayList<>();
            for (JsonObject grade : objects(data.getAsJsonArray("finalGrades"))) {
                if (grade.get("student").getAsString().equals(id.getAsString())) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("subject", grade.get("subject").getAsString());
                    item.put("period", grade.get("period").getAsString());
                    item.put("value", grade.get("value").getAsString());
                    grades.add(item);
                }
            }
            Map<String, Object> student = new LinkedHashMap<>();
            student.put("studentId", id.getAsString());
            student.put("firstName", studentJson.get("firstName").getAsString());
            student.put("lastName", studentJson.get("lastName").getAsString());
            student.put("middleName", studentJson.get("middleName").getAsString());
            student.put("className", studentJson.get("class").getAsString());
            student.put("grades", grades);
            students.add(student);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("periods", periods);
        result.put("students", students);
        return result;
    }

    /**
     * Each student's names and class with the periods; bounds as epoch milliseconds (server zone).
     */
    private Map<String, Object> periods(JsonObject user, List<String> asked) {
        List<Object> students = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("students")) {
            if (!asked.isEmpty() && !asked.contains(id.getAsString())) {
                continue;
            }
            List<Object> periods = new ArrayList<>();
            for (JsonObject period : objects(data.getAsJsonArray("periods"))) {
                LocalDate start = LocalDate.parse(period.get("start").getAsString(), DAY);
                LocalDate end = LocalDate.parse(period.get("end").getAsString(), DAY);
                Map<String, Object> item = range(period.get("id").getAsString(), period.get("name").getAsString(), start, end);
                periods.add(item);
            }
            JsonObject studentJson = studentById(id.getAsString());
            Map<String, Object> student = new LinkedHashMap<>();
            student.put("studentId", id.getAsString());
            student.put("firstName", studentJson.get("firstName").getAsString());
            student.put("lastName", studentJson.get("lastName").getAsString());
            student.put("middleName", studentJson.get("middleName").getAsString());
            student.put("className", studentJson.get("class").getAsString());
            student.put("periods", periods);
            students.add(student);
        }
        return Collections.singletonMap("students", students);
    }

    /**
     * The signed-in user's profile: the account name as id, the full name, the login and the
     * school's id as domain. school.json has no gender or age, so they are left out.
     */
    private Map<String, Object> profile(JsonObject user) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("id", user.get("name").getAsString());
        profile.put("name", fullName(user));
        profile.put("login", user.get("login").getAsString());
        profile.put("domain", data.getAsJsonObject("school").get("id").getAsString());
        return profile;
    }

    /**
     * The profile together with one student's data and the user's contacts and the school.
     */
    private Map<String, Object> studentProfile(JsonObject user, JsonObject student) {
        Map<String, Object> profile = profile(user);
        JsonObject contacts = user.getAsJsonObject("profile");
        profile.put("email", contacts.get("email").getAsString());
        profile.put("phone", contacts.get("phone").getAsString());
        profile.put("role", user.get("info").getAsString());
        profile.put("school", data.getAsJsonObject("school").get("name").getAsString());
        profile.put("studentName", fullName(student));
        profile.put("studentGender", student.get("gender").getAsString());
        profile.put("className", student.get("class").getAsString());
        profile.put("insuranceNumber", student.get("snils").getAsString());
        return profile;
    }

    /**
     * The extra menu sections: title and the address of the section's page, whose "/u.0" part
     * the app replaces with the chosen student's id.
     */
    private List<Object> extraMenu(HttpExchange exchange) {
        List<Object> sections = new ArrayList<>();
        String host = exchange.getRequestHeaders().getFirst("Host");
        for (JsonObject section : objects(data.getAsJsonArray("extraMenu"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", section.get("title").getAsString());
            item.put("url", "http://" + host + "/extra/" + section.get("id").getAsString() + "/u.0");
            sections.add(item);
        }
        return sections;
    }

    /**
     * An extra menu section's page for one student (/extra/SECTION/u.STUDENT[/more]): its html,
     * the student's name, a link to the section's second page and links to its files.
     */
    private void extraPage(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        JsonObject section = parts.length > 3 ? find("extraMenu", "id", parts[2]) : null;
        JsonObject student = section != null && parts[3].startsWith("u.") ? studentById(parts[3].substring(2)) : null;
        if (student == null) {
            sendHtml(exchange, 404, "<html><body><p>Нет такой страницы.</p></body></html>");
            return;
        }
        String base = "/extra/" + parts[2] + "/" + parts[3];
        StringBuilder html = new StringBuilder("<html><body>");
        if (parts.length > 4) {
            html.append("<p>").append(fullName(student)).append(": подробнее.</p>");
        } else {
            html.append(section.get("html").getAsString()).append("<p>").append(fullName(student)).append("</p>")
                    .append("<a href=\"").append(base).append("/more\">Подробнее</a>");
            if (section.has("files")) {
                for (Object link : fileLinks(exchange, section.getAsJsonArray("files"))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> file = (Map<String, Object>) link;
                    html.append("<p><a href=\"").append(file.get("link")).append("\" download>")
                            .append(file.get("name")).append("</a></p>");
                }
            }
        }
        sendHtml(exchange, 200, html.append("</body></html>").toString());
    }

    private Map<String, Object> flipAppointment(String student, String registerId) {
        if (student == null || registerId == null) {
            return null;
        }
        JsonObject appointment = appointment(student, registerId);
        if (appointment == null) {
            appointment = new JsonObject();
            appointment.addProperty("student", student);
            appointment.addProperty("registerId", registerId);
            appointment.addProperty("flagged", false);
            data.getAsJsonArray("appointments").add(appointment);
        }
        appointment.addProperty("flagged", !appointment.get("flagged").getAsBoolean());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("registerId", registerId);
        result.put("flagged", appointment.get("flagged").getAsBoolean());
        return result;
    }

    /**
     * The feed of one student: the student's marks and the teachers' remarks (rebukes and notes),
     * newest first. The entries of the last LATEST_DAYS days up to the newest one are "latest" and
     * come whole with page 1; the older ones are paged UPDATES_PAGE_SIZE at a time. A student whose
     * feed is not paid for (no "updatesPaid": true) gets success false and no entries.
     */
    private Map<String, Object> updates(JsonObject user, String student, int page) {
        if (student == null || !contains(user.getAsJsonArray("students"), student)) {
            return null;
        }
        JsonObject studentJson = studentById(student);
        Map<String, Object> result = new LinkedHashMap<>();
        if (!studentJson.has("updatesPaid") || !studentJson.get("updatesPaid").getAsBoolean()) {
            result.put("success", false);
            result.put("students", Collections.emptyMap());
            return result;
        }
        List<Map<String, Object>> entries = new ArrayList<>();
        for (JsonObject mark : objects(data.getAsJsonArray("marks"))) {
            if (mark.get("student").getAsString().equals(student)) {
                Map<String, Object> entry = update("mark-" + mark.get("date").getAsString() + "-" + mark.get("num").getAsString()
                        + "-" + mark.get("subject").getAsString().hashCode(), "mark", mark.get("date").getAsString(),
                        mark.get("subject").getAsString(), mark.get("comment").getAsString());
                entry.put("value", mark.get("value").getAsString());
                entry.put("weight", mark.has("weight") ? mark.get("weight").getAsString() : "1");
                entry.put("description", mark.get("comment").getAsString());
                entries.add(entry);
            }
        }
        JsonArray remarks = data.has("remarks") ? data.getAsJsonArray("remarks") : new JsonArray();
        for (JsonObject remark : objects(remarks)) {
            if (remark.get("student").getAsString().equals(student)) {
                entries.add(update(remark.get("id").getAsString(), remark.get("type").getAsString(),
                        remark.get("date").getAsString(), remark.get("subject").getAsString(), remark.get("text").getAsString()));
            }
        }
        entries.sort((a, b) -> ((String) b.get("date")).compareTo((String) a.get("date")));
        List<Map<String, Object>> latest = new ArrayList<>();
        List<Map<String, Object>> old = new ArrayList<>();
        String since = entries.isEmpty() ? "" : LocalDate.parse((String) entries.get(0).get("date"))
                .minusDays(LATEST_DAYS - 1).toString();
        for (Map<String, Object> entry : entries) {
            (((String) entry.get("date")).compareTo(since) >= 0 ? latest : old).add(entry);
        }
        int from = Math.max(0, (page - 1) * UPDATES_PAGE_SIZE);
        Map<String, Object> updates = new LinkedHashMap<>();
        updates.put("page", page);
        updates.put("hasMore", from + UPDATES_PAGE_SIZE < old.size());
        updates.put("latest", page <= 1 ? latest : Collections.emptyList());
        updates.put("old", old.subList(Math.min(from, old.size()), Math.min(from + UPDATES_PAGE_SIZE, old.size())));
        result.put("success", true);
        result.put("students", Collections.singletonMap(student, Collections.singletonMap("updates", updates)));
        return result;
    }

    // ---- messages

    private Map<String, Object> receivers(JsonObject user) {
        return receivers(user, data);
    }

    /** The groups of from (the data, or a group's subgroups), each without the user himself. */
    private Map<String, Object> receivers(JsonObject user, JsonObject from) {
        List<Object> groups = new ArrayList<>();
        for (JsonObject group : objects(from.getAsJsonArray("groups"))) {
            List<Object> users = new ArrayList<>();
            for (JsonElement name : group.getAsJsonArray("users")) {
                if (!name.getAsString().equals(user.get("name").getAsString())) {
                    JsonObject member = userByName(name.getAsString());
                    Map<String, Object> item = person(member);
                    item.put("middleName", member.get("middleName").getAsString());
                    item.put("info", member.get("info").getAsString());
                    users.add(item);
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("key", group.get("key").getAsString());
            item.put("name", group.get("name").getAsString());
            item.put("users", users);
            if (group.has("subgroups")) {
                JsonObject inner = new JsonObject();
                inner.add("groups", group.getAsJsonArray("subgroups"));
                item.put("subgroups", receivers(user, inner).get("groups"));
            }
            groups.add(item);
        }
        return Collections.singletonMap("groups", groups);
    }

    /**
     * folder "income" (to the user) or "outcome" (from the user); count is the unread messages in
     * the folder that match the filter, messages the asked page of the matching ones, newest first.
     */
    private Map<String, Object> messages(HttpExchange exchange, JsonObject user, Map<String, List<String>> params) {
        String me = user.get("name").getAsString();
        boolean income = !"outcome".equals(param(params, "folder"));
        boolean unreadOnly = "yes".equals(param(params, "unread"));
        String filter = param(params, "filter", "").toLowerCase(java.util.Locale.ROOT);
        int limit = Integer.parseInt(param(params, "limit", "20"));
        int page = Integer.parseInt(param(params, "page", "1"));
        List<JsonObject> matching = new ArrayList<>();
        int unread = 0;
        for (JsonObject message : objects(data.getAsJsonArray("messages"))) {
            boolean inFolder = income ? contains(message.getAsJsonArray("to"), me) : message.get("from").getAsString().equals(me);
            String from = fullName(userByName(message.get("from").getAsString()));
            String text = (message.get("subject").getAsString() + " " + message.get("text").getAsString() + " " + from)
                    .toLowerCase(java.util.Locale.ROOT);
            if (!inFolder || !text.contains(filter)) {
                continue;
            }
            boolean isUnread = income && !contains(message.getAsJsonArray("readBy"), me);
            if (isUnread) {
                unread++;
            }
            if (!unreadOnly || isUnread) {
                matching.add(message);
            }
        }
        matching.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        List<Object> pageItems = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * limit); i < Math.min(matching.size(), page * limit); i++) {
            pageItems.add(messageJson(exchange, matching.get(i), me));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", matching.size());
        result.put("count", unread);
        result.put("messages", pageItems);
        return result;
    }

    /**
     * The school's announcements, newest first: the asked page of limit items, and the total.
     */
    private Map<String, Object> announcements(HttpExchange exchange, int limit, int page) {
        List<JsonObject> all = objects(data.getAsJsonArray("announcements"));
        all.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        List<Object> pageItems = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * limit); i < Math.min(all.size(), page * limit); i++) {
            pageItems.add(announcementJson(exchange, all.get(i)));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", all.size());
        result.put("announcements", pageItems);
        return result;
    }

    private Map<String, Object> announcementJson(HttpExchange exchange, JsonObject announcement) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", announcement.get("id").getAsString());
        json.put("date", announcement.get("date").getAsString());
        json.put("author", person(userByName(announcement.get("author").getAsString())));
        json.put("title", announcement.get("title").getAsString());
        json.put("text", announcement.get("text").getAsString());
        json.put("html", announcement.has("html") ? announcement.get("html").getAsString() : null);
        json.put("files", fileLinks(exchange, announcement.has("files") ? announcement.getAsJsonArray("files") : new JsonArray()));
        return json;
    }

    private Map<String, Object> messageInfo(HttpExchange exchange, JsonObject user, String id) {
        String me = user.get("name").getAsString();
        JsonObject message = messageById(id);
        if (message == null || !(contains(message.getAsJsonArray("to"), me) || message.get("from").getAsString().equals(me))) {
            return null;
        }
        if (!contains(message.getAsJsonArray("readBy"), me)) {
            message.getAsJsonArray("readBy").add(me);
        }
        Map<String, Object> json = messageJson(exchange, message, me);
        return Collections.singletonMap("message", json);
    }

    private Map<String, Object> sendMessage(JsonObject user, String subject, String text, List<String> to, List<String> fileIds) {
        if (subject == null || text == null || to.isEmpty()) {
            return null;
        }
        JsonArray receivers = new JsonArray();
        for (String name : to) {
            if (userByName(name) == null) {
                return null;
            }
            receivers.add(name);
        }
        JsonArray attached = new JsonArray();
        for (String id : fileIds != null ? fileIds : Collections.<String>emptyList()) {
            if (!files.containsKey(id)) {
                return null;
            }
            attached.add(id);
        }
        JsonObject message = new JsonObject();
        String id = "n" + nextMessageId++;
        message.addProperty("id", id);
        message.addProperty("from", user.get("name").getAsString());
        message.add("to", receivers);
        message.addProperty("subject", subject);
        message.addProperty("text", text);
        message.addProperty("date", LocalDateTime.now().format(STAMP));
        message.add("files", attached);
        JsonArray readBy = new JsonArray();
        readBy.add(user.get("name").getAsString());
        message.add("readBy", readBy);
        data.getAsJsonArray("messages").add(message);
        return Collections.singletonMap("id", id);
    }

    private Map<String, Object> reply(JsonObject user, String replyTo, String text, List<String> fileIds) {
        JsonObject original = messageById(replyTo);
        if (original == null || !contains(original.getAsJsonArray("to"), user.get("name").getAsString())) {
            return null;
        }
        return sendMessage(user, "Re: " + original.get("subject").getAsString(), text,
                Collections.singletonList(original.get("from").getAsString()), fileIds);
    }

    // ---- files

    private Map<String, Object> upload(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = readAll(exchange.getRequestBody());
        JsonObject file = new JsonObject();
        String id = UUID.randomUUID().toString();
        file.addProperty("id", id);
        file.addProperty("name", name);
        file.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
        files.put(id, file);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", id);
        result.put("name", name);
        result.put("link", fileLink(exchange, file));
        return result;
    }

    private void download(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        JsonObject file = parts.length > 2 ? files.get(parts[2]) : null;
        if (file == null) {
            send(exchange, 404, error(404, "no such file"));
            return;
        }
        byte[] bytes = file.has("base64") ? Base64.getDecoder().decode(file.get("base64").getAsString())
                : file.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
        String type = URLConnection.guessContentTypeFromName(file.get("name").getAsString());
        exchange.getResponseHeaders().add("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private List<Object> fileLinks(HttpExchange exchange, JsonArray ids) {
        List<Object> links = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject file = files.get(id.getAsString());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", file.get("name").getAsString());
            item.put("link", fileLink(exchange, file));
            links.add(item);
        }
        return links;
    }

    private static String fileLink(HttpExchange exchange, JsonObject file) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + host + "/files/" + file.get("id").getAsString() + "/"
                + URLEncoder.encode(file.get("name").getAsString(), StandardCharsets.UTF_8).replace("+", "%20");
    }

    // ---- JSON pieces

    private Map<String, Object> lessonBase(JsonObject slot) {
        Map<String, Object> lesson = new LinkedHashMap<>();
        lesson.put("num", slot.get("num").getAsString());
        lesson.put("subject", slot.get("subject").getAsString());
        lesson.put("teacher", fullName(userByName(slot.get("teacher").getAsString())));
        lesson.put("room", slot.get("room").getAsString());
        for (JsonObject ring : objects(data.getAsJsonArray("rings"))) {
            if (ring.get("num").getAsString().equals(slot.get("num").getAsString())) {
                lesson.put("startTime", ring.get("startTime").getAsString());
                lesson.put("endTime", ring.get("endTime").getAsString());
            }
        }
        return lesson;
    }

    private static Map<String, Object> dayJson(String key, LocalDate day, List<Object> lessons) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put(key, day.format(DAY));
        json.put("title", day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, new java.util.Locale("ru")));
        json.put("lessons", lessons);
        return json;
    }

    private static Map<String, Object> markJson(JsonObject mark) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("value", mark.get("value").getAsString());
        json.put("date", mark.get("date").getAsString());
        json.put("comment", mark.get("comment").getAsString());
        return json;
    }

    private static Map<String, Object> range(String id, String name, LocalDate start, LocalDate end) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", id);
        json.put("name", name);
        json.put("startDate", start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        json.put("endDate", end.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1);
        return json;
    }

    private static Map<String, Object> update(String id, String type, String day, String subject, String text) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", id);
        json.put("type", type);
        json.put("date", LocalDate.parse(day, DAY).toString());
        json.put("subject", subject);
        json.put("text", text);
        return json;
    }

    private Map<String, Object> messageJson(HttpExchange exchange, JsonObject message, String me) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", message.get("id").getAsString());
        json.put("subject", message.get("subject").getAsString());
        json.put("text", message.get("text").getAsString());
        json.put("date", message.get("date").getAsString());
        json.put("unread", contains(message.getAsJsonArray("to"), me) && !contains(message.getAsJsonArray("readBy"), me));
        json.put("userFrom", person(userByName(message.get("from").getAsString())));
        List<Object> to = new ArrayList<>();
        for (JsonElement name : message.getAsJsonArray("to")) {
            to.add(person(userByName(name.getAsString())));
        }
        json.put("usersTo", to);
        json.put("files", fileLinks(exchange, message.getAsJsonArray("files")));
        return json;
    }

    private static Map<String, Object> person(JsonObject user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("name", user.get("name").getAsString());
        json.put("firstName", user.get("firstName").getAsString());
        json.put("lastName", user.get("lastName").getAsString());
        return json;
    }

    private static String fullName(JsonObject user) {
        return user.get("lastName").getAsString() + " " + user.get("firstName").getAsString() + " "
                + user.get("middleName").getAsString();
    }

    private static Map<String, Object> error(int state, String message) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("state", state);
        response.put("error", message);
        return Collections.singletonMap("response", response);
    }

    // ---- look-ups

    private List<JsonObject> timetable(String studentClass, LocalDate day) {
        JsonObject byDay = data.getAsJsonObject("timetable").getAsJsonObject(studentClass);
        String weekday = String.valueOf(day.getDayOfWeek().getValue());
        return byDay != null && byDay.has(weekday) ? objects(byDay.getAsJsonArray(weekday)) : Collections.emptyList();
    }

    private JsonObject lessonRecord(String studentClass, String date, String num) {
        for (JsonObject lesson : objects(data.getAsJsonArray("lessons"))) {
            if (lesson.get("class").getAsString().equals(studentClass) && lesson.get("date").getAsString().equals(date)
                    && lesson.get("num").getAsString().equals(num)) {
                return lesson;
            }
        }
        return null;
    }

    private JsonObject appointment(String student, String registerId) {
        for (JsonObject appointment : objects(data.getAsJsonArray("appointments"))) {
            if (appointment.get("student").getAsString().equals(student)
                    && appointment.get("registerId").getAsString().equals(registerId)) {
                return appointment;
            }
        }
        return null;
    }

    private JsonObject userByLogin(String login) {
        return find("users", "login", login);
    }

    private JsonObject userByName(String name) {
        return find("users", "name", name);
    }

    private JsonObject studentById(String id) {
        return find("students", "id", id);
    }

    private JsonObject messageById(String id) {
        return find("messages", "id", id);
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonObject item : objects(data.getAsJsonArray(array))) {
            if (item.get(key).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    // ---- HTTP

    /**
     * "yyyyMMdd-yyyyMMdd" (or one day) from the days parameter; null when missing or malformed.
     */
    private static LocalDate[] days(Map<String, List<String>> params) {
        String days = param(params, "days");
        try {
            String[] parts = days.split("-");
            LocalDate from = LocalDate.parse(parts[0], DAY);
            LocalDate to = parts.length > 1 ? LocalDate.parse(parts[1], DAY) : from;
            return to.isBefore(from) ? null : new LocalDate[] {from, to};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Query parameters and, for form posts, the body's fields (read once, in handle).
     */
    private static Map<String, List<String>> params(HttpExchange exchange) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            try {
                parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    private static void parseForm(String form, Map<String, List<String>> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String param(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String param(Map<String, List<String>> params, String key, String fallback) {
        String value = param(params, key);
        return value != null ? value : fallback;
    }

    private static List<String> split(String csv) {
        List<String> list = new ArrayList<>();
        if (csv != null) {
            for (String part : csv.split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private void send(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendHtml(HttpExchange exchange, int code, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }
}
