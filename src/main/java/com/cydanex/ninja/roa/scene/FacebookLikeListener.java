/*
 * Handles clicks on the credits screen's like button by passing a page id and a page URL to the
 * game context's likeFacebookPage.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;

class FacebookLikeListener implements ScaleButton.ClickListener {
    final CreditsScene owner;

    FacebookLikeListener(CreditsScene creditsScene) {
        this.owner = creditsScene;
    }

    @Override
    public void onClick(ScaleButton scaleButton) {
        RGame.getGameContext().likeFacebookPage("YOUR_FACEBOOK_PAGE_ID", "http://www.facebook.com/tst");
    }
}
