package com.cydanex.ninja.roa.shop;

import com.cydanex.ninja.common.scroll.ShapeList;
import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.scroll.ShapeCollection;

import org.andengine.entity.IEntity;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What a player of the shop sees: buttons by their click listener's class, tabs, rows, labels. */
final class Find {
    static final String[] TAB_BUTTONS = {"PowerTabClickListener", "UtilitiesTabClickListener",
            "StoreTabClickListener", "FreeCoinsTabClickListener"};

    private Find() {
    }

    static ScaleButton button(IEntity root, String listenerClass) {
        if (root instanceof ScaleButton) {
            ScaleButton button = (ScaleButton) root;
            if (button.getListener() != null
                    && button.getListener().getClass().getSimpleName().equals(listenerClass)) {
                return button;
            }
        }
        List<IEntity> children = Fields.get(root, "mChildren");
        for (int i = 0; children != null && i < children.size(); i++) {
            ScaleButton found = button(children.get(i), listenerClass);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the main menu: Power-ups, then the tab's button, waiting out the bamboo animation. */
    static ShopMenuScene openShop(Player player, int tab) {
        player.tap(button(player.top(), "PowerupButtonListener"));
        player.idle(1.5f);
        ShopMenuScene shop = (ShopMenuScene) player.top();
        if (tab != ShopMenuScene.TAB_POWER) {
            player.tap(button(shop, TAB_BUTTONS[tab]));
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
        return items instanceof ShapeList ? ((ShapeList<?>) items).attachShape(i)
                : ((ShapeCollection) items).getShapeAt(i);
    }

    static String text(Object text) {
        return String.valueOf(Fields.<CharSequence>get(text, "mText"));
    }

    /** Idles the main looper until the condition holds, letting background threads work meanwhile. */
    static void until(Player player, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            player.idle(0.02f);
        }
    }

    /** Half a second for work on background threads, such as a fetch that fails, to come back. */
    static void settle(Player player) throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            player.idle(0.02f);
        }
    }
}
