package de.evnorel.apps.viewer.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The labels drawer: the label toggle, then the label categories with their label types.
 */
public class DrawerList extends ExpandableListView
{

	public final DrawerListAdapter adapter;

	public DrawerList(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		adapter = new DrawerListAdapter(context, this);
		setAdapter(adapter);
		setOnChildClickListener(new DrawerListChildClickListener(this));
		// The label toggle in the header group is always visible.
		expandGroup(0);
	}

}
