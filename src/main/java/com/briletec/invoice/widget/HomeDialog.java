/*
 * Shows the home-page ad from the app config. onCreate loads HOME_AD's image, sets the image's
 * aspect ratio from the banner's width and height, and stores the next time it may show in Hawk
 * under TAG. Tapping the image dismisses the dialog and passes the banner to BannerClickHandler,
 * and the close icon only dismisses. Without a config or ad, nothing is loaded and no time is
 * saved.
 */
package com.briletec.invoice.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.hawk.Hawk;
import com.briletec.invoice.R;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.BannerInfo;

import core.config.AppConfigManager;
import shared.common.core.base.util.ImageLoader;
import app.ui.banner.BannerClickHandler;

import java.util.Calendar;
import java.util.Date;

/**
 * 首页广告弹窗
 */
public class HomeDialog extends AlertDialog {
    /**
     * Also used as the Hawk key for the next show time, with the value "HomeDialog".
     */
    public static String TAG = HomeDialog.class.getSimpleName();
    @BindView(R.id.home_dialog_img_conver)
    public SimpleDraweeView mImgConver;
    @BindView(R.id.home_dialog_img_clean)
    public ImageView mImgClean;
    private Context context;
    private BannerInfo banner;

    public HomeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public HomeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog);
        // Must follow setContentView, because binding looks up views in that content.
        ButterKnife.bind(this);
        AppConfigInfo app = AppConfigManager.getInstance().getConfig();
        if (app != null && app.getHOME_AD() != null) {
            banner = app.getHOME_AD();
            ImageLoader.load(banner.getIcon(), mImgConver);
            // A height of 0 falls back to 1.33 to avoid dividing by zero. Otherwise, 750×500 gives
            // 1.5.
            if (banner.getHeight() == 0) {
                mImgConver.setAspectRatio(1.33f);
            } else {
                mImgConver.setAspectRatio((float) banner.getWidth() * 1.0f / banner.getHeight());
            }
            saveNextShowTime();
        }
    }

    @OnClick({R.id.home_dialog_img_conver, R.id.home_dialog_img_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_dialog_img_conver://点击广告位
                dismiss();
                // Receives whatever banner onCreate stored, which is null when no ad was
                // configured.
                new BannerClickHandler().handleBannerClick(context, banner);
                break;
            case R.id.home_dialog_img_clean:
                dismiss();
                break;
        }
    }

    //保存下次显示的时间，即第二天的凌晨四点
    public void saveNextShowTime() {
        // One day is always added, so 22:15 and 02:00 both map to 04:00 on the following day.
        // Milliseconds keep their current value.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(System.currentTimeMillis());
        cal1.set(Calendar.HOUR_OF_DAY, 4);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.add(Calendar.DAY_OF_MONTH, 1);
        Date date = cal1.getTime();
        Hawk.put(TAG, date.getTime());
    }
}
