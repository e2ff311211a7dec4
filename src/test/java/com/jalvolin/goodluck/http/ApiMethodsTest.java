/*
 * Tests ApiMethods' SMS and phone-login calls against the backend, building request bodies the
 * same way callers do. One field map is reused across the test: it first asks for a code, then
 * logs in with the code the backend issued, then with a wrong code. Each result is collected by an
 * Observer that records the value and the thread it arrived on. A rejected code must arrive as an
 * unsuccessful BaseResponse through onNext on the main looper's thread, the same way a success
 * does.
 */
package com.jalvolin.goodluck.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspSmscode;
import com.jalvolin.goodluck.data.RspToken;
import com.jalvolin.goodluck.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class ApiMethodsTest extends AppTest {

    /** Built as every caller builds it. */
    private static RequestBody body(Map<String, Object> map) {
        // HttpAddMap adds s_time in seconds to the fields, and the resulting map is serialized as
        // JSON with a UTF-8 JSON media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toString(new HttpAddMap(map).getMap()));
    }

    /**
     * onNext records both the value and its thread; a later call overwrites the thread. onError
     * throws, so a failure delivered as an error, rather than as a response, fails the test.
     */
    private static <T> Observer<T> into(AtomicReference<T> result, AtomicReference<Thread> thread) {
        return new Observer<T>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(T t) { thread.set(Thread.currentThread()); result.set(t); }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { }
        };
    }

    @Test
    public void successAndFailureArriveOnTheMainThread() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", "13800138000");
        AtomicReference<BaseResponse<RspSmscode>> sent = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        // s_time is Unix seconds and must be within 5 of the current time.
        assertEquals(System.currentTimeMillis() / 1000, ((Number) new HttpAddMap(map).getMap().get("s_time")).longValue(), 5);
        ApiMethods.sendSms(body(map), into(sent, thread));
        waitFor(() -> sent.get() != null);
        assertTrue(sent.get().isSuccess());
        assertSame(Looper.getMainLooper().getThread(), thread.get());

        // Adds the code the backend issued to this number to the same map, so the login body also
        // carries the mobile.
        map.put("smscode", backend.smsCode("13800138000"));
        AtomicReference<BaseResponse<RspToken>> login = new AtomicReference<>();
        ApiMethods.loginPhone(body(map), into(login, thread));
        waitFor(() -> login.get() != null);
        assertTrue(login.get().isSuccess());
        assertNotNull(login.get().getData().getToken());

        map.put("smscode", "000000");
        AtomicReference<BaseResponse<RspToken>> wrong = new AtomicReference<>();
        ApiMethods.loginPhone(body(map), into(wrong, thread));
        waitFor(() -> wrong.get() != null);
        assertFalse(wrong.get().isSuccess());
        // The expected message for a wrong code.
        assertEquals("验证码错误", wrong.get().getMessage());
        assertSame(Looper.getMainLooper().getThread(), thread.get());
    }
}
