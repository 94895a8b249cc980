/*
 * Exposes the Google Play services SupportMapFragment class, looked up by name once when this
 * class initialises.
 */
package app.ui.view;

import classsource.ClassSource;
import v7.ClassLoaderHelper;

public final class SupportMapFragmentProvider implements ClassSource {
    public static final Class supportMapFragmentClass = ClassLoaderHelper.findClass("com.google.android.gms.maps.SupportMapFragment");
}
