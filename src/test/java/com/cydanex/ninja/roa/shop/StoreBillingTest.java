/*
 * Buys coin packs through the STORE tab, using the IabHelper under stubs and a verification server
 * on this machine, and checks coins, ads and toasts. LocalHostsSetting is pointed at the server
 * each test starts, and stopServers clears it and stops that server after every test. IabHelper
 * keeps its owned, issued and approved purchases in static fields, so approveNextPurchaseForTest
 * must be called before the tap it is meant for. The second test swaps the reply server's body
 * between taps through the reply field.
 */
package com.cydanex.ninja.roa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Purchase;
import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.iab.PurchaseVerifier;
import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.billing.BillingManager;
import com.cydanex.ninja.roa.config.AppSettings;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.sun.net.httpserver.HttpServer;

import org.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import stubserver.LocalHostsSetting;
import stubserver.StubServer;

/** STORE: coin packs bought through BillingManager, the billing stand-in and the verification server. */
@RunWith(RobolectricTestRunner.class)
public class StoreBillingTest {
    /**
     * Started only by the first test and null otherwise, hence the null check in stopServers.
     */
    private StubServer stubServer;
    private HttpServer replyServer;
    /**
     * Body the reply server sends for every request; it is changed between taps.
     */
    private String reply;

    @After
    public void stopServers() {
        // Cleared first so that no later test stays pointed at a stopped server.
        LocalHostsSetting.clear();
        if (stubServer != null) {
            stubServer.stop();
        }
        if (replyServer != null) {
            // Stops at once, with no grace period for open exchanges.
            replyServer.stop(0);
        }
    }

    @Test
    public void coinPackIsUnpaidUntilApprovedThenVerifiedConsumedAndCredited() throws Exception {
        stubServer = StubServer.start();
        LocalHostsSetting.pointAt(stubServer);
        Player p = Player.atMainMenu();
        ShopMenuScene shop = Find.openShop(p, ShopMenuScene.TAB_STORE);
        IEntity buy = Fields.get(Find.row(shop, ShopMenuScene.TAB_STORE, "packFactory", 0), "buyButton");

        // With nothing approved, IabHelper ends the flow as cancelled and the game toasts Purchase
        // failed.
        buyAndAwaitToast(p, buy, "Purchase failed");
        // A purchase the store never issued, as a tampered client would send it, is refused.
        Constructor<Purchase> madeUp = Purchase.class.getDeclaredConstructor(String.class, String.class);
        madeUp.setAccessible(true);
        ShadowToast.reset();
        // Handed straight to PurchaseVerifier with BillingManager's own callback, as if billing
        // had returned it.
        PurchaseVerifier.verify(p.activity.getPackageName(), madeUp.newInstance("com.cydanex.ninja.fight.pack1", "x"),
                Fields.get(BillingManager.getInstance(), "verifyCallback"));
        p.await(() -> ShadowToast.getTextOfLatestToast() != null, 5);
        assertEquals("Invalid value, IAB might be hacked.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, GameData.getInstance().getCoins());
        assertTrue(AppSettings.getInstance().isAdsVisible());

        // Approves exactly one flow, which is the next tap.
        IabHelper.approveNextPurchaseForTest();
        p.tap(buy);
        p.await(() -> GameData.getInstance().getCoins() > 0, 5);
        // Pack 0 credits 10000 coins, and the purchase turns ads off.
        assertEquals(10000, GameData.getInstance().getCoins());
        assertEquals("10000", Player.text(shop.getCoinsText()));
        assertFalse(AppSettings.getInstance().isAdsVisible());
        assertFalse(AdManager.isEnabled());

        // Consumed: the next tap is a new purchase, unpaid, and credits nothing again.
        buyAndAwaitToast(p, buy, "Purchase failed");
        assertEquals(10000, GameData.getInstance().getCoins());
    }

    @Test
    public void verificationRepliesMapToTheirMessagesAndLeaveTheCoinsUntouched() throws Exception {
        // Port 0 takes any free port, and a backlog of 0 uses the system default.
        replyServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        replyServer.createContext("/", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The status is always 200, so each case differs only in its body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        replyServer.start();
        // Only the port is given here, unlike the StubServer form of pointAt.
        LocalHostsSetting.pointAt(replyServer.getAddress().getPort());
        Player p = Player.atMainMenu();
        ShopMenuScene shop = Find.openShop(p, ShopMenuScene.TAB_STORE);
        IEntity buy = Fields.get(Find.row(shop, ShopMenuScene.TAB_STORE, "packFactory", 1), "buyButton");
        // Paid once; an unverified purchase stays owned, so each later tap verifies it again.
        IabHelper.approveNextPurchaseForTest();

        // The bodies cover error codes, replies with missing or odd fields, and a non-JSON page,
        // each paired with the toast expected.
        String[][] replies = {
                {"{\"error\":99}", "Wrong verification request."},
                {"{\"error\":1}", "Verification result error."},
                {"{\"error\":3}", "Invalid value, IAB might be hacked."},
                {"{\"error\":4}", "Package or product not found."},
                {"{\"error\":7}", "Verification server error."},
                {"{\"sku\":\"com.cydanex.ninja.fight.pack2\"}", "Verification result error."},
                {"{\"result\":{\"purchaseState\":0}}", "Verification result error."},
                {"{\"result\":1,\"sku\":\"com.cydanex.ninja.fight.pack2\"}", "Verification result error."},
                {"<html>busy</html>", "Verification result error."}};
        for (String[] answer : replies) {
            reply = answer[0];
            buyAndAwaitToast(p, buy, answer[1]);
            // The body is passed as the assert message, so a failure names the reply that credited
            // coins.
            assertEquals(answer[0], 0, GameData.getInstance().getCoins());
        }

        // With the server down, a failed request gives the same toast as a bad reply.
        replyServer.stop(0);
        buyAndAwaitToast(p, buy, "Verification result error.");
        assertEquals(0, GameData.getInstance().getCoins());
        // Ads stay on because nothing was verified.
        assertTrue(AppSettings.getInstance().isAdsVisible());
    }

    private static void buyAndAwaitToast(Player p, IEntity buy, String message) throws InterruptedException {
        // Reset before the tap so the wait cannot end on an earlier toast.
        ShadowToast.reset();
        p.tap(buy);
        p.await(() -> ShadowToast.getTextOfLatestToast() != null, 5);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
