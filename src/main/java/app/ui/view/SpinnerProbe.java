/*
 * Reports android.widget.Spinner directly; AppCompatSpinnerProbe extends this class.
 */
package app.ui.view;

import android.widget.Spinner;

import skeleton.ViewGroupSkeletonFactory;

public class SpinnerProbe extends ViewGroupSkeletonFactory {

    @Override
    public Class getViewClass() {
        return Spinner.class;
    }

}
