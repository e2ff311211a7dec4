/*
 * Exercises CmGameSdk against the game server that the base test class starts. It covers tourist
 * login, the once-a-day token refresh and its failure, login after logout, and GameView fetching,
 * caching and showing the game list. The two preference keys hold the cached token and the time of
 * the last refresh, which are read back to see what the SDK stored. Request counts come from the
 * server's per-path hit map.
 */
package com.cmcm.cmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cmcm.cmgame.account.AccountManager;
import com.cmcm.cmgame.ad.GameInfoCache;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class CmGameSdkTest extends AppTest {

    private static final String TOKEN = "key_biz_token_cache";
    private static final String REFRESHED = "key_last_refresh_token";

    private static int hits(String path) {
        // Reads the hit map under the server object's lock; a path that was never hit counts as 0.
        synchronized (gameServer) {
            return gameServer.hits.getOrDefault(path, 0);
        }
    }

    @Test
    public void touristLoginThenDailyTokenRefresh() throws Exception {
        CmGameSdk.INSTANCE.initCmGameAccount();
        // The login result arrives on the main looper, which waitFor idles until a token is
        // stored.
        waitFor(() -> !PreferencesUtils.INSTANCE.getString(TOKEN, "").isEmpty());
        String first = PreferencesUtils.INSTANCE.getString(TOKEN, "");
        assertTrue(PreferencesUtils.INSTANCE.getLong("key_user_id_cache", 0L) > 0);
        assertEquals(1, hits("/xyx_sdk/user/tourist_login"));

        // Logged in: no second login; the first refresh of the day gives a new token.
        CmGameSdk.INSTANCE.initCmGameAccount();
        waitFor(() -> PreferencesUtils.INSTANCE.getLong(REFRESHED, 0L) > 0);
        String second = PreferencesUtils.INSTANCE.getString(TOKEN, "");
        assertNotEquals(first, second);
        CmGameSdk.INSTANCE.initCmGameAccount();
        // Uses a fixed wait instead of waitFor, because the check is that nothing happens: a third
        // start on the same day sends neither a login nor a refresh.
        Thread.sleep(300);
        assertEquals(1, hits("/xyx_sdk/user/tourist_login"));
        assertEquals(1, hits("/xyx_sdk/user/refresh_token"));

        // A day later, against a server that no longer knows the token: the refresh fails, the
        // stored token stays, and the next start tries again.
        long yesterday = System.currentTimeMillis() - 86_400_000L;
        // One day in milliseconds earlier, so the stored refresh time falls on an earlier day.
        PreferencesUtils.INSTANCE.putLong(REFRESHED, yesterday);
        gameServer.stop();
        // A fresh server on the same port starts with empty hit counts and does not know the
        // stored token.
        gameServer = GameServer.start(port(R.string.cmgame_base_url));
        CmGameSdk.INSTANCE.initCmGameAccount();
        waitFor(() -> hits("/xyx_sdk/user/refresh_token") == 1);
        // Gives the failed refresh's result time to land before the next start.
        Thread.sleep(200);
        CmGameSdk.INSTANCE.initCmGameAccount();
        waitFor(() -> hits("/xyx_sdk/user/refresh_token") == 2);
        assertEquals(second, PreferencesUtils.INSTANCE.getString(TOKEN, ""));
        // The failed refresh leaves the refresh time at yesterday, which is why the second start
        // retries.
        assertEquals(yesterday, PreferencesUtils.INSTANCE.getLong(REFRESHED, 0L));
        // 0 because the restarted server's counts began at zero and no login happened.
        assertEquals(0, hits("/xyx_sdk/user/tourist_login"));

        // After a logout the next start logs a new tourist in.
        AccountManager.INSTANCE.logout();
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
        CmGameSdk.INSTANCE.initCmGameAccount();
        waitFor(() -> !PreferencesUtils.INSTANCE.getString(TOKEN, "").isEmpty());
        // Exactly one login on the restarted server after the logout.
        assertEquals(1, hits("/xyx_sdk/user/tourist_login"));
        assertNotEquals(second, PreferencesUtils.INSTANCE.getString(TOKEN, ""));
    }

    @Test
    public void gameViewFetchesCachesAndShowsTheGames() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameView view = new GameView(activity);
        activity.setContentView(view);
        view.inflate(activity);
        // The three children are the game entries; the classify tabs load separately, so the wait
        // is for both.
        waitFor(() -> view.getChildCount() == 3 && GameInfoCache.INSTANCE.getClassifyTabsInfo() != null);

        assertEquals("跳一跳", ((TextView) view.getChildAt(0)).getText().toString());
        assertTrue(GameInfoCache.INSTANCE.getGameSdkInfo().getFromRemote());
        assertEquals(2, GameInfoCache.INSTANCE.getClassifyTabsInfo().getTabs().size());
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cmgame");
        assertTrue(new File(dir, "cmgamenetinfo.json").length() > 0);
        // The classify file may lag behind the in-memory tabs, so the wait for its existence is
        // separate.
        waitFor(() -> new File(dir, "cmgamenet_classify_info.json").exists());
        assertTrue(new File(dir, "cmgamenet_classify_info.json").length() > 0);

        // A one-element array lets the lambda store the callback's value, since captured locals
        // must be effectively final.
        String[] clicked = new String[1];
        CmGameSdk.INSTANCE.setGameClickCallback((fuId, csjAppId) -> clicked[0] = csjAppId);
        view.getChildAt(1).performClick();
        assertEquals("xiaoxiaole", clicked[0]);
    }
}
