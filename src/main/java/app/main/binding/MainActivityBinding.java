/*
 * Binds MainActivity's IndexViewPager and CommonTabLayout, the two views that make up the tabbed
 * main screen, into the activity's fields. unbind nulls both and the target; it throws if called
 * after the target is already gone.
 */
package app.main.binding;

import butterknife.Unbinder;

import com.cyvoto.doctor.common.widget.IndexViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.MainActivity;

import butterknife.internal.Finder;

public class MainActivityBinding<T extends MainActivity> implements Unbinder {

    public T target;

    public MainActivityBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Both views are required, and each is checked against its class at bind time.
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", IndexViewPager.class);
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.index_tablayout, "field 'mTabLayout'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mViewPager = null;
        target.mTabLayout = null;

        this.target = null;
    }
}
