/*
 * Part of the stand-in for the product's REST backend (see StubBackend): the account area. Sign-up
 * of a new company with its administrator, joining a company through the account it registered for
 * a person (found by phone, or by an invitation's code), password reset through an e-mailed code
 * or after the face service's check, the reason given for signing in on a phone the device check
 * refused (which registers the phone), the terms and their agreement, a company's onboarding steps and its rate plan with the features
 * it holds, each switched on or off from the plan page. Seeded from stubs/backend/seed-account.json; what the calls create goes into the same
 * tables, the users into the Store's users so that sign-in finds them. A company's record in
 * "clients" is its configuration, which the profile hands its users (StubBackend.clientOf).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AccountApi implements StubBackend.Area {

    static final String EMAIL_TAKEN = "52009";
    static final String NO_ACCOUNT = "52001";
    static final String WEAK_PASSWORD = "52010";
    static final String DUPLICATED_PASSWORD = "52005";
    static final String CODE_INVALID = "52011";
    static final String NOT_FOUND = "52012";
    static final String BAD_REQUEST = "40000";
    /** The ciphers of the app's requests, as their use cases write them (key and IV placeholders). */
    private static final String NEW_CLIENT_KEY = "AES_KEY_PLACEHOLDER";
    private static final String NEW_CLIENT_IV = "AES_IV_PLACEHOLDER";
    private static final String SIGN_UP_KEY = "YOUR_AES_PASSPHRASE";
    private static final String SIGN_UP_IV = "YOUR_AES_IV";
    static final String PASSWORD_CHECK_KEY = "KEY_SEED_PLACEHOLDER_0123456789A";
    static final String PASSWORD_CHECK_IV = "IV_PLACEHOLDER16";
    private static final String SIGN_IN_REASON_KEY = "KEY_PLACEHOLDER_KEY_PLACEHOLDER_";
    private static final String SIGN_IN_REASON_IV = "IV_PLACEHOLDER__";

    private final StubBackend backend;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    AccountApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-account.json");
        synchronized (store) {
            for (JsonObject o : store.table("users")) {
                JsonObject info = o.deepCopy();
                String password = info.remove("password").getAsString();
                Store.User user = new Store.User(info, password);
                store.usersById.put(user.id(), user);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Calls without a session

    @Override
    public boolean open(StubBackend.Call c) throws IOException {
        String call = c.method + " " + c.path;
        if (call.startsWith("GET api/v2/invite/get-user-invitation-token-profile/")) {
            invitation(c, c.path.substring(c.path.lastIndexOf('/') + 1));
            return true;
        }
        switch (call) {
            case "GET api/v2/account/check-duplicated-email": checkEmail(c, c.param("email"), false); return true;
            case "POST api/v1/check-valid-email": checkEmail(c, c.param("EMAIL"), true); return true;
            case "POST api/v1/common-code-country": countries(c); return true;
            case "POST api/v1/duplicated-phone-email": registeredAccounts(c); return true;
            case "POST api/v1/new-client": newClient(c); return true;
            case "POST api/v1/check-password-valid": checkPassword(c); return true;
            case "GET api/v2/account/get-preset-images": presetImages(c); return true;
            case "POST api/v2/account/sign-up": signUp(c); return true;
            case "POST api/v1/request-email-cert": requestCode(c); return true;
            case "POST api/v1/email-cert": checkCode(c); return true;
            case "POST api/v1/user-pwd-renew-email": renewPassword(c); return true;
            case "POST api/v2/user/renew-pwd": renewPasswordByFace(c); return true;
            case "POST api/v1/sign-in-reason": signInReason(c); return true;
            case "GET api/v2/common/get-terms": terms(c); return true;
            default: return false;
        }
    }

    /** Whether the e-mail is free: a taken one answers EMAIL_TAKEN with the company it belongs to. */
    private void checkEmail(StubBackend.Call c, String email, boolean envelope) throws IOException {
        Store.User user = store.userByEmail(email);
        if (email == null || email.trim().isEmpty()) {
            StubBackend.send(c.exchange, StubBackend.envelope(BAD_REQUEST, "An e-mail is required.", null));
        } else if (user != null) {
            JsonObject out = StubBackend.envelope(EMAIL_TAKEN, "The e-mail is already registered.", null);
            out.addProperty("BODY", clientName(clientOf(user)));
            StubBackend.send(c.exchange, out);
        } else {
            JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
            if (!envelope) {
                out.add("BODY", JsonNull.INSTANCE); // the v2 answer's BODY is text (the company's name when taken)
            }
            StubBackend.send(c.exchange, out);
        }
    }

    private void countries(StubBackend.Call c) throws IOException {
        JsonObject body = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject o : store.table("countries")) {
            list.add(o.deepCopy());
        }
        body.add("countryList", list);
        sendBody(c, StubBackend.SUCCESS, "OK", body);
    }

    /**
     * The accounts a phone number (or e-mail) has with the companies: the ones a company registered
     * and the person hasn't joined yet (isAuth 0), and the users who have (isAuth 1).
     */
    private void registeredAccounts(StubBackend.Call c) throws IOException {
        String search = c.param("searchText");
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject o : store.table("registeredAccounts")) {
                if (!"1".equals(StubBackend.string(o, "isAuth")) && matches(search, StubBackend.string(o, "phone"), null)) {
                    list.add(account(o, StubBackend.string(o, "clientId")));
                }
            }
            for (Store.User u : store.usersById.values()) {
                if (matches(search, StubBackend.string(u.info, "PHONE"), u.email())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", u.id());
                    o.addProperty("userName", StubBackend.string(u.info, "USER_NAME"));
                    o.addProperty("phone", StubBackend.string(u.info, "PHONE"));
                    o.addProperty("email", u.email());
                    o.addProperty("isAuth", "1");
                    o.addProperty("isFaceReset", "0");
                    list.add(account(o, clientOf(u)));
                }
            }
        }
        if (list.size() == 0) {
            StubBackend.send(c.exchange, StubBackend.envelope(NO_ACCOUNT, "No account has this number.", null));
            return;
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.remove("BODY");
        out.add("body", list);
        StubBackend.send(c.exchange, out);
    }

    private static boolean matches(String search, String phone, String email) {
        if (search == null || search.trim().isEmpty()) {
            return false;
        }
        String digits = search.replaceAll("[^0-9]", "");
        return (!digits.isEmpty() && phone != null && digits.equals(phone.replaceAll("[^0-9]", "")))
                || (email != null && email.equalsIgnoreCase(search.trim()));
    }

    private JsonObject account(JsonObject record, String clientId) {
        JsonObject account = record.deepCopy();
        account.remove("clientId");
        JsonObject client = new JsonObject();
        client.addProperty("clientId", clientId);
        client.addProperty("clientName", clientName(clientId));
        client.addProperty("countryCode", countryOf(clientId));
        client.addProperty("userRegImgSettings", clientSetting(clientId, "USER_REG_IMG_SETTINGS", "ANY"));
        account.add("clientInfo", client);
        return account;
    }

    /** An invitation's code: the invited person and the company that registered them. */
    private void invitation(StubBackend.Call c, String token) throws IOException {
        JsonObject invitation = store.find("invitations", "token", token);
        JsonObject account = invitation == null ? null : store.find("registeredAccounts", "userId", StubBackend.string(invitation, "userId"));
        if (account == null || "1".equals(StubBackend.string(account, "isAuth"))) {
            StubBackend.sendError(c.exchange, 404, NOT_FOUND, "The invitation is not valid.");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("clientId", StubBackend.string(account, "clientId"));
        body.addProperty("clientName", clientName(StubBackend.string(account, "clientId")));
        body.addProperty("phone", StubBackend.string(account, "phone"));
        body.addProperty("userName", StubBackend.string(account, "userName"));
        StubBackend.send(c.exchange, body);
    }

    /** A new company with its administrator, who can sign in at once; the company starts its onboarding and a free trial. */
    private void newClient(StubBackend.Call c) throws IOException {
        JsonObject info = decrypt(c, c.param("encryptedJson"), c.param("salt"), NEW_CLIENT_KEY, NEW_CLIENT_IV);
        if (info == null) {
            return;
        }
        String email = StubBackend.string(info, "clientAdminEmail");
        String password = StubBackend.string(info, "password");
        String name = StubBackend.string(info, "clientName");
        if (email == null || name == null || name.trim().isEmpty()) {
            StubBackend.send(c.exchange, StubBackend.envelope(BAD_REQUEST, "The company's name and e-mail are required.", null));
            return;
        }
        if (!passwordRulesBroken(password).isEmpty()) {
            StubBackend.send(c.exchange, StubBackend.envelope(WEAK_PASSWORD, "The password breaks the rules.", null));
            return;
        }
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        int trialDays = 14;
        synchronized (store) {
            if (store.userByEmail(email) != null) {
                StubBackend.send(c.exchange, StubBackend.envelope(EMAIL_TAKEN, "The e-mail is already registered.", null));
                return;
            }
            String clientId = store.newId("C");
            JsonObject client = new JsonObject();
            client.addProperty("CLIENT_ID", clientId);
            client.addProperty("CLIENT_NAME", name.trim());
            client.addProperty("COUNTRY_CODE", StubBackend.string(info, "countryCode"));
            JsonObject country = store.find("countries", "countryCode", StubBackend.string(info, "countryCode"));
            client.addProperty("LANGUAGE", country == null ? "en" : StubBackend.string(country, "language"));
            client.addProperty("TIMEZONE", StubBackend.string(info, "timeZone"));
            client.addProperty("USER_REG_IMG_SETTINGS", "ANY");
            store.table("clients").add(client);
            String[] steps = {"CLIENT_CONFIG", "RATE_PLAN_CONFIG"};
            for (int i = 0; i < steps.length; i++) {
                JsonObject step = new JsonObject();
                step.addProperty("CLIENT_ID", clientId);
                step.addProperty("tutorialId", store.newId("T"));
                step.addProperty("clientTutorialType", steps[i]);
                step.addProperty("step", i + 1);
                step.addProperty("isComplete", "0");
                store.table("tutorials").add(step);
            }
            JsonObject plan = new JsonObject();
            plan.addProperty("CLIENT_ID", clientId);
            plan.addProperty("id", store.newId("P"));
            plan.addProperty("ratePlan", "FREE_TRIAL");
            plan.addProperty("currency", "KRW");
            plan.addProperty("startDt", today.toString());
            plan.addProperty("regDt", LocalDateTime.now(ZoneOffset.UTC).withNano(0).toString());
            plan.addProperty("trialExpiredDate", today.plusDays(trialDays).toString());
            plan.addProperty("freeTrialDays", String.valueOf(trialDays));
            plan.addProperty("dashboardDomain", "https://dashboard.example/" + clientId.toLowerCase());
            JsonObject features = new JsonObject();
            for (String f : new String[] {"attUse", "schUse", "tdUse", "c2eUse"}) {
                features.addProperty(f, "1");
            }
            plan.add("features", features);
            store.table("plans").add(plan);

            JsonObject user = new JsonObject();
            user.addProperty("USER_ID", store.newId("U"));
            user.addProperty("USER_NAME", StubBackend.string(info, "clientAdminName"));
            user.addProperty("EMAIL", email.trim());
            user.addProperty("IS_TERMS_AGREE", agreed(info, "termsAgreeList") ? "1" : "0");
            user.addProperty("ROLE_TYPE", "2");
            user.addProperty("IS_LEADER", "1");
            user.addProperty("IS_PERMIT_APPROVAL", "1");
            user.addProperty("PHONE", StubBackend.string(info, "clientAdminPhone"));
            user.addProperty("TIMEZONE", StubBackend.string(info, "timeZone"));
            user.addProperty("CLIENT_ID", clientId);
            Store.User admin = new Store.User(user, password);
            store.usersById.put(admin.id(), admin);
        }
        JsonObject body = new JsonObject();
        body.addProperty("freeTrialDays", String.valueOf(trialDays));
        body.addProperty("freeTrialPeriod", today + "~" + today.plusDays(trialDays));
        sendBody(c, StubBackend.SUCCESS, "OK", body);
    }

    /** The password rules: 8 to 20 characters with a digit, a letter and a symbol. Answers the rules it breaks. */
    private void checkPassword(StubBackend.Call c) throws IOException {
        JsonObject info = decrypt(c, c.param("INFO"), c.param("SALT"), PASSWORD_CHECK_KEY, PASSWORD_CHECK_IV);
        if (info == null) {
            return;
        }
        List<String> broken = passwordRulesBroken(StubBackend.string(info, "PWD"));
        JsonObject body = new JsonObject();
        body.addProperty("IS_VALID", broken.isEmpty() ? "1" : "0");
        JsonArray list = new JsonArray();
        broken.forEach(list::add);
        body.add("INVALID_LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    static List<String> passwordRulesBroken(String password) {
        List<String> broken = new ArrayList<>();
        String p = password == null ? "" : password;
        if (p.length() < 8 || p.length() > 20) {
            broken.add("LENGTH");
        }
        if (!p.matches(".*[0-9].*")) {
            broken.add("DIGIT");
        }
        if (!p.matches(".*[A-Za-z].*")) {
            broken.add("LETTER");
        }
        if (!p.matches("(?s).*[^A-Za-z0-9\\s].*")) {
            broken.add("SYMBOL");
        }
        return broken;
    }

    private void presetImages(StubBackend.Call c) throws IOException {
        JsonObject body = new JsonObject();
        JsonArray urls = new JsonArray();
        for (JsonObject o : store.table("presetImages")) {
            urls.add(StubBackend.string(o, "url"));
        }
        body.add("profileImgUrls", urls);
        StubBackend.send(c.exchange, body);
    }

    /**
     * A person joins the company that registered them: the account (found by the company and the
     * phone) becomes a user with the e-mail and password given, and the registration is done.
     */
    private void signUp(StubBackend.Call c) throws IOException {
        JsonObject info = decrypt(c, c.param("INFO"), c.param("SALT"), SIGN_UP_KEY, SIGN_UP_IV);
        if (info == null) {
            return;
        }
        String email = StubBackend.string(info, "EMAIL");
        String password = StubBackend.string(info, "PWD");
        String clientId = StubBackend.string(info, "CLIENT_ID");
        String phone = StubBackend.string(info, "PHONE");
        JsonObject out;
        synchronized (store) {
            JsonObject registered = null;
            for (JsonObject o : store.table("registeredAccounts")) {
                if (java.util.Objects.equals(StubBackend.string(o, "clientId"), clientId) && !"1".equals(StubBackend.string(o, "isAuth"))
                        && matches(phone, StubBackend.string(o, "phone"), null)) {
                    registered = o;
                }
            }
            if (email == null || registered == null) {
                StubBackend.send(c.exchange, StubBackend.envelope(NO_ACCOUNT, "No account to join.", null));
                return;
            }
            if (store.userByEmail(email) != null) {
                StubBackend.send(c.exchange, StubBackend.envelope(EMAIL_TAKEN, "The e-mail is already registered.", null));
                return;
            }
            if (!passwordRulesBroken(password).isEmpty()) {
                StubBackend.send(c.exchange, StubBackend.envelope(WEAK_PASSWORD, "The password breaks the rules.", null));
                return;
            }
            JsonObject user = new JsonObject();
            user.addProperty("USER_ID", StubBackend.string(registered, "userId"));
            user.addProperty("USER_NAME", StubBackend.string(registered, "userName"));
            user.addProperty("EMAIL", email.trim());
            user.addProperty("IS_TERMS_AGREE", agreed(info, "TERMS_AGREE_LIST") ? "1" : "0");
            user.addProperty("ROLE_TYPE", "3");
            user.addProperty("IS_LEADER", "0");
            user.addProperty("GROUP_ID", "G0002");
            user.addProperty("PHONE", StubBackend.string(registered, "phone"));
            user.addProperty("USER_REG_IMG", StubBackend.string(info, "PRESET_IMG_URL") != null
                    ? StubBackend.string(info, "PRESET_IMG_URL") : c.param("FILE"));
            user.addProperty("CLIENT_ID", clientId);
            Store.User joined = new Store.User(user, password);
            store.usersById.put(joined.id(), joined);
            registered.addProperty("isAuth", "1");
            out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
            JsonObject body = new JsonObject();
            body.addProperty("USER_ID", joined.id());
            body.addProperty("EMAIL", joined.email());
            body.addProperty("CLIENT_ID", clientId);
            body.addProperty("CLIENT_NAME", clientName(clientId));
            out.add("BODY", body);
        }
        StubBackend.send(c.exchange, out);
    }

    /** An e-mailed code (kept in the table emailCerts, where the mail would carry it) for the e-mail. */
    private void requestCode(StubBackend.Call c) throws IOException {
        String userId = c.param("userId");
        // A password reset names the user only; the code goes to the user's own e-mail.
        Store.User user = c.param("email") == null && userId != null ? store.usersById.get(userId) : store.userByEmail(c.param("email"));
        String email = c.param("email") == null && user != null ? user.email() : c.param("email");
        if (email == null || (user == null && !"CREATE_CLIENT".equals(c.param("emailCertType")))
                || (user != null && userId != null && !userId.isEmpty() && !user.id().equals(userId))) {
            sendBody(c, NOT_FOUND, "No account has this e-mail.", null);
            return;
        }
        JsonObject cert = new JsonObject();
        synchronized (store) {
            cert.addProperty("certId", store.newId("CERT"));
            cert.addProperty("email", email.trim());
            cert.addProperty("userId", user == null ? null : user.id());
            cert.addProperty("certType", c.param("emailCertType"));
            cert.addProperty("code", String.format("%04d", random.nextInt(10000)));
            cert.addProperty("isCertified", "0");
            cert.addProperty("expireDt", LocalDateTime.now(ZoneOffset.UTC).plusMinutes(10).withNano(0).toString());
            store.table("emailCerts").add(cert);
        }
        JsonObject body = new JsonObject();
        body.addProperty("certId", StubBackend.string(cert, "certId"));
        body.addProperty("email", StubBackend.string(cert, "email"));
        body.addProperty("expireDt", StubBackend.string(cert, "expireDt"));
        sendBody(c, StubBackend.SUCCESS, "OK", body);
    }

    private void checkCode(StubBackend.Call c) throws IOException {
        JsonObject body;
        synchronized (store) {
            JsonObject cert = store.find("emailCerts", "certId", c.param("certId"));
            if (cert == null) {
                sendBody(c, CODE_INVALID, "The code was not requested.", null);
                return;
            }
            boolean ok = java.util.Objects.equals(StubBackend.string(cert, "code"), c.param("certNumber"));
            if (ok) {
                cert.addProperty("isCertified", "1");
            }
            body = new JsonObject();
            body.addProperty("certId", StubBackend.string(cert, "certId"));
            body.addProperty("certType", StubBackend.string(cert, "certType"));
            body.addProperty("email", StubBackend.string(cert, "email"));
            body.addProperty("isCertified", ok ? "1" : "0");
        }
        sendBody(c, StubBackend.SUCCESS, "OK", body);
    }

    /** A new password for the user whose e-mail a code certified; the code is used up. */
    private void renewPassword(StubBackend.Call c) throws IOException {
        JsonObject info = decrypt(c, c.param("INFO"), c.param("SALT"), NEW_CLIENT_KEY, NEW_CLIENT_IV);
        if (info == null) {
            return;
        }
        String userId = StubBackend.string(info, "USER_ID");
        String password = StubBackend.string(info, "NEW_PWD");
        synchronized (store) {
            JsonObject cert = store.find("emailCerts", "certId", StubBackend.string(info, "CERT_ID"));
            Store.User user = userId == null ? null : store.usersById.get(userId);
            if (cert == null || user == null || !"1".equals(StubBackend.string(cert, "isCertified"))
                    || !user.email().equalsIgnoreCase(StubBackend.string(cert, "email"))) {
                StubBackend.send(c.exchange, StubBackend.envelope(CODE_INVALID, "The e-mail was not certified.", null));
                return;
            }
            if (!passwordRulesBroken(password).isEmpty()) {
                StubBackend.send(c.exchange, StubBackend.envelope(WEAK_PASSWORD, "The password breaks the rules.", null));
                return;
            }
            Store.User renewed = new Store.User(user.info, password);
            renewed.devices.addAll(user.devices);
            store.usersById.put(userId, renewed);
            store.table("emailCerts").remove(cert);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /**
     * A new password for a user who proved who they are by the face service's check (RenewPwdByFace:
     * USER_ID, NEW_PWD, CERT_TYPE, SALT and the capture FILE, sent only after the check passed). The
     * capture must come with it; the old password again answers DUPLICATED_PASSWORD.
     */
    private void renewPasswordByFace(StubBackend.Call c) throws IOException {
        String userId = field(c, "USER_ID");
        String password = field(c, "NEW_PWD");
        synchronized (store) {
            Store.User user = userId == null ? null : store.usersById.get(userId);
            if (user == null || c.param("FILE") == null || c.param("FILE").isEmpty()) {
                StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "No face capture names this account.", null));
                return;
            }
            if (!passwordRulesBroken(password).isEmpty()) {
                StubBackend.send(c.exchange, StubBackend.envelope(WEAK_PASSWORD, "The password breaks the rules.", null));
                return;
            }
            if (user.password.equals(password)) {
                StubBackend.send(c.exchange, StubBackend.envelope(DUPLICATED_PASSWORD, "The new password is the old one.", null));
                return;
            }
            Store.User renewed = new Store.User(user.info, password);
            renewed.devices.addAll(user.devices);
            store.usersById.put(userId, renewed);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** A multipart field's text; a field that Retrofit's Gson converter wrote as a JSON string is read back. */
    private static String field(StubBackend.Call c, String name) {
        String s = c.param(name);
        return s != null && s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? JsonParser.parseString(s).getAsString() : s;
    }

    /**
     * The reason a user gives for signing in on a phone the device check refused (SignInReason:
     * SALT and INFO as sign-in sends them, with REASON_TYPE, REASON_DETAIL and IS_EMAIL_CERT, and
     * the photo FILE). The password must be right; with IS_EMAIL_CERT the user's e-mail must hold a
     * code certified for OTHER_DEVICE, which is used up. The reason is kept in "signInReasons" and
     * the phone is the user's from then on: REASON_TYPE 1 (confirmed by the face: the user's own new
     * phone) replaces the phones registered before; 2 (confirmed by password and e-mail: a phone that
     * is not the user's own) adds it beside them.
     */
    private void signInReason(StubBackend.Call c) throws IOException {
        JsonObject info = decrypt(c, c.param("INFO"), c.param("SALT"), SIGN_IN_REASON_KEY, SIGN_IN_REASON_IV);
        if (info == null) {
            return;
        }
        Store.User user = store.userByEmail(StubBackend.string(info, "ID"));
        String deviceKey = StubBackend.string(info, "DEVICE_KEY");
        synchronized (store) {
            if (user == null) {
                StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.EMAIL_NOT_FOUND, "This e-mail is not registered.", null));
                return;
            }
            if (!user.password.equals(StubBackend.string(info, "PWD"))) {
                StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.PASSWORD_INCORRECT, "The password is incorrect.", null));
                return;
            }
            JsonObject cert = null;
            for (JsonObject o : store.table("emailCerts")) {
                if (user.email().equalsIgnoreCase(StubBackend.string(o, "email")) && "OTHER_DEVICE".equals(StubBackend.string(o, "certType"))
                        && "1".equals(StubBackend.string(o, "isCertified"))) {
                    cert = o;
                }
            }
            if (deviceKey == null || deviceKey.isEmpty() || "true".equals(StubBackend.string(info, "IS_EMAIL_CERT")) && cert == null) {
                StubBackend.send(c.exchange, StubBackend.envelope(CODE_INVALID, "The e-mail was not certified.", null));
                return;
            }
            store.table("emailCerts").remove(cert);
            JsonObject reason = new JsonObject();
            reason.addProperty("USER_ID", user.id());
            reason.addProperty("DEVICE_KEY", deviceKey);
            reason.add("DEVICE_MODEL", info.get("DEVICE_MODEL"));
            reason.add("REASON_TYPE", info.get("REASON_TYPE"));
            reason.add("REASON_DETAIL", info.get("REASON_DETAIL"));
            reason.addProperty("PHOTO", c.param("FILE"));
            reason.addProperty("REG_DT", LocalDateTime.now(ZoneOffset.UTC).withNano(0).toString());
            store.table("signInReasons").add(reason);
            if ("1".equals(StubBackend.string(info, "REASON_TYPE"))) {
                user.devices.clear();
            }
            if (user.device(deviceKey) == null) {
                Store.Device device = new Store.Device(deviceKey);
                device.model = StubBackend.string(info, "DEVICE_MODEL");
                device.pushToken = StubBackend.string(info, "PUSH_TOKEN");
                device.registered = StubBackend.string(reason, "REG_DT");
                user.devices.add(device);
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** The terms of a country (the app sends the country code as the type). */
    private void terms(StubBackend.Call c) throws IOException {
        JsonArray content = new JsonArray();
        for (JsonObject o : store.table("terms")) {
            if (String.valueOf(StubBackend.string(o, "countryCode")).equalsIgnoreCase(String.valueOf(c.param("type")))) {
                JsonObject t = o.deepCopy();
                t.remove("countryCode");
                content.add(t);
            }
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        StubBackend.send(c.exchange, body);
    }

    // ---------------------------------------------------------------------------------------------
    // Calls of a signed-in user

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String call = c.method + " " + c.path;
        if (call.startsWith("POST api/v1/onboarding-request/")) {
            completeStep(user, c.path.substring(c.path.lastIndexOf('/') + 1));
            StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
            return true;
        }
        if (call.startsWith("PUT " + FEATURE_USAGE_PATH)) {
            editFeatureUsage(c, user, c.path.substring(FEATURE_USAGE_PATH.length()));
            return true;
        }
        switch (call) {
            case "GET api/v2/common/get-terms-marketing-agree-info": marketingAgreeInfo(c, user); return true;
            case "PUT api/v2/common/update-terms-agree": agreeTerms(c, user); return true;
            case "GET api/v1/onboarding-info": onboardingInfo(c, user); return true;
            case "GET api/v1/server-domain": serverDomain(c, user); return true;
            case "POST api/v1/onboarding-submit": onboardingSubmit(c, user); return true;
            case "GET api/v2/client/get-plan-and-features-usage": planAndFeatures(c, user); return true;
            default: return false;
        }
    }

    private void marketingAgreeInfo(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject body = new JsonObject();
        JsonElement list = user.info.get("MARKETING_AGREE_LIST");
        body.add("marketingAgreeList", list == null ? new JsonArray() : list.deepCopy());
        body.add("agreeDate", user.info.get("TERMS_AGREE_DATE"));
        body.add("disagreeDate", null);
        StubBackend.send(c.exchange, body);
    }

    /** The user agrees to the terms: every terms type of the company's country must be in the list. */
    private void agreeTerms(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray agreed = c.param("termsAgreeList") == null ? new JsonArray()
                : JsonParser.parseString(c.param("termsAgreeList")).getAsJsonArray();
        String country = countryOf(clientOf(user));
        for (JsonObject t : store.table("terms")) {
            if (String.valueOf(StubBackend.string(t, "countryCode")).equalsIgnoreCase(country)
                    && !agreed.contains(t.get("termsType"))) {
                StubBackend.sendError(c.exchange, 400, BAD_REQUEST, "All terms must be agreed: " + StubBackend.string(t, "termsType"));
                return;
            }
        }
        synchronized (store) {
            user.info.addProperty("IS_TERMS_AGREE", "1");
            user.info.add("TERMS_AGREE_LIST", agreed);
            user.info.add("MARKETING_AGREE_LIST", c.param("marketingAgreeList") == null ? new JsonArray()
                    : JsonParser.parseString(c.param("marketingAgreeList")));
            user.info.addProperty("TERMS_AGREE_DATE", LocalDate.now(ZoneOffset.UTC).toString());
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }

    private void onboardingInfo(StubBackend.Call c, Store.User user) throws IOException {
        String clientId = clientOf(user);
        JsonArray list = new JsonArray();
        for (JsonObject o : store.table("tutorials")) {
            if (java.util.Objects.equals(StubBackend.string(o, "CLIENT_ID"), clientId)) {
                JsonObject step = o.deepCopy();
                step.remove("CLIENT_ID");
                list.add(step);
            }
        }
        JsonObject body = new JsonObject();
        body.add("clientTutorialInfoList", list);
        sendBody(c, StubBackend.SUCCESS, "OK", body);
    }

    private void serverDomain(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject plan = store.find("plans", "CLIENT_ID", clientOf(user));
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.addProperty("serverDomain", plan == null ? null : StubBackend.string(plan, "dashboardDomain"));
        StubBackend.send(c.exchange, out);
    }

    /**
     * The onboarding's answers: the company's display name (its first step), or the rate plan
     * chosen (the next step; the plan starts today).
     */
    private void onboardingSubmit(StubBackend.Call c, Store.User user) throws IOException {
        String clientId = clientOf(user);
        String name = c.param("clientDisplayName");
        String ratePlan = c.param("type");
        if ((name == null || name.trim().isEmpty()) && (ratePlan == null || ratePlan.isEmpty())) {
            StubBackend.send(c.exchange, StubBackend.envelope(BAD_REQUEST, "Nothing to submit.", null));
            return;
        }
        synchronized (store) {
            if (name != null && !name.trim().isEmpty()) {
                JsonObject client = store.find("clients", "CLIENT_ID", clientId);
                if (client != null) {
                    client.addProperty("CLIENT_DISPLAY_NAME", name.trim());
                }
                completeStep(user, "CLIENT_CONFIG");
            }
            if (ratePlan != null && !ratePlan.isEmpty()) {
                JsonObject plan = store.find("plans", "CLIENT_ID", clientId);
                if (plan != null) {
                    plan.addProperty("ratePlan", ratePlan);
                    plan.addProperty("startDt", LocalDate.now(ZoneOffset.UTC).toString());
                    plan.add("trialExpiredDate", null);
                }
                completeStep(user, "RATE_PLAN_CONFIG");
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    private void completeStep(Store.User user, String type) {
        synchronized (store) {
            for (JsonObject o : store.table("tutorials")) {
                if (java.util.Objects.equals(StubBackend.string(o, "CLIENT_ID"), clientOf(user))
                        && type.equals(StubBackend.string(o, "clientTutorialType"))) {
                    o.addProperty("isComplete", "1");
                }
            }
        }
    }

    /** The company's rate plan (clientBillingInfo) and each feature's switch ("1" on). */
    private static final String FEATURE_USAGE_PATH = "api/v2/client/edit-feature-usage/";

    /** The plan's feature keys by the code the app sends (G.FEATURES' names), as the plan page pairs them. */
    private static final Map<String, String> FEATURE_KEYS = Map.ofEntries(
            Map.entry("ATTENDANCE", "attUse"), Map.entry("SCHEDULE", "schUse"), Map.entry("ATTENDANCE_CLOSE", "attCloseUse"),
            Map.entry("JOURNEY_PLAN", "jpUse"), Map.entry("LOCATION_CHECK", "locationCheckUse"), Map.entry("TO_DO", "tdUse"),
            Map.entry("NOTICE_AND_SURVEY", "c2eUse"), Map.entry("REPORT", "lgrUse"), Map.entry("POSTING_BOARD", "frUse"),
            Map.entry("CHATBOT", "aiChatbotUse"), Map.entry("CHATTING", "chatUse"), Map.entry("EXPENSE_APPROVE", "exrUse"),
            Map.entry("EDOCUMENT", "documentUse"), Map.entry("TARGET_MANAGEMENT", "tamUse"), Map.entry("SALES", "quaveTraUse"),
            Map.entry("PRICE", "fmPriceUse"), Map.entry("INVENTORY", "fmInventoryUse"), Map.entry("DISPLAY_STATUS", "fmDisplayUse"));

    /** A feature of the company's plan switched on or off (the active query); an unknown feature is refused. */
    private void editFeatureUsage(StubBackend.Call c, Store.User user, String code) throws IOException {
        String key = FEATURE_KEYS.get(code);
        JsonObject plan = store.find("plans", "CLIENT_ID", clientOf(user));
        if (key == null || plan == null) {
            StubBackend.sendError(c.exchange, 400, BAD_REQUEST, "Unknown feature " + code);
            return;
        }
        synchronized (store) {
            plan.getAsJsonObject("features").addProperty(key, Boolean.parseBoolean(c.param("active")) ? "1" : "0");
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }

    private void planAndFeatures(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject plan = store.find("plans", "CLIENT_ID", clientOf(user));
        if (plan == null) {
            StubBackend.sendError(c.exchange, 404, NOT_FOUND, "The company has no plan.");
            return;
        }
        JsonObject billing = new JsonObject();
        for (String f : new String[] {"id", "startDt", "ratePlan", "fee", "currency", "regDt", "trialExpiredDate", "freeTrialDays"}) {
            billing.add(f, plan.get(f));
        }
        if (plan.get("trialExpiredDate") != null && !plan.get("trialExpiredDate").isJsonNull()) {
            long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(ZoneOffset.UTC),
                    LocalDate.parse(StubBackend.string(plan, "trialExpiredDate")));
            billing.addProperty("remainExpireDate", (int) Math.max(0, days));
        }
        JsonObject body = new JsonObject();
        body.add("clientBillingInfo", billing);
        for (Map.Entry<String, JsonElement> e : plan.getAsJsonObject("features").entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        StubBackend.send(c.exchange, body);
    }

    // ---------------------------------------------------------------------------------------------

    /** The company of a user: their own, or the seed's. */
    private String clientOf(Store.User user) {
        String own = StubBackend.string(user.info, "CLIENT_ID");
        return own != null ? own : StubBackend.string(store.client, "CLIENT_ID");
    }

    private String clientName(String clientId) {
        return clientSetting(clientId, "CLIENT_NAME", null);
    }

    private String countryOf(String clientId) {
        return clientSetting(clientId, "COUNTRY_CODE", null);
    }

    private String clientSetting(String clientId, String key, String fallback) {
        JsonObject client = java.util.Objects.equals(StubBackend.string(store.client, "CLIENT_ID"), clientId) ? store.client
                : store.find("clients", "CLIENT_ID", clientId);
        String value = client == null ? null : StubBackend.string(client, key);
        return value != null ? value : fallback;
    }

    private static boolean agreed(JsonObject info, String key) {
        JsonElement list = info.get(key);
        return list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0;
    }

    /** An answer whose body is read under "body" (the legacy account calls' response classes). */
    private static void sendBody(StubBackend.Call c, String code, String message, JsonObject body) throws IOException {
        JsonObject out = StubBackend.envelope(code, message, null);
        out.remove("BODY");
        out.add("body", body == null ? new JsonObject() : body);
        StubBackend.send(c.exchange, out);
    }

    /** The request's INFO, encrypted as the app's crypto.AesCipher does with the key derived from the salt. */
    static JsonObject decrypt(StubBackend.Call c, String info, String salt, String key, String iv) throws IOException {
        try {
            byte[] keyBytes = new byte[32];
            byte[] given = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(given, 0, keyBytes, 0, Math.min(given.length, 32));
            if (salt != null && !salt.isEmpty()) {
                byte[] saltBytes = salt.getBytes(StandardCharsets.UTF_8);
                for (int i = 0; i < 32; i++) {
                    byte b = (byte) (keyBytes[i] & saltBytes[i % saltBytes.length]);
                    keyBytes[i] = b >= 51 ? b : (byte) (b + 51);
                }
            }
            byte[] ivBytes = new byte[16];
            byte[] givenIv = iv.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(givenIv, 0, ivBytes, 0, Math.min(givenIv.length, 16));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
            String json = new String(cipher.doFinal(Base64.getMimeDecoder().decode(info)), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            StubBackend.send(c.exchange, StubBackend.envelope(BAD_REQUEST, "The request could not be read.", null));
            return null;
        }
    }
}
