/*
 * Builds the home tab as one RecyclerView whose rows are plain objects, drawn by the delegates
 * added in initView. loadData starts two server calls at once: one for the unread count and recent
 * invoices, and one for the home page data. Each answer, success or failure, calls loaded. Only
 * after both have answered does loaded end the pull-refresh and rebuild the rows with showRows.
 * The add-invoice and recent-invoice rows are long-lived objects updated in place, while the home
 * page rows are rebuilt from the latest HomePageInfo.
 */
package com.briletec.invoice.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.adpter.AddInvoiceAdapterDelegate;
import com.briletec.invoice.ui.main.adpter.BannerBtnAdapter;
import com.briletec.invoice.ui.main.adpter.BusinessAdapter;
import com.briletec.invoice.ui.main.adpter.RecentlyAddedInvoiceAdapterDelegate;
import com.briletec.invoice.ui.main.adpter.TitleAdapterDelegate;
import com.briletec.model.BannerInfo;
import com.briletec.model.HomePageInfo;
import com.briletec.model.home.AddInvoiceItemInfo;
import com.briletec.model.home.HomeFragmentInfo;
import com.briletec.model.home.RecentlyAddedInvoiceInfo;
import com.briletec.model.home.TitleItemInfo;
import com.cyvoto.doctor.common.widget.CustomToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.core.base.common.http.ApiCallback;
import app.invoice.dialog.InvoiceItem;
import app.main.binding.BannerImageLoader;
import app.net.api.BusinessApi;
import app.ui.banner.BannerClickHandler;
import common.recycler.adapter.delegate.DelegationAdapter;
import common.recycler.adapter.delegate.ItemViewDelegate;
import shared.common.core.base.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab: the company header, the add-invoice entries, the banners, the invoices added last and
 * the company's figures, in one list that a pull or an InvoiceItem event refreshes.
 */
public class MainPageFragment extends BaseFragment {
    public RecyclerView mRecyclerview;
    public SmartRefreshLayout mRefreshLayout;
    public CustomToolbar mToolbar;

    private final BusinessApi api = new BusinessApi();
    private final DelegationAdapter adapter = new DelegationAdapter();
    /**
     * Kept across loads: each load writes into these same objects, so the rows built by showRows
     * show the new data.
     */
    private final AddInvoiceItemInfo addInvoiceItem = new AddInvoiceItemInfo();
    private final RecentlyAddedInvoiceInfo recentlyAdded = new RecentlyAddedInvoiceInfo();
    /**
     * Null until the first home-page answer arrives; until then showRows leaves out the banners
     * and figures.
     */
    private HomePageInfo homePage;
    /** Answers still awaited by the current load. */
    private int loading;

    public static MainPageFragment newInstance() {
        return new MainPageFragment();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(container, R.layout.fragment_main_page);
    }

    @Override
    public void initView() {
        mToolbar.setTitle(R.string.main_tab_home);
        adapter.addDelegate(new TitleAdapterDelegate());
        adapter.addDelegate(new AddInvoiceAdapterDelegate());
        adapter.addDelegate(new BannerImagesDelegate());
        adapter.addDelegate(new NestedListDelegate());
        adapter.addDelegate(new RecentlyAddedInvoiceAdapterDelegate());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerview.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
        // Rows are shown before any answer, so the title, add-invoice and recent rows appear at
        // once, still empty.
        showRows();
        loadData();
        // Registered here and unregistered in onDestroyView, so events reach only a live view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /** Invoices added, changed or sent, or the company switched: the home tab reloads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceChanged(InvoiceItem event) {
        loadData();
    }

