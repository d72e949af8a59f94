/*
 * Lists the names from more_maps_names, and on a tap opens the store page of the package at the
 * same index in more_maps_packages.
 */
package de.evnorel.apps.viewer.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.evnorel.apps.offline.stadtplan.lyon.R;

/**
 * Lists the other city maps; a tap opens the map's store page.
 */
public class MoreAppsActivity extends ListActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.more_maps_names)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// The two arrays are matched by position, so they must have the same order and length. A
		// longer names array makes the lookup throw ArrayIndexOutOfBoundsException.
		String url = "market://details?id="
				+ getResources().getStringArray(R.array.more_maps_packages)[position];
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
