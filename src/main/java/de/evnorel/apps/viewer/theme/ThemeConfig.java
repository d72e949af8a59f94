package de.evnorel.apps.viewer.theme;

/**
 * The render themes the map offers. Keys are stored in the preferences, names are shown; both
 * are matched by index.
 */
public class ThemeConfig
{

	public final String[] themeKeys = { "default", "night", "outdoor" };
	public final String[] themeNames = { "Standard", "Night", "Outdoor" };

}
