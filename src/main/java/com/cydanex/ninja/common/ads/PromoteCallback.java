package com.cydanex.ninja.common.ads;

/**
 * Receives a promote status code and a link string.
 */
public interface PromoteCallback {
    public void onStatus(int status);
    public void onLink(String link);
}
