package de.evnorel.apps.viewer.drawer;

import android.view.View;
import android.widget.ExpandableListView;

import de.evnorel.apps.offline.stadtplan.lyon.R;
import de.evnorel.apps.viewer.widget.NormalCheckBox;

/**
 * Toggles the check box of a category row when one of that category's children is clicked.
 */
public final class DrawerListChildClickListener
        implements ExpandableListView.OnChildClickListener
{
    public final DrawerList drawerList;

    public DrawerListChildClickListener(DrawerList drawerList) {
        this.drawerList = drawerList;
    }

    @Override
    public final boolean onChildClick(
            ExpandableListView parent, View view, int groupPosition,
            int childPosition, long id)
    {
        // The first group holds the label toggle, the last one is an empty
        // footer; only the category groups in between toggle their check box
        if (groupPosition > 0) {
            // The outer group count includes the header and footer, so the last index is the
            // footer.
            if (groupPosition < drawerList.adapter.getGroupCount() - 1) {
                ((NormalCheckBox) view.findViewById(R.id.chkListItem))
                        .toggle();
            }
        }
        // Every child click counts as handled, including header and footer ones.
        return true;
    }
}
