package com.cydanex.ninja.common.ads;

/**
 * Receives a promote status together with a PromoteCallback to answer through.
 */
public interface PromoteResultListener {
    public void onPromoteResult(int status, PromoteCallback callback);
}
