package com.cydanex.ninja.common.ads;

/**
 * Platform constants that select the link format in AdManager's link builders, plus the calls a
 * promote provider offers; RGame.getPlatform values are compared with these.
 */
public interface PromoteProvider {
    public static final int     PLATFORM_GOOGLE     = 0;
    public static final int     PLATFORM_AMAZON     = 1;
    public static final int     PLATFORM_SAMSUNG    = 2;

    public String getMarketLink();
    public int getPlatform();
    public PromoteResultListener getPromoteCallback();
    public void startServices();

    
}
