package de.evnorel.apps.viewer.label;

public enum LabelMode
{
	/** Labels are shown as the drawer's category settings say. */
	BY_CONFIG,
	/** No labels are shown. */
	NONE
}
