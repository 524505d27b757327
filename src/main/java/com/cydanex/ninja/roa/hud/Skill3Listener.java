/*
 * On tap, switches the head to frame 2 (head_angry.png) and asks the owner to use blade fury.
 */
package com.cydanex.ninja.roa.hud;

class Skill3Listener implements HintButton.TapListener {
    final GameHud hud;

    Skill3Listener(GameHud hud) {
        this.hud = hud;
    }

    @Override
    public void onTap(HintButton button) {
        hud.headSprite.setCurrentTileIndex(2);
        hud.owner.useBladeFury();
    }
}
