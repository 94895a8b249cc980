/*
 * Concrete FragmentException subtype that passes its fragment and message straight to the
 * superclass.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public final class FragmentTagHelper extends FragmentException {

    public FragmentTagHelper(Fragment f, String msg) {
        super(f, msg);
    }
}
