package de.evnorel.apps.viewer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The check box of the drawer's label rows.
 */
public class NormalCheckBox extends AppCompatCheckBox
{

	public NormalCheckBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

}
