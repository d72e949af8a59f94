/*
 * Wraps the label-category adapter for an expandable drawer list and adds one extra group before
 * and one after its groups. Group 0 holds a single row with a title and a check box that switches
 * map labels on `stadtplan`. The last group is an empty footer with no children. Every other
 * position is shifted down by one and forwarded to `listAdapter`, so with 3 categories the list
 * shows 5 groups and positions 1–3 map to wrapped groups 0–2. Changes in the wrapped adapter are
 * passed on through a registered observer.
 */
package de.evnorel.apps.viewer.drawer;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import de.evnorel.apps.offline.stadtplan.lyon.R;
import de.evnorel.apps.viewer.BaseStadtplan;
import de.evnorel.apps.viewer.label.LabelDrawerPreferenceAbstraction;
import de.evnorel.apps.viewer.label.LabelMode;

import java.util.ArrayList;
import java.util.Locale;

public final class DrawerListAdapter extends BaseExpandableListAdapter
{

    public final Context context;

    public final LabelCategoriesListAdapter listAdapter;

    /**
     * Receives `setShowLabels` from the header check box listener, so it must be assigned before
     * the user can toggle that box.
     */
    public BaseStadtplan stadtplan;

    // Markers for empty header/footer groups
    public final Object headerGroup = new Object();
    /**
     * Returned by `getGroup` for position 0 and for any position past the wrapped groups, so those
     * positions get an object distinct from every category.
     */
    public final Object footerGroup = new Object();

    // Markers for default top children
    public final ArrayList<Object> headerChildren = new ArrayList<>();
    /**
     * `headerChildren` gets its single placeholder in the constructor, matching the child count of
     * 1 reported for group 0; `footerChildren` stays empty, matching the footer's count of 0.
     */
    public final ArrayList<Object> footerChildren = new ArrayList<>();

    public DrawerListAdapter(Context context, DrawerList parent)
    {
        listAdapter = new LabelCategoriesListAdapter(context, parent);
        this.context = context;

        headerChildren.add(new Object());

        // Without this forwarding, a change in the wrapped categories would not make the
        // expandable list re-read the shifted positions and counts of this adapter.
        listAdapter.registerDataSetObserver(new MyDataSetObserver());
    }

    private class MyDataSetObserver extends DataSetObserver
    {
        @Override
        public void onChanged()
        {
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        if (groupPosition == 0) {
            return false;
        }
        // Category groups sit at positions 1 to n, where n is the wrapped group count; the footer
        // at n + 1 fails this test.
        return groupPosition <= listAdapter.getGroupCount();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        if (groupPosition == 0) {
            return headerChildren.get(childPosition);
        }
        if (groupPosition > listAdapter.getGroupCount()) {
            return footerChildren.get(childPosition);
        }
        // Example: with 3 categories, group 2 here reads child `childPosition` of wrapped group 1.
        return listAdapter.getChild(groupPosition - 1, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // The id is unique only within one group, which is consistent with `hasStableIds()`
        // returning false.
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition)
    {
        if (groupPosition == 0) {
            // The header has only child 0, so its single row always gets type 0.
            return childPosition;
        }
        if (groupPosition > listAdapter.getGroupCount()) {
            // return 1 plus the number of static top children to avoid
            // different ranges with identical values
            return 1 + childPosition;
        }
        return listAdapter.getChildType(groupPosition - 1, childPosition);
    }

    @Override
    public int getChildTypeCount()
    {
        // See: getChildType()
        return listAdapter.getChildTypeCount();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent)
    {
        if (groupPosition == 0 || groupPosition > listAdapter.getGroupCount()) {
            // View for the top (label) children
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (groupPosition != 0) {
                // We need to offset the child position here because we already
                // have a single static child at the top, that's why we need to
                // map it back to a known ID.
                childPosition++;
            }
            View view = null;
            int layoutResourceId;
            // Child 0 of the header uses the title row with a check box; any other position uses
            // the plain text row.
            if (childPosition == 0) {
                layoutResourceId = R.layout.row_layout_drawer_list_extra_top;
            } else {
                layoutResourceId = R.layout.row_layout_drawer_list_extra_text;
            }
            // A new view is inflated on every call and `convertView` is ignored, so no listener
            // from an earlier binding stays attached.
            view = inflater.inflate(layoutResourceId, parent, false);

            TextView textView = view.findViewById(R.id.text);
            if (childPosition == 0) {
                textView.setText(context.getString(R.string.labels)
                        .toUpperCase(Locale.getDefault()));
                LabelDrawerPreferenceAbstraction preferences = new LabelDrawerPreferenceAbstraction(
                        context);
                // The box starts checked only when the stored label mode is `BY_CONFIG`.
                boolean enabled = preferences
                        .determineLabelMode() == LabelMode.BY_CONFIG;
                CompoundButton checkBox = view.findViewById(R.id.button);
                // The box is checked before the listener is attached, so setting its initial state
                // does not call `setShowLabels`.
                checkBox.setChecked(enabled);
                checkBox.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> stadtplan
                                .setShowLabels(isChecked));
            }

            return view;
        } else {
            // Forward to child view of wrapped list adapter
            return listAdapter.getChildView(groupPosition - 1, childPosition,
                    isLastChild, convertView, parent);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        if (groupPosition == 0) {
            // Top (label) children
            return 1;
        }
        if (groupPosition > listAdapter.getGroupCount()) {
            return 0;
        }
        // Category groups report the child count of their wrapped group, one position lower.
        return listAdapter.getChildrenCount(groupPosition - 1);
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        if (groupPosition == 0) {
            return headerGroup;
        }
        if (groupPosition > listAdapter.getGroupCount()) {
            return footerGroup;
        }
        return listAdapter.getGroup(groupPosition - 1);
    }

    /**
     * Example: 4 categories give 6 groups, with position 0 as the header, positions 1 to 4 as
     * categories and position 5 as the footer.
     */
    @Override
    public int getGroupCount()
    {
        // Two static groups: top and bottom empty ones
        return 2 + listAdapter.getGroupCount();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // Like child ids, group ids are plain positions, so an id changes whenever the categories
        // before it change.
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition)
    {
        if (groupPosition == 0 || groupPosition > listAdapter.getGroupCount()) {
            // Header and footer share type 0, so their recycled empty rows can be swapped with
            // each other but never with a category row.
            return 0;
        }
        // Offset needed here in order to uniquely identify values for the top
        // group, which is 0
        return listAdapter.getGroupType(groupPosition - 1) + 1;
    }

    @Override
    public int getGroupTypeCount()
    {
        // We have 0 statically allocated for the empty top and bottom items.
        // For the list contents, the specific implementations can return 1 and
        // 2. See: getGroupType().
        // We need the explicit getGroupType() / getGroupTypeCount() overrides
        // if we want convertView view recycling in getGroupView() below.
        return listAdapter.getGroupTypeCount();
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent)
    {
        if (groupPosition == 0 || groupPosition > listAdapter.getGroupCount()) {
            View view = convertView;
            // A recycled view is reused only when it carries the tag 0, marking it as an empty
            // row; otherwise an empty row is inflated and tagged.
            if (view == null || !view.getTag().equals(0)) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(
                        R.layout.row_layout_drawer_list_group_empty,
                        parent, false);
                view.setTag(0);
            }
            // `GONE` makes the header and footer group rows take no space, leaving only the
            // header's child row visible.
            view.setVisibility(View.GONE);
            return view;
        }

        // Passing `convertView` through lets the wrapped adapter recycle its own group rows.
        return listAdapter.getGroupView(groupPosition - 1, isExpanded,
                convertView, parent);
    }
}
