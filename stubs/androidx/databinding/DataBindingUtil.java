// Stand-in for the data binding library's DataBindingUtil: the binding that the app's mapper makes for a root.
package androidx.databinding;

import android.view.View;

public final class DataBindingUtil {
    public static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    public static Object bind(final Object component, final View root) {
        return sMapper.getDataBinder(component, root);
    }
}
