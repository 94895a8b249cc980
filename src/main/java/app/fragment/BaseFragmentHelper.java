/*
 * Abstract FragmentException subtype that passes its fragment and message straight to the
 * superclass.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragmentHelper extends FragmentException {

    public BaseFragmentHelper(Fragment f, String msg) {
        super(f, msg);
    }
}
