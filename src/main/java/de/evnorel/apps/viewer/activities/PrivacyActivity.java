/*
 * Shows the privacy string resource in a plain TextView that fills the activity as its only
 * content view.
 */
package de.evnorel.apps.viewer.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.evnorel.apps.offline.stadtplan.lyon.R;

/**
 * Shows the privacy text.
 */
public class PrivacyActivity extends AppCompatActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText(R.string.privacy_text);
		setContentView(view);
	}

}
