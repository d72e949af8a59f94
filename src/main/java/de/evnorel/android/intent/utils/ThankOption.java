package de.evnorel.android.intent.utils;

/**
 * What a donation buys. DonateDialog picks icon and text by the ordinal: THANKS keeps the
 * layout's own text, the others are the paid options.
 */
public enum ThankOption
{
	THANKS, CAFE, BIERGARTEN, CINEMA, RESTAURANT
}