    private void loadData() {
        // Two calls follow, and each answer lowers this count by one in loaded.
        loading = 2;
        api.getHomeInvoiceList(new ApiCallback<HomeFragmentInfo>() {
            @Override
            public void onSuccess(HomeFragmentInfo data, String response, String msg) {
                addInvoiceItem.setUnread(data.getUnread());
                recentlyAdded.setList(data.getList());
                loaded();
            }

            @Override
            public void onFailure(int code, String response, String msg) {
                // A failed call still counts toward loading, and the rows keep their last data.
                showToast(msg);
                loaded();
            }
        });
        api.getHomeIndex(1, null, new ApiCallback<HomePageInfo>() {
            @Override
            public void onSuccess(HomePageInfo data, String response, String msg) {
                homePage = data;
                loaded();
            }

            @Override
            public void onFailure(int code, String response, String msg) {
                showToast(msg);
                loaded();
            }
        });
    }

    private void loaded() {
        // the view may be gone by the time an answer arrives
        if (mRefreshLayout == null || --loading > 0) {
            return;
        }
        // Loading starts at 2: the first answer leaves 1 and returns, and the second reaches 0 and
        // gets here.
        mRefreshLayout.finishRefresh();
        showRows();
    }

    /** Banners and figures show only when the server sends some. */
    private void showRows() {
        // Rows run in this order: title, add-invoice entries, image banners, banner buttons,
        // recently added, figures. The optional rows drop out without changing the order of the
        // rest.
        List<Object> rows = new ArrayList<>();
        rows.add(new TitleItemInfo());
        rows.add(addInvoiceItem);
        // The home page itself is the row, added only when its report list is non-empty.
        if (homePage != null && homePage.getReportList() != null && !homePage.getReportList().isEmpty()) {
            rows.add(homePage);
        }
        if (homePage != null && homePage.getNotepadList() != null && !homePage.getNotepadList().isEmpty()) {
            // A new adapter is made on each rebuild, and a tap on a button opens its banner
            // through BannerClickHandler.
            BannerBtnAdapter buttons = new BannerBtnAdapter(homePage.getNotepadList());
            buttons.setListener((view, banner, position) -> new BannerClickHandler().handleBannerClick(getContext(), banner));
            rows.add(buttons);
        }
        rows.add(recentlyAdded);
        if (homePage != null && homePage.getBusinessList() != null && !homePage.getBusinessList().isEmpty()) {
            rows.add(new BusinessAdapter(homePage.getBusinessList()));
        }
        adapter.setDataItems(rows);
    }

    /** The image banners (the home page's report list), one under the other. */
    static class BannerImagesDelegate extends ItemViewDelegate<HomePageInfo, BannerImagesDelegate.Holder> {
        private final BannerImageLoader loader = new BannerImageLoader();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(layout);
        }

        @Override
        public void convert(Holder holder, int position, HomePageInfo info) {
            LinearLayout layout = (LinearLayout) holder.itemView;
            // A reused row still holds the previous banners, so they are removed before the
            // current list is added.
            layout.removeAllViews();
            for (BannerInfo banner : info.getReportList()) {
                ImageView image = loader.createImageView(layout.getContext());
                loader.displayImage(layout.getContext(), banner, image);
                // Each image holds its own banner for its tap.
                image.setOnClickListener(v -> new BannerClickHandler().handleBannerClick(v.getContext(), banner));
                layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        static class Holder extends RecyclerView.ViewHolder {
            Holder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /** A row holding a list of its own: the banner buttons four to a line, the figures one a line. */
    static class NestedListDelegate extends ItemViewDelegate<RecyclerView.Adapter, NestedListDelegate.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent) {
            RecyclerView list = new RecyclerView(parent.getContext());
            list.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(list);
        }

        @Override
        public void convert(Holder holder, int position, RecyclerView.Adapter adapter) {
            RecyclerView list = (RecyclerView) holder.itemView;
            // A BannerBtnAdapter gets a four-column grid and any other adapter a one-column list.
            // The layout is set on every bind because a reused holder may have shown the other
            // kind.
            list.setLayoutManager(adapter instanceof BannerBtnAdapter ? new GridLayoutManager(list.getContext(), 4)
                    : new LinearLayoutManager(list.getContext()));
            list.setAdapter(adapter);
        }

        static class Holder extends RecyclerView.ViewHolder {
            Holder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
