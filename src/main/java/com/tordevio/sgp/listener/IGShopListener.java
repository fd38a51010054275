/*
 * Runs an in-game point shop. The constructor builds one 54-slot chest inventory from fourteen
 * item factories, and players buy from it with points kept in the player-stats configuration. Two
 * step handlers open that same inventory when a playing participant physically triggers a block
 * that sits above stone or wood, with a sponge below that. The click handler identifies the
 * clicked item by its exact display name, so the names set in the factories and the strings in the
 * handler must stay identical, trailing spaces included. A purchase deducts the price from the
 * player's points, gives a plain item stack and then calls the stats save.
 */
package com.tordevio.sgp.listener;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * All three handlers share the shop inventory built in the constructor, and every player who opens
 * the shop sees that same instance rather than a copy of their own.
 */
public class IGShopListener implements Listener {
    /**
     * Created once in the constructor. Both step handlers open this exact instance, and the click
     * handler recognises the shop by comparing the clicked inventory's name with this one's.
     */
    private final Inventory inv;
    /**
     * Set to Core.playerstats at the start of every click, so each purchase reads and writes
     * points through whatever object Core holds at that moment. Points live under the key
     * players.<player name>.points.
     */
    private FileConfiguration cfg;
    /**
     * Field initialisers run before the constructor body, so Core.inGameShop must already be
     * loaded when this listener is created. Only its inventory-title entry is read.
     */
    private final FileConfiguration shopConfig = Core.inGameShop;

    /**
     * One constant per shop item. Each getCustomItem method handles exactly one of these
     * constants.
     */
    public enum Items {
        WoodenSword, Bow, GoldenChestPlate, Stick, StoneAxe, Arrow, GoldenLeggings, Egg, Pearl, RawFish, MushroomSoup, FishingRod, EXPBottle, Snowball
    }

