/*
 * Implemented by callers that need to know whether a rewarded video ran or was unavailable.
 */
package com.cydanex.ninja.common.ads;

/**
 * A pair of hooks for a rewarded video: it has been played and closed, or none is available.
 */
public interface VideoResultListener
{
	public void onVideoClosed();
	public void onNoVideo();
}
