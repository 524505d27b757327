/*
 * Supplies the shop tests with ways to navigate the power-ups shop and find its rows. openShop has
 * to come first, because it returns the ShopMenuScene that tab and row read their private fields
 * from. row handles the two list types a tab can hold its rows in.
 */
package com.cydanex.ninja.roa.shop;

import com.cydanex.ninja.common.scroll.ShapeList;
import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.scroll.ShapeCollection;

import org.andengine.entity.IEntity;

/** What a player of the shop sees: the shop's tabs and rows. */
final class Find {
    /**
     * The tab switch listeners, indexed by the tab number openShop receives.
     */
    static final String[] TAB_BUTTONS = {"PowerTabClickListener", "UtilitiesTabClickListener",
            "StoreTabClickListener", "FreeCoinsTabClickListener"};

    private Find() {
    }

    /** From the main menu: Power-ups, then the tab's button, waiting out the bamboo animation. */
    static ShopMenuScene openShop(Player player, int tab) {
        player.tap(Player.button(player.top(), "PowerupButtonListener"));
        player.idle(1.5f);
        ShopMenuScene shop = (ShopMenuScene) player.top();
        // The power tab needs no tap; every other tab is reached through its button, followed by
        // another 1.5 s animation wait.
        if (tab != ShopMenuScene.TAB_POWER) {
            player.tap(Player.button(shop, TAB_BUTTONS[tab]));
            player.idle(1.5f);
        }
        return shop;
    }

    static IEntity tab(ShopMenuScene shop, int tab) {
        return ((IEntity[]) Fields.get(shop, "tabScenes"))[tab];
    }

    /** Row i of a tab's list, by the name of the tab's field holding the rows. */
    static IEntity row(ShopMenuScene shop, int tab, String list, int i) {
        Object items = Fields.get(tab(shop, tab), list);
        // A ShapeList row is fetched with showShape and a ShapeCollection row with getShapeAt.
        return items instanceof ShapeList ? ((ShapeList<?>) items).showShape(i)
                : ((ShapeCollection) items).getShapeAt(i);
    }

    /** Half a second for work on background threads, such as a fetch that fails, to come back. */
    static void settle(Player player) throws InterruptedException {
        // The condition never holds, so the wait lasts the whole half second.
        player.await(() -> false, 0.5f);
    }
}
