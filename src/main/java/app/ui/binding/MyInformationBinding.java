/*
 * Binds the my-information activity's avatar, text fields and clickable rows, and sends each row's
 * click to the activity's onViewClicked. The constructor looks up ten views into the activity's
 * fields: the avatar, eight TextViews and the wx LinearLayout. It attaches debounced listeners to
 * nine views, keeping each one here for unbind. Two of those views, the password text and the wx
 * layout, are also fields, while the seven other row layouts are held only in this binding. unbind
 * clears the ten fields, then removes and drops the nine listeners, then releases the target, and
 * a repeated call throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.me.MyInformationActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * 描述:我的信息页面的视图绑定
 */

public class MyInformationBinding<T extends MyInformationActivity> implements Unbinder {
  public T target;

    /**
     * Each of these nine views carries a listener, and the field exists so that unbind can call
     * setOnClickListener(null) on it.
     */
    private View pwdView;

    private View lyWxView;

    private View avatarLayoutView;

    private View nameLayoutView;

    private View phoneLayoutView;

    private View companyNameLayoutView;

    private View sectionLayoutView;

    private View roleLayoutView;

    private View mailLayoutView;

    /**
     * Construction stops at the first required id that is absent or of the wrong type, leaving the
     * target partly filled; unbind is not reachable in that case because no binding object is
     * returned.
     */
    public MyInformationBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The avatar image is display-only here; clicks on it are taken by the surrounding
        // myinformation_ly_avatar row bound further down.
        target.mImgAvatar = finder.findRequiredViewAsType(source, R.id.myinformation_img_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
        target.mTvName = finder.findRequiredViewAsType(source, R.id.myinformation_tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = finder.findRequiredViewAsType(source, R.id.myinformation_tv_phone, "field 'mTvPhone'", TextView.class);
        // The password text is both a field and a click source, so a single lookup feeds castView
        // and the listener.
        View myinformation_tv_pwd = finder.findRequiredView(source, R.id.myinformation_tv_pwd, "field 'myinformationTvPwd' and method 'onViewClicked'");
        target.myinformationTvPwd = finder.castView(myinformation_tv_pwd, R.id.myinformation_tv_pwd, "field 'myinformationTvPwd'", TextView.class);
        this.pwdView = myinformation_tv_pwd;
        myinformation_tv_pwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All nine listeners forward to the same onViewClicked, which gets the clicked
                // view and must tell the rows apart from it.
                target.onViewClicked(view);
            }
        });
        // The wx, company, section, role and mail values are plain TextViews that show data; they
        // get no listener.
        target.mTvWx = finder.findRequiredViewAsType(source, R.id.myinformation_tv_wx, "field 'mTvWx'", TextView.class);
        target.mTvCompanyName = finder.findRequiredViewAsType(source, R.id.myinformation_tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvSection = finder.findRequiredViewAsType(source, R.id.myinformation_tv_section, "field 'mTvSection'", TextView.class);
        target.mTvRole = finder.findRequiredViewAsType(source, R.id.myinformation_tv_role, "field 'mTvRole'", TextView.class);
        target.mTvMail = finder.findRequiredViewAsType(source, R.id.myinformation_tv_mail, "field 'mTvMail'", TextView.class);
        // The wx row must be a LinearLayout because the field myinformationLyWx is typed that way;
        // a view of another type makes castView throw.
        View myinformation_ly_wx = finder.findRequiredView(source, R.id.myinformation_ly_wx, "field 'myinformationLyWx' and method 'onViewClicked'");
        target.myinformationLyWx = finder.castView(myinformation_ly_wx, R.id.myinformation_ly_wx, "field 'myinformationLyWx'", LinearLayout.class);
        this.lyWxView = myinformation_ly_wx;
        myinformation_ly_wx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // From here on, each row layout is bound only for its click, with "method 'onViewClicked'"
        // as the description used if the id is missing.
        View myinformation_ly_avatar = finder.findRequiredView(source, R.id.myinformation_ly_avatar, "method 'onViewClicked'");
        this.avatarLayoutView = myinformation_ly_avatar;
        myinformation_ly_avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View myinformation_ly_name = finder.findRequiredView(source, R.id.myinformation_ly_name, "method 'onViewClicked'");
        this.nameLayoutView = myinformation_ly_name;
        myinformation_ly_name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View myinformation_ly_phone = finder.findRequiredView(source, R.id.myinformation_ly_phone, "method 'onViewClicked'");
        this.phoneLayoutView = myinformation_ly_phone;
        myinformation_ly_phone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View myinformation_ly_company_name = finder.findRequiredView(source, R.id.myinformation_ly_company_name, "method 'onViewClicked'");
        this.companyNameLayoutView = myinformation_ly_company_name;
        myinformation_ly_company_name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View myinformation_ly_section = finder.findRequiredView(source, R.id.myinformation_ly_section, "method 'onViewClicked'");
        this.sectionLayoutView = myinformation_ly_section;
        myinformation_ly_section.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View myinformation_ly_role = finder.findRequiredView(source, R.id.myinformation_ly_role, "method 'onViewClicked'");
        this.roleLayoutView = myinformation_ly_role;
        myinformation_ly_role.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View myinformation_ly_mail = finder.findRequiredView(source, R.id.myinformation_ly_mail, "method 'onViewClicked'");
        this.mailLayoutView = myinformation_ly_mail;
        myinformation_ly_mail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override public void unbind() {
        // A null target means this binding has already been released, so the method throws rather
        // than dereference the nulled views.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // These ten assignments mirror the ten fields set in the constructor, and any field added
        // there needs a matching line here.
        target.mImgAvatar = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.myinformationTvPwd = null;
        target.mTvWx = null;
        target.mTvCompanyName = null;
        target.mTvSection = null;
        target.mTvRole = null;
        target.mTvMail = null;
        target.myinformationLyWx = null;

        // The listeners are removed view by view, which breaks the link from each view back to the
        // activity through its anonymous listener.
        pwdView.setOnClickListener(null);
        pwdView = null;
        lyWxView.setOnClickListener(null);
        lyWxView = null;
        avatarLayoutView.setOnClickListener(null);
        avatarLayoutView = null;
        nameLayoutView.setOnClickListener(null);
        nameLayoutView = null;
        phoneLayoutView.setOnClickListener(null);
        phoneLayoutView = null;
        companyNameLayoutView.setOnClickListener(null);
        companyNameLayoutView = null;
        sectionLayoutView.setOnClickListener(null);
        sectionLayoutView = null;
        roleLayoutView.setOnClickListener(null);
        roleLayoutView = null;
        mailLayoutView.setOnClickListener(null);
        mailLayoutView = null;

        // Clearing target last is what arms the guard at the top for a second call.
        this.target = null;
    }
}
