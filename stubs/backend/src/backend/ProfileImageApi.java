/*
 * The members' profile pictures for the backend stand-in (StubBackend): the image at the path a
 * member's USER_REG_IMG names ("/files/profile/..."), which the image loader fetches without a
 * session wherever a member's picture is drawn (the leader menu's user header, the profile dialog,
 * member rows), and likewise a document's thumbnail (its documentThumbnailPath, "/files/document/...",
 * drawn in the document lists), the preset profile pictures (seed-account.json's presetImages) and
 * the guide pictures of the to-dos' questions (a question's guideImg or guideImgList, whose picture
 * the AI image guide compares the staff member's photo with).
 * A file the app uploaded (FileApi's table "files", at "/files/upload/...") is served as it was
 * sent; the seed's pictures are drawn here: a square PNG in a colour of its owner's own (from the
 * id), the same at each fetch. A path nothing names is a 404 "No such file".
 *
 * The user's own picture changes (api/v2/user/change-profile-image/{userId}, the signed-in user's
 * id): POST with the photo (multipart part "profileImg") keeps it as an upload and makes it the
 * user's USER_REG_IMG; PUT with fileName, a preset picture's address, makes that the picture (an
 * address no preset has is refused). flag true (the photo is to be the user's face again) marks the
 * face re-registration asked for as done (IS_FACE_RESET "0").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class ProfileImageApi implements StubBackend.Area {

    private static final String PREFIX = "files/";
    private static final String CHANGE = "api/v2/user/change-profile-image/";
    /** The other pictures by table, the key holding their path and the key they are coloured by. */
    private static final String[][] NAMED = {
        {"documents", "documentThumbnailPath", "documentId"}, {"presetImages", "url", "url"}};
    /** The picture's width and height in pixels. */
    private static final int SIZE = 64;

    private final Store store;

    ProfileImageApi(StubBackend backend) {
        this.store = backend.store;
    }

    @Override
    public boolean open(StubBackend.Call c) throws IOException {
        if (!c.method.equals("GET") || !c.path.startsWith(PREFIX)) {
            return false;
        }
        JsonObject uploaded = FileApi.find(store, "/" + c.path);
        if (uploaded != null) {
            FileApi.sendBytes(c, StubBackend.string(uploaded, "CONTENT_TYPE"), FileApi.bytes(uploaded));
            return true;
        }
        String owner = owner("/" + c.path);
        if (owner == null) {
            StubBackend.sendError(c.exchange, 404, "FILE_NOT_FOUND", "No such file");
            return true;
        }
        byte[] png = png(owner.hashCode());
        c.exchange.getResponseHeaders().set("Content-Type", "image/png");
        c.exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = c.exchange.getResponseBody()) {
            out.write(png);
        }
        return true;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (!c.path.startsWith(CHANGE)) {
            return false;
        }
        if (!c.path.substring(CHANGE.length()).equals(user.id())) {
            StubBackend.sendError(c.exchange, 403, "NO_PERMISSION", "Only the user changes their own picture");
            return true;
        }
        String picture;
        if (c.method.equals("POST")) {
            FileApi.Part photo = null;
            for (FileApi.Part p : FileApi.parts(c)) {
                if (p.name.equals("profileImg") && p.fileName != null && p.bytes.length > 0) {
                    photo = p;
                }
            }
            if (photo == null) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "No profileImg sent");
                return true;
            }
            picture = StubBackend.string(FileApi.keep(store, user, "PROFILE", photo.fileName, photo.bytes), "FILE_PATH");
        } else if (c.method.equals("PUT")) {
            picture = c.param("fileName");
            if (picture == null || store.find("presetImages", "url", picture) == null) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "No preset picture " + picture);
                return true;
            }
        } else {
            return false;
        }
        synchronized (store) {
            user.info.addProperty("USER_REG_IMG", picture);
            if (Boolean.parseBoolean(c.param("flag"))) {
                user.info.addProperty("IS_FACE_RESET", "0");
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("userRegImg", picture);
        StubBackend.send(c.exchange, body);
        return true;
    }

    /**
     * The id of the account, member (UsersApi's "members"), document, preset or to-do question whose
     * picture is at the path, or null.
     */
    private String owner(String path) {
        synchronized (store) {
            List<JsonObject> all = new ArrayList<>();
            for (Store.User u : store.usersById.values()) {
                all.add(u.info);
            }
            all.addAll(store.table("members"));
            for (JsonObject m : all) {
                if (path.equals(StubBackend.string(m, "USER_REG_IMG"))) {
                    return StubBackend.string(m, "USER_ID");
                }
            }
            for (String[] named : NAMED) {
                for (JsonObject o : store.table(named[0])) {
                    if (path.equals(StubBackend.string(o, named[1]))) {
                        return StubBackend.string(o, named[2]);
                    }
                }
            }
            for (JsonObject work : store.todos) {
                for (JsonElement e : work.has("CPNT_LIST") ? work.getAsJsonArray("CPNT_LIST") : new JsonArray()) {
                    JsonObject cpnt = e.getAsJsonObject();
                    JsonArray guides = cpnt.has("guideImgList") ? cpnt.getAsJsonArray("guideImgList").deepCopy() : new JsonArray();
                    if (cpnt.has("guideImg")) {
                        guides.add(cpnt.get("guideImg"));
                    }
                    for (JsonElement g : guides) {
                        if (g.isJsonObject() && path.equals(StubBackend.string(g.getAsJsonObject(), "attachImg"))) {
                            return StubBackend.string(cpnt, "cpntId");
                        }
                    }
                }
            }
        }
        return null;
    }

    /** A square PNG (8-bit RGB, no interlace) filled with the colour the seed's bits give. */
    private static byte[] png(int seed) throws IOException {
        byte r = (byte) (0x40 + ((seed >>> 16) & 0x7f));
        byte g = (byte) (0x40 + ((seed >>> 8) & 0x7f));
        byte b = (byte) (0x40 + (seed & 0x7f));
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < SIZE; y++) {
                z.write(0); // the row's filter: none
                for (int x = 0; x < SIZE; x++) {
                    z.write(r);
                    z.write(g);
                    z.write(b);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, SIZE);
        writeInt(header, SIZE);
        header.write(new byte[] {8, 2, 0, 0, 0}); // bit depth, colour type RGB, compression, filter, interlace
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
