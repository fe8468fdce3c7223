// Stand-in for the fragment library's Fragment on android.app.Fragment: its callbacks under the library's names.
package androidx.fragment.app;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {
    public boolean F;
    public Bundle i;

    public void B(final Context context) {
        this.F = true;
    }

    public void C(final Bundle bundle) {
        this.F = true;
    }

    public View D(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        return null;
    }

    public void F() {
        this.F = true;
    }

    public void G() {
        this.F = true;
    }

    public void J() {
        this.F = true;
    }

    public void z() {
        this.F = true;
    }

    public final Resources u() {
        return getResources();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        B(context);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.i = getArguments();
        C(bundle);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        return D(inflater, container, bundle);
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        z();
    }

    @Override
    public final void onResume() {
        super.onResume();
        J();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        F();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        G();
    }
}
