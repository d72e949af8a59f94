package de.evnorel.android.common.resources;

import android.content.Context;
import android.widget.TextView;

import de.evnorel.bvg.BvgDrawable;

/**
 * Puts .bvg icons from the assets at the start of TextViews.
 */
public class TextIcons
{

	public final Context context;

	public TextIcons(Context context)
	{
		this.context = context;
	}

	public void setIcon(TextView view, String asset)
	{
		view.setCompoundDrawablesRelativeWithIntrinsicBounds(
				BvgDrawable.fromAsset(context, asset), null, null, null);
	}

}
