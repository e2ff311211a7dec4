package com.jalvolin.goodluck;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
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
