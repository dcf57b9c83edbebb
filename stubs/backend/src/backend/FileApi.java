/*
 * The files area of the backend stand-in (see StubBackend): what the app uploads and downloads.
 * - api/v2/file/upload-file (multipart: the part "uploadType" and one part "files" a file): each
 *   file is kept in the table "files" (FILE_ID, FILE_NAME, FILE_EXT, FILE_SIZE, FILE_PATH,
 *   CONTENT_TYPE, UPLOAD_TYPE, USER_ID, REG_DT and its bytes in DATA, base64) and the answer lists
 *   them in the order sent, each with its id and the address that serves it back
 *   ("/files/upload/{id}.{ext}", served by ProfileImageApi; url: the same on the host the call came to).
 * - api/v2/file/get-s3-upload-path (uploadType, extension): a file waiting for its bytes, and the
 *   address the app puts them to (PUT files/s3/{keyName} on this server, taken without a session as
 *   a storage service takes its signed address); until then the file is not served.
 * - api/v2/file/download-file (accessToken): a kept file, named by its id or its address, or a
 *   leave-use reminder's plan ("/rest/user/leave/reminder/plan/{reminderId}/download", the plan of
 *   the user's own reminder or of a member's the user leads, as a PDF of its days); another token is
 *   404 FILE_NOT_FOUND. A document's file is DocumentApi's (it answers first).
 * - api/v2/file/delete-file ({"ids": "id,id"}): the user's own files are dropped.
 * - v1/vision/similarity (the AI service, IOAIService; multipart image1 and image2): a stand-in for
 *   the service's image comparison, which is not part of this project. It compares the bytes of the
 *   two images it is given, position by position: the share of equal bytes over the longer image
 *   ("1.0" for the same file); it sees nothing in the pictures. One image missing: 400 NoImageFile.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

final class FileApi implements StubBackend.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String UPLOADS = "/files/upload/";
    private static final String S3 = "files/s3/";
    private static final String PLAN = "/rest/user/leave/reminder/plan/";

    /** One part of a multipart body: its name, its file name (null for a field) and its bytes. */
    static final class Part {
        final String name;
        final String fileName;
        final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }

        /** A field's text; a field that Retrofit's Gson converter wrote as a JSON string is read back. */
        String text() {
            String s = new String(bytes, StandardCharsets.UTF_8);
            return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? JsonParser.parseString(s).getAsString() : s;
        }
    }

    private final Store store;

    FileApi(StubBackend backend) {
        this.store = backend.store;
    }

    @Override
    public boolean open(StubBackend.Call c) throws IOException {
        if (c.method.equals("PUT") && c.path.startsWith(S3)) {
            putUpload(c, c.path.substring(S3.length()));
            return true;
        }
        if (c.method.equals("POST") && c.path.equals("v1/vision/similarity")) {
            similarity(c);
            return true;
        }
        return false;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v2/file/upload-file": upload(c, user); return true;
            case "GET api/v2/file/get-s3-upload-path": uploadPath(c, user); return true;
            case "GET api/v2/file/download-file": download(c, user, c.param("accessToken")); return true;
            case "DELETE api/v2/file/delete-file": delete(c, user); return true;
            default: return false;
        }
    }

    /** The files sent, kept for the user under the upload kind; a call without a file is refused. */
    private void upload(StubBackend.Call c, Store.User user) throws IOException {
        String type = null;
        List<Part> files = new ArrayList<>();
        for (Part p : parts(c)) {
            if (p.fileName != null) {
                files.add(p);
            } else if (p.name.equals("uploadType")) {
                type = p.text();
            }
        }
        if (files.isEmpty() || type == null || type.isEmpty()) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "An upload needs its uploadType and a file");
            return;
        }
        JsonArray out = new JsonArray();
        for (Part p : files) {
            out.add(answer(c, keep(store, user, type, p.fileName, p.bytes)));
        }
        sendJson(c, out);
    }

    /** A file waiting for its bytes and the address that takes them. */
    private void uploadPath(StubBackend.Call c, Store.User user) throws IOException {
        String type = c.param("uploadType"), ext = c.param("extension");
        if (type == null || ext == null || ext.isEmpty()) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "uploadType and extension are required");
            return;
        }
        JsonObject file = keep(store, user, type, "upload." + ext, null);
        String key = StubBackend.string(file, "FILE_ID") + "." + ext;
        JsonObject body = new JsonObject();
        body.addProperty("uploadUrl", host(c) + "/" + S3 + key);
        body.addProperty("bucketName", "uploads");
        body.addProperty("keyName", key);
        body.add("id", file.get("FILE_ID"));
        sendJson(c, body);
    }

    /** The bytes put to a waiting file's address; an address nothing waits at is 404. */
    private void putUpload(StubBackend.Call c, String key) throws IOException {
        int dot = key.indexOf('.');
        synchronized (store) {
            JsonObject file = store.find("files", "FILE_ID", dot < 0 ? key : key.substring(0, dot));
            if (file == null || !"PENDING".equals(StubBackend.string(file, "STATUS"))) {
                StubBackend.sendError(c.exchange, 404, "NoSuchUpload", "No upload waits at " + key);
                return;
            }
            fill(file, c.body, c.header("Content-Type"));
        }
        c.exchange.sendResponseHeaders(200, -1);
    }

    private void download(StubBackend.Call c, Store.User user, String token) throws IOException {
        if (token != null && token.startsWith(PLAN) && token.endsWith("/download")) {
            plan(c, user, token.substring(PLAN.length(), token.length() - "/download".length()));
            return;
        }
        JsonObject file = find(store, token);
        if (file == null) {
            StubBackend.sendError(c.exchange, 404, "FILE_NOT_FOUND", "No such file.");
            return;
        }
        c.exchange.getResponseHeaders().set("Content-Disposition",
                "attachment; filename=\"" + StubBackend.string(file, "FILE_NAME").replace("\"", "") + "\"");
        sendBytes(c, StubBackend.string(file, "CONTENT_TYPE"), bytes(file));
    }

    /** The plan of a reminder as a PDF: its owner and each planned day with its unit. */
    private void plan(StubBackend.Call c, Store.User user, String reminderId) throws IOException {
        List<String> lines = new ArrayList<>();
        synchronized (store) {
            JsonObject r = store.find("leaveReminders", "REMINDER_ID", reminderId);
            Store.User owner = r == null ? null : store.usersById.get(StubBackend.string(r, "USER_ID"));
            boolean leads = owner != null && "1".equals(StubBackend.string(user.info, "IS_LEADER"))
                    && store.membersOf(StubBackend.string(user.info, "GROUP_ID")).contains(owner);
            if (owner == null || !r.has("PLAN_LIST") || !(owner == user || leads)) {
                StubBackend.sendError(c.exchange, 404, "FILE_NOT_FOUND", "No plan to download.");
                return;
            }
            lines.add("Annual leave use plan: " + StubBackend.string(owner.info, "USER_NAME"));
            for (JsonElement e : LeaveApi.plan(r).getAsJsonArray("planItemList")) {
                JsonObject item = e.getAsJsonObject();
                lines.add(StubBackend.string(item, "date") + "  " + StubBackend.string(item, "usageUnit"));
            }
        }
        sendBytes(c, "application/pdf", pdf(lines));
    }

    private void delete(StubBackend.Call c, Store.User user) throws IOException {
        String ids = c.param("ids");
        if (ids == null || ids.isEmpty()) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "ids are required");
            return;
        }
        int dropped = 0;
        synchronized (store) {
            for (String id : ids.split(",")) {
                JsonObject file = store.find("files", "FILE_ID", id.trim());
                if (file != null && user.id().equals(StubBackend.string(file, "USER_ID"))) {
                    store.table("files").remove(file);
                    dropped++;
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", dropped > 0);
        sendJson(c, body);
    }

    private void similarity(StubBackend.Call c) throws IOException {
        byte[] a = null, b = null;
        for (Part p : parts(c)) {
            if (p.name.equals("image1")) a = p.bytes;
            if (p.name.equals("image2")) b = p.bytes;
        }
        if (a == null || b == null || a.length == 0 || b.length == 0) {
            StubBackend.sendError(c.exchange, 400, "NoImageFile", "Two images are needed");
            return;
        }
        int same = 0;
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            if (a[i] == b[i]) same++;
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.remove("BODY");
        out.addProperty("similarity", String.format(Locale.ROOT, "%.4f", same / (double) Math.max(a.length, b.length)));
        StubBackend.send(c.exchange, out);
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Keeps a file of the user (bytes null: one waiting for them) and gives its record; its address
     * is "/files/upload/{id}.{ext}".
     */
    static JsonObject keep(Store store, Store.User user, String type, String name, byte[] bytes) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "bin";
        JsonObject file = new JsonObject();
        synchronized (store) {
            String id = store.newId("F");
            file.addProperty("FILE_ID", id);
            file.addProperty("FILE_NAME", name);
            file.addProperty("FILE_EXT", ext);
            file.addProperty("FILE_PATH", UPLOADS + id + "." + ext);
            file.addProperty("UPLOAD_TYPE", type);
            file.addProperty("USER_ID", user.id());
            file.addProperty("REG_DT", LocalDateTime.now().format(TIME));
            file.addProperty("STATUS", "PENDING");
            if (bytes != null) {
                fill(file, bytes, null);
            }
            store.table("files").add(file);
        }
        return file;
    }

    private static void fill(JsonObject file, byte[] bytes, String contentType) {
        file.addProperty("FILE_SIZE", bytes.length);
        file.addProperty("CONTENT_TYPE", contentType != null && !contentType.startsWith("multipart")
                ? contentType : contentType(StubBackend.string(file, "FILE_EXT")));
        file.addProperty("DATA", Base64.getEncoder().encodeToString(bytes));
        file.addProperty("STATUS", "UPLOADED");
    }

    /** An uploaded file by its id or its address (as a path or a full URL), or null. */
    static JsonObject find(Store store, String idOrPath) {
        if (idOrPath == null) {
            return null;
        }
        String path = idOrPath.replaceFirst("^https?://[^/]+", "");
        synchronized (store) {
            for (JsonObject f : store.table("files")) {
                if ("UPLOADED".equals(StubBackend.string(f, "STATUS"))
                        && (idOrPath.equals(StubBackend.string(f, "FILE_ID")) || path.equals(StubBackend.string(f, "FILE_PATH")))) {
                    return f;
                }
            }
        }
        return null;
    }

    static byte[] bytes(JsonObject file) {
        return Base64.getDecoder().decode(StubBackend.string(file, "DATA"));
    }

    /** A kept file as the upload's answer reads it: its id, name, size, address and URL on this host. */
    private static JsonObject answer(StubBackend.Call c, JsonObject file) {
        JsonObject o = new JsonObject();
        o.add("id", file.get("FILE_ID"));
        o.add("fileName", file.get("FILE_NAME"));
        o.add("fileExtends", file.get("FILE_EXT"));
        o.add("fileSize", file.get("FILE_SIZE"));
        o.add("filePath", file.get("FILE_PATH"));
        o.addProperty("url", host(c) + StubBackend.string(file, "FILE_PATH"));
        return o;
    }

    /** The scheme and host the request came to (its Host header), as the app reaches this server. */
    private static String host(StubBackend.Call c) {
        String host = c.header("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + c.exchange.getLocalAddress().getPort());
    }

    private static String contentType(String ext) {
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "mp4": return "video/mp4";
            case "pdf": return "application/pdf";
            case "txt": return "text/plain";
            default: return "application/octet-stream";
        }
    }

    /** The parts of a multipart/form-data body, in the order sent (none for another body). */
    static List<Part> parts(StubBackend.Call c) {
        List<Part> parts = new ArrayList<>();
        String type = c.header("Content-Type");
        int at = type == null || !type.startsWith("multipart/") ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the body.
        String text = new String(c.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        int from = text.indexOf(boundary);
        while (from >= 0) {
            int start = from + boundary.length();
            int next = text.indexOf(boundary, start);
            if (next < 0) {
                break;
            }
            int split = text.indexOf("\r\n\r\n", start);
            if (split > 0 && split < next) {
                String head = text.substring(start, split);
                String name = attribute(head, "name");
                if (name != null) {
                    int end = next >= 2 && text.startsWith("\r\n", next - 2) ? next - 2 : next;
                    parts.add(new Part(name, attribute(head, "filename"), Arrays.copyOfRange(c.body, split + 4, end)));
                }
            }
            from = next;
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    /** A PDF of one A4 page (595 x 842 points) with the lines written down it. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 40 780 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") ' ");
        }
        String content = text.append("ET").toString();
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static void sendBytes(StubBackend.Call c, String contentType, byte[] bytes) throws IOException {
        c.exchange.getResponseHeaders().set("Content-Type", contentType);
        c.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendJson(StubBackend.Call c, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        sendBytes(c, "application/json; charset=utf-8", bytes);
    }
}
