package com.jalvolin.goodluck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvolin.goodluck.data.EventMessage;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import gameserver.GameServer;
import oss.ObjectStorageServer;

/**
 * Base of the app's tests: the backend, game-server and object-storage stand-ins run on the
 * addresses the app is set to (R.string.api_base_url, cmgame_base_url, oss_base_url), fresh for
 * each test class.
 */
public abstract class AppTest {

    protected static BackendServer backend;
    protected static GameServer gameServer;
    protected static ObjectStorageServer storage;

    @Before
    public void startServers() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(port(R.string.api_base_url));
            gameServer = GameServer.start(port(R.string.cmgame_base_url));
            storage = ObjectStorageServer.start(port(R.string.oss_base_url));
        }
    }

    /** Runs what the test left posted, such as ButterKnife re-enabling clicks after one. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every request body the app sent carried its JSON Content-Type. */
    @After
    public void requestsWereTypedAsJson() {
        assertEquals(List.of(), backend.untyped);
    }

    protected static int port(int urlResource) {
        return URI.create(RuntimeEnvironment.getApplication().getString(urlResource)).getPort();
    }

    @AfterClass
    public static void stopServers() {
        if (backend != null) {
            backend.stop();
            gameServer.stop();
            storage.stop();
            backend = null;
        }
    }

    /** Signs a new user in with the SMS code, as LoginActivity does, and stores the token. */
    protected static String login(String mobile) throws Exception {
        post("v1/user/sent-login-sms", "{\"mobile\":\"" + mobile + "\"}");
        String token = post("v1/user/login-with-sms", "{\"mobile\":\"" + mobile + "\",\"smscode\":\""
                + backend.smsCode(mobile) + "\"}").getAsJsonObject("data").get("token").getAsString();
        SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication()).setString("token", token);
        return token;
    }

    /** The user's info as member/info gives it (coins are "amount", cash is "balance"). */
    protected static JsonObject user(String token) throws Exception {
        return post("v1/member/info", "{\"token\":\"" + token + "\"}").getAsJsonObject("data").getAsJsonObject("userinfo");
    }

    protected static float coins(String token) throws Exception {
        return user(token).get("amount").getAsFloat();
    }

    /** MainActivity on its second tab, once the red-packet hub shows its sign week. */
    protected static MainActivity openRedPacketTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_main_tab_layout)).getTabAt(1).select();
        LinearLayout week = main.findViewById(R.id.sign_red_envelope);
        waitFor(() -> week.getChildCount() == 7);
        return main;
    }

    /** Lays a view out at 1080 x 4000 px: the default window leaves some lists no height. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The view of a list's row, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Collects the tags of the EventMessages posted while it is registered. */
    public static class Events {
        public final List<String> tags = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            tags.add(message.getTag());
        }
    }

    protected static JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Idles the main looper until the condition holds (io-thread results arrive there). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
