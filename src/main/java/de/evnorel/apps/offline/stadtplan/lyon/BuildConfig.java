package de.evnorel.apps.offline.stadtplan.lyon;

public final class BuildConfig
{

	public static final String APPLICATION_ID = "de.evnorel.apps.offline.stadtplan.lyon";

	/**
	 * The paid version of this map, without ads.
	 */
	public static final String PACKAGE_DONATE = "de.evnorel.apps.offline.stadtplan.lyon.donate";

}
