// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final Type type;
	private final List<Color> colors;
	private final List<Color> fades;
	private final boolean flicker;
	private final boolean trail;

	private FireworkEffect(Builder b) {
		type = b.type;
		colors = new ArrayList<Color>(b.colors);
		fades = new ArrayList<Color>(b.fades);
		flicker = b.flicker;
		trail = b.trail;
	}

	public static Builder builder() {
		return new Builder();
	}

	public Type getType() {
		return type;
	}

	@Override
	public String toString() {
		return type + " colors=" + colors + " fades=" + fades + (flicker ? " flicker" : "") + (trail ? " trail" : "");
	}

	public static final class Builder {
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<Color>();
		private final List<Color> fades = new ArrayList<Color>();
		private boolean flicker;
		private boolean trail;

		Builder() {
		}

		public Builder with(Type type) {
			if (type == null) throw new IllegalArgumentException("Cannot have null type");
			this.type = type;
			return this;
		}

		/**
		 * No null check here, unlike Bukkit's builder, which rejects a null colour.
		 */
		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		/**
		 * Also no null check, unlike Bukkit, which rejects a null fade colour.
		 */
		public Builder withFade(Color color) {
			fades.add(color);
			return this;
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public FireworkEffect build() {
			if (colors.isEmpty()) throw new IllegalStateException("Must have at least one color");
			return new FireworkEffect(this);
		}
	}
}