    /**
     * Builds the shop icon for WoodenSword: one wooden sword named Wood Sword with a single lore
     * line showing a 100-point cost. Any other constant falls through the switch, so callers must
     * pass the matching constant, as the constructor does.
     */
    public ItemStack getCustomItem(Items item) {
        // The stack stays null unless the switch matches, and that null is what gets returned for
        // every non-matching constant.
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case WoodenSword:
                is = new ItemStack(Material.WOOD_SWORD, 1);
                im = is.getItemMeta();
                // The click handler matches this display name exactly. If it is renamed here
                // alone, clicks on the icon fail the handler's name filter and are cancelled
                // without a purchase.
                im.setDisplayName("Wood Sword");
                ArrayList<String> lore = new ArrayList<>();
                // The cost in the lore is only text. The price actually charged is the literal in
                // the matching branch of onInventoryClick, so the two must be changed together.
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "100 points");
                im.setLore(lore);
                // getItemMeta hands out a copy, so the edited name and lore appear on the stack
                // only once the meta is written back here.
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Bow icon: one bow for 100 points. The display name ends in a space, and the click handler's
     * strings include that same space.
     */
    public ItemStack getCustomItem2(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case Bow:
                is = new ItemStack(Material.BOW, 1);
                im = is.getItemMeta();
                im.setDisplayName("Bow ");
                ArrayList<String> lore = new ArrayList<>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "100 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Gold chestplate icon at 125 points. It is the only item that onInventoryClick charges 125
     * for.
     */
    public ItemStack getCustomItem3(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case GoldenChestPlate:
                is = new ItemStack(Material.GOLD_CHESTPLATE, 1);
                im = is.getItemMeta();
                im.setDisplayName("Gold Chestplate");
                ArrayList<String> lore = new ArrayList<>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "125 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Sticks icon: a stack of 2 sticks for 30 points.
     */
    public ItemStack getCustomItem4(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case Stick:
                is = new ItemStack(Material.STICK, 2);
                im = is.getItemMeta();
                im.setDisplayName("Sticks");
                ArrayList<String> lore = new ArrayList<>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "30 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Stone axe icon at 100 points. Its display name ends with a space that the handler's match
     * also contains.
     */
    public ItemStack getCustomItem5(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case StoneAxe:
                is = new ItemStack(Material.STONE_AXE, 1);
                im = is.getItemMeta();
                im.setDisplayName("Stone Axe ");
                ArrayList<String> lore = new ArrayList<>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "100 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Arrow icon for a bundle of arrows at 88 points.
     */
    public ItemStack getCustomItem6(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case Arrow:
                is = new ItemStack(Material.ARROW, 5);
                im = is.getItemMeta();
                im.setDisplayName("Arrows");
                ArrayList<String> lore = new ArrayList<>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "88 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Gold leggings icon at 100 points.
     */
    public ItemStack getCustomItem7(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case GoldenLeggings:
                is = new ItemStack(Material.GOLD_LEGGINGS, 1);
                im = is.getItemMeta();
                im.setDisplayName("Gold Leggings");
                ArrayList<String> lore = new ArrayList<>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "100 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Egg icon named Fishy Egg: a stack of 3 eggs for 100 points.
     */
    public ItemStack getCustomItem8(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case Egg:
                is = new ItemStack(Material.EGG, 3);
                im = is.getItemMeta();
                im.setDisplayName("Fishy Egg");
                ArrayList<String> lore = new ArrayList<String>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "100 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Ender pearl icon named Alchemy Pearl: one pearl for 100 points.
     */
    public ItemStack getCustomItem9(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case Pearl:
                is = new ItemStack(Material.ENDER_PEARL, 1);
                im = is.getItemMeta();
                im.setDisplayName("Alchemy Pearl");
                ArrayList<String> lore = new ArrayList<String>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "100 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Raw fish icon at 25 points, the lowest price in the shop. The name carries a trailing space.
     */
    public ItemStack getCustomItem10(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case RawFish:
                is = new ItemStack(Material.RAW_FISH, 1);
                im = is.getItemMeta();
                im.setDisplayName("Raw Fish ");
                ArrayList<String> lore = new ArrayList<>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "25 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Mushroom soup icon named Mushroom Stew, with a trailing space, at 100 points.
     */
    public ItemStack getCustomItem11(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case MushroomSoup:
                is = new ItemStack(Material.MUSHROOM_SOUP, 1);
                im = is.getItemMeta();
                im.setDisplayName("Mushroom Stew ");
                ArrayList<String> lore = new ArrayList<>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "100 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Fishing rod icon at 75 points, with a trailing space in the name.
     */
    public ItemStack getCustomItem12(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case FishingRod:
                is = new ItemStack(Material.FISHING_ROD, 1);
                im = is.getItemMeta();
                im.setDisplayName("Fishing Rod ");
                ArrayList<String> lore = new ArrayList<>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "75 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Experience bottle icon named Enchanting Bottles at 150 points, the highest price in the
     * shop. A purchase gives one bottle.
     */
    public ItemStack getCustomItem13(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case EXPBottle:
                is = new ItemStack(Material.EXP_BOTTLE, 1);
                im = is.getItemMeta();
                im.setDisplayName("Enchanting Bottles");
                ArrayList<String> lore = new ArrayList<>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "150 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Snowball icon named Ice Ball: 3 snowballs for 100 points.
     */
    public ItemStack getCustomItem14(Items item) {
        ItemStack is = null;
        ItemMeta im = null;
        switch (item) {
            case Snowball:
                is = new ItemStack(Material.SNOW_BALL, 3);
                im = is.getItemMeta();
                im.setDisplayName("Ice Ball");
                ArrayList<String> lore = new ArrayList<>();
                lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_AQUA + "Cost" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "100 points");
                im.setLore(lore);
                is.setItemMeta(im);
                break;
        }
        return is;
    }

    /**
     * Creates the shop inventory and fills fourteen slots, one per Items constant, each through
     * its own factory. All other slots stay empty.
     */
    public IGShopListener() {
        // 54 slots make six rows of nine. The title comes from the shop config with & colour codes
        // translated, so a configured &6Shop becomes gold text. A null holder means no block or
        // entity owns this inventory.
        inv = Bukkit.getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', shopConfig.getString("inventory-title")));
        // Slot index is row*9+column. Slots 10, 12, 14 and 16 are columns 1, 3, 5 and 7 of the
        // second row, and 19 to 25 repeat that pattern in the third row.
        inv.setItem(10, this.getCustomItem(Items.WoodenSword));
        inv.setItem(12, this.getCustomItem2(Items.Bow));
        inv.setItem(14, this.getCustomItem3(Items.GoldenChestPlate));
        inv.setItem(16, this.getCustomItem4(Items.Stick));
        inv.setItem(19, this.getCustomItem5(Items.StoneAxe));
        inv.setItem(21, this.getCustomItem6(Items.Arrow));
        inv.setItem(23, this.getCustomItem7(Items.GoldenLeggings));
        inv.setItem(25, this.getCustomItem8(Items.Egg));
        // The last six items sit in the fifth row (37/9 = 4, remainder 1): columns 1, 2 and 3,
        // then 5, 6 and 7, leaving column 4 empty.
        inv.setItem(37, this.getCustomItem9(Items.Pearl));
        inv.setItem(38, this.getCustomItem10(Items.RawFish));
        inv.setItem(39, this.getCustomItem11(Items.MushroomSoup));
        inv.setItem(41, this.getCustomItem12(Items.FishingRod));
        inv.setItem(42, this.getCustomItem13(Items.EXPBottle));
        inv.setItem(43, this.getCustomItem14(Items.Snowball));
    }

    /**
     * Receives every inventory click but acts only when the clicked inventory's name matches the
     * shop. It filters the clicked item by exact display name, then tests one branch per item in
     * turn. No listed name contains another branch's search text, so at most one branch runs for a
     * click. Every branch cancels the click so the icon stays in the shop, then either charges
     * points and gives the item or refuses with a sound and a message.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();

        cfg = Core.playerstats;

        // Clicks in any inventory whose name differs from the shop's title, ignoring case, pass
        // through untouched. This comparison is all that separates the shop from other
        // inventories.
        if (!e.getInventory().getName().equalsIgnoreCase(inv.getTitle()))
            return;

        // Empty slots and items without meta are left alone and not cancelled. This also
        // guarantees that getDisplayName below is never called on a null meta.
        if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null)
            return;

        // Any item whose display name is not exactly one of these fifteen strings is cancelled,
        // and the handler stops. An item with meta but no display name is cancelled too, because
        // equals against a null name is false.
        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }


        // The click is cancelled before the balance check, so the icon stays in the shop whether
        // or not the purchase succeeds.
        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Wood Sword")) {
            e.setCancelled(true);
            // A missing points entry reads as 0 through getInt's default, so a player without
            // stats can afford nothing. With 99 points this check sends the anvil sound and the
            // refusal message.
            if (cfg.getInt("players." + player.getName() + ".points") < 100) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                // Reads the balance again and writes it back 100 lower: 250 points become 150. The
                // check above guarantees the result is at least 0.
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 100);
                // Gives a fresh wooden sword without the shop's name or lore, not the icon itself.
                player.getInventory().addItem(new ItemStack(Material.WOOD_SWORD, 1));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-woodsword"));
                // Runs only after a successful purchase. A refused purchase changes nothing and
                // skips the save.
                Core.savePlayerStats();
            }
        }

        // Repeats the shop check before the bow branch. A click that got this far passes it again,
        // so control simply moves on to the next item test.
        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        // contains is enough here because the earlier exact-match filter already limited the name
        // to the fifteen listed strings, and only one of them holds Bow followed by a space.
        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Bow ")) {
            e.setCancelled(true);
            if (cfg.getInt("players." + player.getName() + ".points") < 100) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 100);
                player.getInventory().addItem(new ItemStack(Material.BOW, 1));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-bow"));
                Core.savePlayerStats();
            }
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        // Same fifteen-name filter as at the top. It cannot reject a name that passed the first
        // one, so a click on a listed item always continues to the later branches.
        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Gold Chestplate")) {
            e.setCancelled(true);
            // The chestplate costs 125: with 130 points the purchase leaves 5, and with 124 it is
            // refused.
            if (cfg.getInt("players." + player.getName() + ".points") < 125) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 125);
                player.getInventory().addItem(new ItemStack(Material.GOLD_CHESTPLATE, 1));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-chestplate"));
                Core.savePlayerStats();
            }
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Sticks")) {
            e.setCancelled(true);
            if (cfg.getInt("players." + player.getName() + ".points") < 30) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 30);
                // Gives 2 sticks for the 30 points taken on the line above, so 45 points leave 15
                // after one purchase.
                player.getInventory().addItem(new ItemStack(Material.STICK, 2));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-sticks"));
                Core.savePlayerStats();
            }
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        // Stone Axe branch at 100 points. The search text keeps the trailing space used in the
        // icon's name.
        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Stone Axe ")) {
            e.setCancelled(true);
            if (cfg.getInt("players." + player.getName() + ".points") < 100) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 100);
                player.getInventory().addItem(new ItemStack(Material.STONE_AXE, 1));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-stoneaxe"));
                Core.savePlayerStats();
            }
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Arrows")) {
            e.setCancelled(true);
            // Arrows cost 88 and give a stack of 5. A player with exactly 88 points can buy and
            // ends at 0, because refusal needs strictly fewer points.
            if (cfg.getInt("players." + player.getName() + ".points") < 88) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 88);
                player.getInventory().addItem(new ItemStack(Material.ARROW, 5));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-arrows"));
                Core.savePlayerStats();
            }
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        // Gold Leggings: one pair for 100 points.
        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Gold Leggings")) {
            e.setCancelled(true);
            if (cfg.getInt("players." + player.getName() + ".points") < 100) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 100);
                player.getInventory().addItem(new ItemStack(Material.GOLD_LEGGINGS, 1));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-leggings"));
                Core.savePlayerStats();
            }
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Fishy Egg")) {
            e.setCancelled(true);
            if (cfg.getInt("players." + player.getName() + ".points") < 100) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 100);
                // Three eggs per purchase, the same count the Fishy Egg icon shows.
                player.getInventory().addItem(new ItemStack(Material.EGG, 3));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-egg"));
                Core.savePlayerStats();
            }
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        // Alchemy Pearl gives a single ender pearl for 100 points.
        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Alchemy Pearl")) {
            e.setCancelled(true);
            if (cfg.getInt("players." + player.getName() + ".points") < 100) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 100);
                player.getInventory().addItem(new ItemStack(Material.ENDER_PEARL, 1));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-pearl"));
                Core.savePlayerStats();
            }
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Raw Fish ")) {
            e.setCancelled(true);
            // Raw Fish costs 25: from 60 points two purchases leave 10, and a third is refused
            // because 10 < 25.
            if (cfg.getInt("players." + player.getName() + ".points") < 25) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 25);
                player.getInventory().addItem(new ItemStack(Material.RAW_FISH, 1));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-rawfish"));
                Core.savePlayerStats();
            }
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        // Mushroom Stew gives one mushroom soup for 100 points.
        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Mushroom Stew ")) {
            e.setCancelled(true);
            if (cfg.getInt("players." + player.getName() + ".points") < 100) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 100);
                player.getInventory().addItem(new ItemStack(Material.MUSHROOM_SOUP, 1));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-stew"));
                Core.savePlayerStats();
            }
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        // Fishing Rod: one rod for 75 points.
        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Fishing Rod ")) {
            e.setCancelled(true);
            if (cfg.getInt("players." + player.getName() + ".points") < 75) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 75);
                player.getInventory().addItem(new ItemStack(Material.FISHING_ROD, 1));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-fishingrod"));
                Core.savePlayerStats();
            }
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Enchanting Bottles")) {
            e.setCancelled(true);
            if (cfg.getInt("players." + player.getName() + ".points") < 150) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                // Enchanting Bottles is the most expensive item: 150 points for one experience
                // bottle, so 200 points become 50.
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 150);
                player.getInventory().addItem(new ItemStack(Material.EXP_BOTTLE, 1));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-enchanting"));
                Core.savePlayerStats();
            }
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        // This branch charges nothing, touches no stats and skips the save.
        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Exit Inventory")) {
            e.setCancelled(true);
            // Moves the player 1 block along x, 2 up and 1 along z from where they stand, for
            // example from (10, 64, 10) to (11, 66, 11).
            player.teleport(player.getLocation().add(1, 2, 1));
            player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
        }

        if (!e.getInventory().getName().equalsIgnoreCase(inv.getName()))
            return;

        if (e.getCurrentItem().getItemMeta() == null)
            return;

        if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishy Egg".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Alchemy Pearl".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Mushroom Stew ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Exit Inventory".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && !"Ice Ball".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            return;
        }

        if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Ice Ball")) {
            e.setCancelled(true);
            if (cfg.getInt("players." + player.getName() + ".points") < 100) {
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
                player.sendMessage(MessageHandler.getString("prefix") + "You can't afford this item!");
            } else {
                cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - 100);
                // Ice Ball gives 3 snowballs for 100 points, matching the icon's stack of 3.
                player.getInventory().addItem(new ItemStack(Material.SNOW_BALL, 3));
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
                player.sendMessage(MessageHandler.getString("purchase-snowball"));
                Core.savePlayerStats();
            }
        }

    }
    /**
     * Opens the shop when a participant the game counts as playing triggers a physical
     * interaction, such as stepping on a pressure plate, on a block that has stone one block below
     * it and a sponge two blocks below. Non-physical actions do nothing, although the player
     * lookup has already run by then.
     */
    @SuppressWarnings("deprecation")
    @EventHandler
    public void onStoneShopStep(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // Looked up by player name on every interact event, clicks included. The result is used
        // only for physical actions.
        SGCPlayer sPlayer = Core.gameManager.getPlayer(p.getName());

        if (e.getAction() == Action.PHYSICAL) {
            // Players the game manager does not know come back as null and are skipped.
            if (sPlayer == null)
                return;

            if (!sPlayer.isPlayer())
                return;

            // Coordinates come from the interacted block, not the player's feet. For a plate at
            // y=64, the block checked for stone is at y=63 and the sponge at y=62, with the same x
            // and z.
            int x1 = e.getClickedBlock().getLocation().getBlockX();
            int y1 = e.getClickedBlock().getLocation().getBlockY() - 1;
            int z1 = e.getClickedBlock().getLocation().getBlockZ();
            Block b1 = p.getWorld().getBlockAt(x1, y1, z1);

            int y2 = e.getClickedBlock().getLocation().getBlockY() - 2;
            Block b2 = p.getWorld().getBlockAt(x1, y2, z1);

            // Stepping on a block above stone over a sponge opens the shop
            if (b2.getType().name().equals("SPONGE")) {
                // Only the material name decides. The block's data value is never looked at.
                if (b1.getType().name().equals("STONE")) {
                    // Opens the one shared shop inventory. Clicks in it are then handled by
                    // onInventoryClick.
                    p.openInventory(inv);
                }
            }
        }
    }
    /**
     * Same pad check as onStoneShopStep, but it needs wood one block below the interacted block,
     * and on success it also plays a pling sound. Both handlers receive every PlayerInteractEvent,
     * and a block cannot be both stone and wood, so at most one of them opens the shop for a given
     * step.
     */
    @SuppressWarnings("deprecation")
    @EventHandler
    public void onWoodShopStep(final PlayerInteractEvent e) {
        final Player p = e.getPlayer();
        final SGCPlayer sPlayer = Core.gameManager.getPlayer(p.getName());

        // Uses equals on the enum where onStoneShopStep uses ==. For enum constants both give the
        // same result.
        if (e.getAction().equals(Action.PHYSICAL)) {

            if (sPlayer == null)
                return;

            // Players the game doesn't count as playing are ignored, as in onStoneShopStep.
            if (!sPlayer.isPlayer())
                return;

            // Same offsets as the stone handler: the block one below the interacted block must be
            // WOOD and the block two below SPONGE.
            final int x1 = e.getClickedBlock().getLocation().getBlockX();
            final int y1 = e.getClickedBlock().getLocation().getBlockY() - 1;
            final int z1 = e.getClickedBlock().getLocation().getBlockZ();
            final Block b1 = p.getWorld().getBlockAt(x1, y1, z1);

            final int y2 = e.getClickedBlock().getLocation().getBlockY() - 2;
            final Block b2 = p.getWorld().getBlockAt(x1, y2, z1);

            // Stepping on a block above wood over a sponge opens the shop with a sound
            if (b2.getType().name().equals("SPONGE")) {
                // Only the material named WOOD matches. Logs have their own material name and do
                // not open the shop.
                if (b1.getType().name().equals("WOOD")) {
                    p.openInventory(inv);
                    // The sound plays at the player's location after the inventory opens. The
                    // stone handler opens the shop without a sound.
                    p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
                }
            }
        }
    }
}
