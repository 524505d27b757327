package com.cydanex.ninja.common.ads;

/**
 * A pair of hooks for something becoming shown and becoming hidden.
 */
public interface ShowHideListener
{
	public void onShow();
	public void onHide();
}
