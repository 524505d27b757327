/*
 * Adapts TapjoyManager's callback interface to RewardPanel's static return-state methods. Each
 * call passes its arguments straight through and returns RewardPanel's result unchanged.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.ads.TapjoyManager;

/**
 * Tapjoy callback adapter. Every call forwards to static RewardPanel methods, so the return state
 * is shared rather than per game.
 */
class TapjoyReturnBridge implements TapjoyManager.TapjoyCallback
{
    /**
     * Stored at construction; none of the three callbacks reads it.
     */
    final GameScene game;

    TapjoyReturnBridge(GameScene game)
    {
        this.game = game;
    }

    @Override
    public void setReturnState(int scene, int id)
    {
        RewardPanel.setReturnState(scene, id);
    }

    @Override
    public int claimPendingReturn()
    {
        // Returns whatever RewardPanel.claimPendingReturn gives, with no change or check here.
        return RewardPanel.claimPendingReturn();
    }

    @Override
    public int addReturnCoins(int coins)
    {
        return RewardPanel.addReturnCoins(coins);
    }
}
