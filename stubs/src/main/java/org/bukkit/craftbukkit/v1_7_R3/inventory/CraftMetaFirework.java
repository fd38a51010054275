// Stand-in for the server (CraftBukkit): inventories and item meta, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftMetaFirework extends CraftMetaItem implements FireworkMeta {
	private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
	private int power;

	public void addEffect(FireworkEffect effect) {
		// A null effect is stored here; CraftBukkit rejects it with an IllegalArgumentException.
		effects.add(effect);
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		// Allows 128, which CraftBukkit refuses: its limit is 127.
		if (power < 0 || power > 128) throw new IllegalArgumentException("power " + power);
		this.power = power;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && effects.isEmpty() && power == 0;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && effects.equals(((CraftMetaFirework) o).effects)
				&& power == ((CraftMetaFirework) o).power;
	}

	@Override
	public int hashCode() {
		return 31 * (31 * super.hashCode() + effects.hashCode()) + power;
	}

	@Override
	public CraftMetaFirework clone() {
		CraftMetaFirework copy = (CraftMetaFirework) super.clone();
		copy.effects = new ArrayList<FireworkEffect>(effects);
		return copy;
	}

	@Override
	public String toString() {
		return super.toString() + ", effects=" + effects + ", power=" + power;
	}
}
