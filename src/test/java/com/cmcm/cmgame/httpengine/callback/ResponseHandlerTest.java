/*
 * Checks how ResponseHandler sorts a login response by its resp_common.ret code. A ret of 0
 * succeeds with fresh data and writes the cache, 1001 falls back to a non-empty cached body, and
 * other codes or unparsable JSON go to the error listener. Each call idles the main looper, so the
 * listeners, which assert that they run on the main thread, have fired before the asserts.
 */
package com.cmcm.cmgame.httpengine.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.httpengine.LifecycleBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    private static final String OK = "{\"resp_common\":{\"ret\":0},\"userInfo\":{\"token\":\"t1\",\"uid\":7}}";

    private final List<String> events = new ArrayList<>();
    private int writes;

    private void handle(String body, String cached) {
        ResponseHandler<LoginInfoBean> handler = new ResponseHandler<>(LoginInfoBean.class, new LifecycleBinder.LifecycleHost())
                .setSuccessListener((data, fromCache) -> {
                    assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                    events.add(data.getUserInfo().getToken() + (fromCache ? " cached" : " fresh"));
                    return Unit.INSTANCE;
                })
                .setErrorListener((code, e) -> {
                    events.add("error " + code);
                    return Unit.INSTANCE;
                });
        // writes counts cache writes, and the supplier returns the given cached body, with an
        // empty string meaning nothing is cached.
        handler.handleResponse(body, false, () -> { writes++; return Unit.INSTANCE; }, () -> cached, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void retCodesDecideSuccessCacheOrError() {
        handle(OK, "");
        assertEquals("t1 fresh", events.get(0));
        assertEquals(1, writes);

        handle("{\"resp_common\":{\"ret\":1001,\"msg\":\"busy\"}}", OK);
        assertEquals("t1 cached", events.get(1));
        // The same busy code with nothing cached becomes an error carrying that code.
        handle("{\"resp_common\":{\"ret\":1001,\"msg\":\"busy\"}}", "");
        handle("{\"resp_common\":{\"ret\":5,\"msg\":\"bad\"}}", OK);
        // An unparsable body reports -104 even though a cached body exists.
        handle("{not json", OK);

        assertEquals(List.of("t1 fresh", "t1 cached", "error 1001", "error 5", "error -104"), events);
        // Still 1, because only the ret 0 response wrote the cache.
        assertEquals(1, writes);
    }
}
