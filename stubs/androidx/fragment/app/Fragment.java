// Stand-in for the fragment library's Fragment, on android.app.Fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
