/*
 * Hosts a CmGameSdk GameView. onCreateView binds the layout, inflates the game view against the
 * host activity, starts the SDK account and registers this fragment as the game-click and
 * play-time callback on the shared SDK singleton. onDestroy clears those registrations again.
 */
package com.jalvolin.goodluck.fragment;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.IAppCallback;
import com.cmcm.cmgame.IGamePlayTimeCallback;
import com.jalvolin.goodluck.R;

public class GameFragment extends BaseFragment implements IAppCallback, IGamePlayTimeCallback {

    @BindView(R.id.gameView)
    GameView gameView;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_game);
        // Binding has to follow setContentView because it looks up gameView in that content view,
        // and initGameInfo needs the bound field.
        ButterKnife.bind(this, getContentView());

        initGameInfo();
    }

    private void initGameInfo() {
        // gameView must already be bound here, or this call throws a NullPointerException.
        gameView.inflate(getActivity());
        CmGameSdk.INSTANCE.initCmGameAccount();
        CmGameSdk.INSTANCE.setGameClickCallback(this);
        CmGameSdk.INSTANCE.setGamePlayTimeCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // CmGameSdk.INSTANCE lives for the whole process, so these removals stop it from keeping
        // and calling this destroyed fragment.
        CmGameSdk.INSTANCE.removeGameClickCallback();
        CmGameSdk.INSTANCE.setMoveView(null);
        CmGameSdk.INSTANCE.removeGamePlayTimeCallback();
        CmGameSdk.INSTANCE.removeGameAdCallback();
    }

    @Override
    public void gameClickCallback(String fuId, String csjAppId) {

    }

    @Override
    public void gamePlayTimeCallback(String fuId, int stayGameTime) {

    }
}
