/*
 * Supports a single layout: a root tagged layout/activity_main_0 gets an ActivityMainBinding, and
 * any other tag, including a null one, throws IllegalArgumentException.
 */
package androidx.databinding;

import android.view.View;

import databinding.ActivityMainBinding;

/**
 * Makes the binding for a layout root from the tag the layout gives its root.
 */
public final class DataBinderMapperImpl {
    public final Object getDataBinder(Object component, View root) {
        Object tag = root.getTag();
        if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(root);
        }
        throw new IllegalArgumentException("No binding for layout tag: " + tag);
    }
}
