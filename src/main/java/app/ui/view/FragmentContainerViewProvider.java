package app.ui.view;

import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerViewProvider extends FrameLayoutProvider {
    public final Class viewClass;

    /**
     * viewClass is null when the probe throws an Exception or a LinkageError. Callers of getViewClass must accept
     * null here.
     */
    public FragmentContainerViewProvider() {
        Class<FragmentContainerView> clazz;
        try {
            clazz = FragmentContainerView.class;
            // Reading a static field makes the class load here
            int probe = FragmentContainerView.e;
        } catch (Exception | LinkageError e) {
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
