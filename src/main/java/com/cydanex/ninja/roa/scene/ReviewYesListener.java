/*
 * Click listener for the review panel's yes button; it passes the click to
 * ReviewAndLikeScene.onYesSelected.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class ReviewYesListener implements ScaleButton.ClickListener {
    final ReviewAndLikeScene screen;

    ReviewYesListener(ReviewAndLikeScene reviewAndLikeScene) {
        this.screen = reviewAndLikeScene;
    }

    @Override
    public void onClick(ScaleButton button) {
        screen.onYesSelected();
    }
}
