package com.jalvolin.goodluck.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvolin.goodluck.AppTest;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.activity.ScratchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class WelfareTest extends AppTest {

    private static void tap(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void cardListShowsCardsAndOpensAnOpenCard() throws Exception {
        String token = login("13700137000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.welfare_rlv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        JsonArray cards = post("v2/cardrun/list", "{\"token\":\"" + token + "\"}").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(cards.size(), list.getAdapter().getItemCount());
        TextView coins = main.findViewById(R.id.exchange_tv);
        waitFor(() -> !"--".equals(coins.getText().toString()));

        int closed = -1, open = -1;
        for (int i = 0; i < cards.size(); i++) {
            JsonObject card = cards.get(i).getAsJsonObject();
            if (card.get("status").getAsInt() != 1 && closed < 0) closed = i;
            if (card.get("status").getAsInt() == 1 && card.get("is_ad").getAsInt() == 0 && open < 0) open = i;
        }
        tap(list, closed);
        assertEquals(main.getString(R.string.welfare_tip2), ShadowToast.getTextOfLatestToast());
        tap(list, open);
        Intent scratch = shadowOf(main).getNextStartedActivity();
        assertEquals(ScratchActivity.class.getName(), scratch.getComponent().getClassName());
        assertNotNull(scratch.getSerializableExtra("intent_card") != null ? scratch.getSerializableExtra("intent_card") : scratch.getParcelableExtra("intent_card"));
    }
}
