/*
 * Connects PromoteScene's close button to back, which runs the close callback and ends the promo.
 */
package com.cydanex.ninja.common.ads;

import com.cydanex.ninja.roa.hud.ScaleButton;

class CloseListener implements ScaleButton.ClickListener
{
    final PromoteScene owner;

    CloseListener(PromoteScene owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(ScaleButton button)
    {
        owner.back();
    }
}
