/*
 * Tests the labels drawer in MainActivity: the header toggle stores the label mode, and category
 * rows map to per-label boolean preferences. Rows are reached by laying the list out at a fixed
 * size and turning group and child positions into flat list positions.
 */
package de.evnorel.apps.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import de.evnorel.apps.offline.stadtplan.lyon.R;
import de.evnorel.apps.viewer.drawer.DrawerList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest
{

	/** Lays the drawer out and returns the row of the group's child, or of the group. */
	public static View row(DrawerList list, int group, int child)
	{
		// Lays the list out at 480 by 4000 pixels so the wanted rows exist as child views.
		// getChildAt counts from the first visible row, hence the subtraction.
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		// A negative child selects the group row itself.
		int flat = list.getFlatListPosition(child < 0
				? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child));
		return list.getChildAt(flat - list.getFirstVisiblePosition());
	}

	public static void click(DrawerList list, int group, int child)
	{
		View row = row(list, group, child);
		// performItemClick at the row's list position reaches the drawer's child click listener,
		// as a tap would.
		list.performItemClick(row, list.getPositionForView(row), 0);
	}

	@Test
	public void labelsToggleStoresTheLabelMode() throws Exception
	{
		MainActivity activity = Launch.started().get();
		DrawerList list = activity.findViewById(R.id.drawer);
		// Group 0, child 0 is the label toggle. It is checked by default, and each click switches
		// labelMode between NONE and BY_CONFIG.
		View top = row(list, 0, 0);
		assertEquals("LABELS", ((TextView) top.findViewById(R.id.text)).getText().toString());
		CheckBox labels = top.findViewById(R.id.button);
		assertTrue(labels.isChecked());
		labels.performClick();
		assertEquals("NONE", Launch.preferences().getString("labelMode", null));
		// The row is fetched again to see its state after the rebind.
		assertFalse(((CheckBox) row(list, 0, 0).findViewById(R.id.button)).isChecked());
		labels.performClick();
		assertEquals("BY_CONFIG", Launch.preferences().getString("labelMode", null));
	}

	@Test
	public void childClickTogglesItsLabelTypeAndHeaderAndFooterStayHidden() throws Exception
	{
		MainActivity activity = Launch.started().get();
		DrawerList list = activity.findViewById(R.id.drawer);
		// Five groups: the header at 0 and the footer at 4, both gone, with the categories between
		// them. Drawer group 2 is the second category, Culture.
		assertEquals(5, list.adapter.getGroupCount());
		assertEquals(View.GONE, row(list, 0, -1).getVisibility());
		assertEquals(View.GONE, row(list, 4, -1).getVisibility());
		assertEquals("Culture", ((TextView) row(list, 2, -1).findViewById(R.id.text)).getText());

		list.expandGroup(2);
		click(list, 2, 1);
		// Drawer group 2, child 1 stores label_1_1 because the category index is the drawer group
		// minus 1. Its sibling, child 0, stays checked.
		assertFalse(Launch.preferences().getBoolean("label_1_1", true));
		assertFalse(((CheckBox) row(list, 2, 1).findViewById(R.id.chkListItem)).isChecked());
		assertTrue(((CheckBox) row(list, 2, 0).findViewById(R.id.chkListItem)).isChecked());
		click(list, 2, 1);
		assertTrue(Launch.preferences().getBoolean("label_1_1", false));

		// A click on the header child adds no label_ key, so only the one toggled label has a
		// stored value.
		click(list, 0, 0);
		assertEquals(1, Launch.preferences().getAll().keySet().stream()
				.filter(key -> key.startsWith("label_")).count());
	}

}
