/*
 * Click listener for the review panel's later button; it passes the click to
 * ReviewAndLikeScene.onLaterSelected.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class ReviewLaterListener implements ScaleButton.ClickListener {
    final ReviewAndLikeScene screen;

    ReviewLaterListener(ReviewAndLikeScene reviewAndLikeScene) {
        this.screen = reviewAndLikeScene;
    }

    @Override
    public void onClick(ScaleButton button) {
        screen.onLaterSelected();
    }
}
