/*
 * Loads the categories and their label types once in the constructor and then serves them by
 * position. Rows keep no check state of their own: each time getChildView binds a row, it reads
 * the check mark from the default preferences. Each toggle is written back at once, so the state
 * survives scrolling and restarts.
 */
package de.evnorel.apps.viewer.drawer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import de.evnorel.apps.offline.stadtplan.lyon.R;

/**
 * The label categories as groups and their label types as children, from the array resources
 * label_categories and label_types. Each label type shows a check box bound to the boolean
 * preference "label_" + group + "_" + child, on by default. Type 0 of groups and children is left
 * to DrawerListAdapter's header and footer.
 */
public class LabelCategoriesListAdapter extends BaseExpandableListAdapter
{

	public final Context context;
	public final String[] categories;
	public final String[][] types;
	public final SharedPreferences preferences;

	public LabelCategoriesListAdapter(Context context, DrawerList parent)
	{
		this.context = context;
		Resources resources = context.getResources();
		categories = resources.getStringArray(R.array.label_categories);
		// label_types is an array of array-resource ids, and entry i is resolved to its own string
		// array, so types[i] belongs to categories[i]. A group with no matching types entry makes
		// getChildrenCount throw. An entry that is not a resource id gives 0, and
		// getStringArray(0) throws Resources.NotFoundException.
		TypedArray arrays = resources.obtainTypedArray(R.array.label_types);
		types = new String[arrays.length()][];
		for (int i = 0; i < types.length; i++) {
			types[i] = resources.getStringArray(arrays.getResourceId(i, 0));
		}
		// The TypedArray is used only inside the loop and must not be read after recycle.
		arrays.recycle();
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public int getGroupCount()
	{
		return categories.length;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		return types[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return categories[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return types[groupPosition][childPosition];
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		// Ids are plain positions and child ids repeat in every group. That is why hasStableIds
		// returns false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	@Override
	public int getGroupType(int groupPosition)
	{
		// DrawerListAdapter adds 1
		return 0;
	}

	@Override
	public int getGroupTypeCount()
	{
		// Two group types leave room for the header and footer type next to the category groups.
		return 2;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition)
	{
		// Child rows report type 1. Type 0 stays free for the rows that DrawerListAdapter adds
		// itself.
		return 1;
	}

	@Override
	public int getChildTypeCount()
	{
		return 2;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		// A convertView is reused only for a row of the same type, so it already has the group
		// layout.
		View view = convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(R.layout.row_layout_drawer_list_group, parent, false);
		((TextView) view.findViewById(R.id.text)).setText(categories[groupPosition]);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent)
	{
		View view = convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(R.layout.row_layout_drawer_list_item, parent, false);
		((TextView) view.findViewById(R.id.text)).setText(types[groupPosition][childPosition]);
		// The key uses positions in this adapter, not in the drawer. DrawerTest clicks drawer
		// group 2, child 1 and finds label_1_1, so drawer group n is category n - 1. Reordering
		// the arrays gives labels the stored values of others.
		String key = "label_" + groupPosition + "_" + childPosition;
		CompoundButton checkBox = view.findViewById(R.id.chkListItem);
		// A recycled row still has the listener of its former label.
		checkBox.setOnCheckedChangeListener(null);
		// Defaults to true: a label that was never toggled shows checked and has no key stored.
		checkBox.setChecked(preferences.getBoolean(key, true));
		// The lambda captures this row's key, and apply writes asynchronously.
		checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.edit()
				.putBoolean(key, isChecked).apply());
		return view;
	}

}
