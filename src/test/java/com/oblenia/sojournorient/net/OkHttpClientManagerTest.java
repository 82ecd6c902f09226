/*
 * Robolectric tests of OkHttpClientManager's asynchronous calls against the test server. They
 * check that the callback's type argument decides how a reply is delivered, as a parsed
 * ResponseData or as the raw string, and that a failing request reaches onError. Results are
 * captured from the callbacks in AtomicReferences and read only after TestSupport.settle has let
 * the requests finish.
 */
package com.oblenia.sojournorient.net;

import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.base.ResponseData;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OkHttpClientManagerTest {

    static {
        TestSupport.startServer();
    }

    /**
     * Login form fields for a fixed username; only the password differs between calls.
     */
    private static HashMap<String, String> login(String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("LoginForm[username]", "13800000001");
        params.put("LoginForm[password]", password);
        return params;
    }

    @Test
    public void replyIsParsedByTheCallbackType() {
        final AtomicReference<ResponseData> entity = new AtomicReference<>();
        final AtomicReference<String> raw = new AtomicReference<>();
        OkHttpClientManager.postAsyn(SysNetCfg.LOGIN, new OkHttpClientManager.ResultCallback<ResponseData>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ResponseData response) {
                entity.set(response);
            }
        }, login("wrong"));
        // Same endpoint, but with a String callback and the right password, so the body arrives
        // unparsed.
        OkHttpClientManager.postAsyn(SysNetCfg.LOGIN, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                raw.set(response);
            }
        }, login("123456"));
        TestSupport.settle();
        // With the wrong password, the parsed fields carry code -2 and the server's message.
        assertEquals(-2, entity.get().code);
        assertEquals("用户名或密码错误", entity.get().msg);
        // The raw body is also the assertion message, so a mismatch shows what came back.
        assertTrue(raw.get(), raw.get().startsWith("{\"code\":0"));
    }

    @Test
    public void failedCallReachesOnError() {
        final AtomicReference<Exception> error = new AtomicReference<>();
        // An unknown path under ROOT_URL fails, which must call onError with an exception.
        OkHttpClientManager.getAsyn(SysNetCfg.ROOT_URL + "api-cgi-none/none", new OkHttpClientManager.ResultCallback<ResponseData>() {
            @Override
            public void onError(Request request, Exception e) {
                error.set(e);
            }

            @Override
            public void onResponse(ResponseData response) {
            }
        });
        TestSupport.settle();
        assertNotNull(error.get());
    }
}
