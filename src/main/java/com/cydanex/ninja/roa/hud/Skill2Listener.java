/*
 * On tap, switches the head to frame 2 (head_angry.png) and asks the owner to use omnislash.
 */
package com.cydanex.ninja.roa.hud;

class Skill2Listener implements HintButton.TapListener {
    final GameHud hud;

    Skill2Listener(GameHud hud) {
        this.hud = hud;
    }

    @Override
    public void onTap(HintButton button) {
        hud.headSprite.setCurrentTileIndex(2);
        hud.owner.useOmnislash();
    }
}
