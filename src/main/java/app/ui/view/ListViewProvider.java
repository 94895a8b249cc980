/*
 * Reports ListView. The RecycleListView and DropDownListView providers override this answer.
 */
package app.ui.view;

import android.widget.ListView;

import skeleton.ViewGroupSkeletonFactory;

public class ListViewProvider extends ViewGroupSkeletonFactory {
    @Override
    public Class getViewClass() {
        return ListView.class;
    }
}
