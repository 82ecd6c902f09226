/*
 * Posts forms straight to the account endpoints of the StubServer that TestSupport starts, then
 * checks the reply codes and the users and me_sms_codes tables for login, sign-up and password
 * reset. post() builds a UTF-8 form body from alternating key and value arguments and parses the
 * reply as a JSON object, and code() reads that object's code field. sentCode() reads the code the
 * server stored for a mobile, and other() derives a code certain to differ from it, so wrong-code
 * cases never depend on which code was sent.
 */
package com.oblenia.sojournorient.home.login;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblenia.sojournorient.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The account rules of the server stand-in: login codes, SMS codes on sign-up and password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * Kept so tests can read server.store directly and build URLs from baseUrl().
     */
    private static StubServer server;

    @BeforeClass
    public static void start() {
        server = TestSupport.startServer();
    }

    /**
     * keyValues must come in pairs, key then value; an odd count makes keyValues[i + 1] throw
     * ArrayIndexOutOfBoundsException. For example post(p, "mobile", "X") sends the body mobile=X.
     */
    static JsonObject post(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            // Keys are encoded as well as values, so names such as LoginForm[username] go out with
            // their brackets as %5B and %5D.
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so every refusal checked here
        // must still come back with a success status and carry its result in code.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        }
    }

    static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

    private static String sentCode(String mobile) {
        // find returns null for a mobile that was never sent a code, which makes this line throw
        // NullPointerException.
        return server.store.find("me_sms_codes", "mobile", mobile).get("code").getAsString();
    }

    private static String other(String code) {
        // Always differs from its argument: 000000 gives 111111, and anything else gives 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void loginCodes() throws Exception {
        // Reply codes: 0 with data.user_id on success, -2 for a wrong password or an unknown user,
        // -1 when the password is empty or the username is missing.
        JsonObject ok = post("api-cgi-user/login", "LoginForm[username]", "13800000001", "LoginForm[password]", "123456");
        assertEquals(0, code(ok));
        assertEquals("1", ok.getAsJsonObject("data").get("user_id").getAsString());
        assertEquals(-2, code(post("api-cgi-user/login", "LoginForm[username]", "13800000001", "LoginForm[password]", "1234567")));
        assertEquals(-2, code(post("api-cgi-user/login", "LoginForm[username]", "13899999999", "LoginForm[password]", "123456")));
        assertEquals(-1, code(post("api-cgi-user/login", "LoginForm[username]", "13800000001", "LoginForm[password]", "")));
        assertEquals(-1, code(post("api-cgi-user/login", "LoginForm[password]", "123456")));
    }

    @Test
    public void signUpNeedsTheCodeSentToThatMobile() throws Exception {
        // A malformed mobile gets -1; two mobiles are sent codes so the second one can show that a
        // code only works for its own mobile.
        assertEquals(-1, code(post("api-cgi-user/sendcode", "mobile", "12345")));
        assertEquals(0, code(post("api-cgi-user/sendcode", "mobile", "13600000001")));
        assertEquals(0, code(post("api-cgi-user/sendcode", "mobile", "13600000002")));
        String code = sentCode("13600000001");

        // A missing code gives -1 and a wrong code -3, and after all three refusals the users
        // table must still lack the mobile.
        assertEquals(-1, code(post("api-cgi-user/signup", "SignupForm[mobile]", "13600000001", "SignupForm[password]", "abc123")));
        assertEquals(-3, code(post("api-cgi-user/signup", "SignupForm[mobile]", "13600000001", "SignupForm[password]", "abc123",
                "SignupForm[code]", other(code))));
        // the code of another mobile does not do
        assertEquals(-3, code(post("api-cgi-user/signup", "SignupForm[mobile]", "13600000002", "SignupForm[password]", "abc123",
                "SignupForm[code]", code)));
        assertNull(server.store.find("users", "user_name", "13600000001"));

        assertEquals(0, code(post("api-cgi-user/signup", "SignupForm[mobile]", "13600000001", "SignupForm[password]", "abc123",
                "SignupForm[code]", code)));
        assertNotNull(server.store.find("users", "user_name", "13600000001"));
        // a code is good once, and a mobile signs up once
        assertEquals(-3, code(post("api-cgi-user/signup", "SignupForm[mobile]", "13600000001", "SignupForm[password]", "abc123",
                "SignupForm[code]", code)));
        // A fresh code is sent to the mobile that is already registered, so the -4 below comes
        // from the duplicate mobile and not from a used code.
        post("api-cgi-user/sendcode", "mobile", "13600000001");
        assertEquals(-4, code(post("api-cgi-user/signup", "SignupForm[mobile]", "13600000001", "SignupForm[password]", "abc123",
                "SignupForm[code]", sentCode("13600000001"))));
    }

    @Test
    public void resetNeedsTheCodeSentToThatMobile() throws Exception {
        // Set-up registers the mobile with password first1, using the code that was sent to it.
        post("api-cgi-user/sendcode", "mobile", "13600000011");
        post("api-cgi-user/signup", "SignupForm[mobile]", "13600000011", "SignupForm[password]", "first1",
                "SignupForm[code]", sentCode("13600000011"));

        // Sent before any new code is requested, an arbitrary code is refused with -3.
        assertEquals(-3, code(post("api-cgi-user/modify", "User[mobile]", "13600000011", "User[password]", "second2",
                "User[code]", "123456")));
        post("api-cgi-user/sendcode", "mobile", "13600000011");
        String code = sentCode("13600000011");
        // A missing code gives -1, a wrong code -3, and an unknown mobile -2 even with a valid
        // code; the stored password stays first1 through all of them.
        assertEquals(-1, code(post("api-cgi-user/modify", "User[mobile]", "13600000011", "User[password]", "second2")));
        assertEquals(-3, code(post("api-cgi-user/modify", "User[mobile]", "13600000011", "User[password]", "second2",
                "User[code]", other(code))));
        assertEquals(-2, code(post("api-cgi-user/modify", "User[mobile]", "13699999999", "User[password]", "second2",
                "User[code]", code)));
        assertEquals("first1", server.store.find("users", "user_name", "13600000011").get("password").getAsString());

        // Success returns code 0 with a data field, and after that only the new password logs in.
        JsonObject ok = post("api-cgi-user/modify", "User[mobile]", "13600000011", "User[password]", "second2", "User[code]", code);
        assertEquals(0, code(ok));
        assertNotNull(ok.get("data"));
        assertEquals(-2, code(post("api-cgi-user/login", "LoginForm[username]", "13600000011", "LoginForm[password]", "first1")));
        assertEquals(0, code(post("api-cgi-user/login", "LoginForm[username]", "13600000011", "LoginForm[password]", "second2")));
    }
}
