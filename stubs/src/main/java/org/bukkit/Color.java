// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit;

public final class Color {
	public static final Color BLUE = fromRGB(0, 0, 255);
	private final int red;
	private final int green;
	private final int blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromRGB(int red, int green, int blue) {
		if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255)
			throw new IllegalArgumentException("Colour out of range: " + red + "," + green + "," + blue);
		return new Color(red, green, blue);
	}

	public int asRGB() {
		return red << 16 | green << 8 | blue;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Color && ((Color) o).asRGB() == asRGB();
	}

	@Override
	public int hashCode() {
		return asRGB();
	}

	@Override
	public String toString() {
		// Prints #0000FF for BLUE; Bukkit's Color.toString prints another form.
		return String.format("#%06X", asRGB());
	}
}
