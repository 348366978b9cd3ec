/*
 * Binds NcellPackageOldActivity's three view fields to the views with matching ids, looked up
 * under the window's decor view or under a given root, and clears them again on unbind.
 * findRequiredViewAsType throws if a view is absent or has the wrong type. unbind may run only
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class NcellPackageOldActivity_ViewBinding implements Unbinder {
    private NcellPackageOldActivity target;

    @UiThread
    public NcellPackageOldActivity_ViewBinding(NcellPackageOldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NcellPackageOldActivity_ViewBinding(NcellPackageOldActivity target, View source) {
        this.target = target;

        target.ham_menu = Utils.findRequiredViewAsType(source, R.id.ham_menu, "field 'ham_menu'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.package_progress = Utils.findRequiredViewAsType(source, R.id.package_progress, "field 'package_progress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NcellPackageOldActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks this binding as spent for the check above.
        this.target = null;

        target.ham_menu = null;
        target.recyclerView = null;
        target.package_progress = null;
    }
}
