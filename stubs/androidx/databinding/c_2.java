// Stand-in for the data binding library's DataBindingUtil: the binding that the app's mapper makes for a root.
package androidx.databinding;

import android.view.View;

public final class c_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

    public static Object a(final Object component, final View root) {
        return a.getDataBinder(component, root);
    }
}
