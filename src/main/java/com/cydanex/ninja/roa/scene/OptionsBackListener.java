/*
 * Routes a click on the options back button to OptionsScene.back() and adds nothing else.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class OptionsBackListener implements ScaleButton.ClickListener
{
    /**
     * The options scene whose back() every click calls.
     */
    final OptionsScene options;

    OptionsBackListener(OptionsScene options)
    {
        this.options = options;
    }

    @Override
    public void onClick(ScaleButton scaleButton)
    {
        // Goes through back(), so OptionsScene's state-5 return also runs.
        options.back();
    }
}
