/*
 * Resume-button handler that closes the pause panel through back(), which does nothing while the
 * panel is animating.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class ResumeButtonListener implements ScaleButton.ClickListener {
    final PauseMenuPanel panel;

    ResumeButtonListener(PauseMenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(ScaleButton button) {
        panel.back();
    }
}
