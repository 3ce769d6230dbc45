/*
 * Android screen for entering or editing an invoice payable (company name, tax code, address,
 * phone, mail and cities) and saving it through InvoiceApi. initView first fills the fields from
 * the logged-in user's company and then from a PayableInfo passed in the launch intent, so the
 * intent's values win. Typing two or more characters into the company field schedules a delayed
 * search, and its results fill a suggestion popup. EventBus entries tagged with the popup's class
 * name copy that company's data into the form. The skipSearch flag is shared between the code that
 * fills the form and the delayed search task, so text set by code does not start a search.
 */
package com.briletec.invoice.ui.invoice.title.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.RegexUtils;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.city.CityPickDialog;
import com.briletec.invoice.widget.AutoEditPopwindow;
import com.briletec.invoice.widget.layout.CustomLayoutInputView;
import com.briletec.model.UserInfo;
import com.briletec.model.city.AddressCityInfo;
import com.briletec.model.invoice.PayableInfo;

import lib.app.main.manager.CityManager;
import ui.invoice.title.binding.PayableInfoEntry;
import com.briletec.invoice.ui.me.buy.PayableInfoHolder;
import app.core.base.common.http.ApiCallback;
import com.base.framework.common.util.TaskUtils;
import app.common.base.core.util.ToastUtils;
import app.net.api.InvoiceApi;
import shared.common.data.account.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTitleActivity extends BaseActivity {
    /**
     * Intent extra key: start() puts the PayableInfo under it and initView reads it back.
     */
    private static String extraInfoKey = "INFO";
    @BindView(R.id.add_title_ed_companyName)
    public AutoCompleteTextView mEdCompanyName;
    @BindView(R.id.add_title_ly_taxCode)
    public CustomLayoutInputView mLyTaxCode;
    @BindView(R.id.add_title_ly_address)
    public CustomLayoutInputView mLyAddress;
    @BindView(R.id.add_title_ly_mail_address)
    public CustomLayoutInputView mLyMailAddress;
    @BindView(R.id.add_title_ly_phone)
    public CustomLayoutInputView mLyPhone;
    @BindView(R.id.add_title_tv_save)
    public TextView mTvSave;
    @BindView(R.id.add_title_ly_city)
    public LinearLayout mLyCity;
    /**
     * Form model: taken from the intent or created empty in initView, updated by the city picker
     * and the save handler, then sent to the server.
     */
    private PayableInfo payableInfo;
    private InvoiceApi payableService;
    private AutoEditPopwindow companyPopup;
    private PayableInfo selectedInfo;
    /**
     * Latest non-empty search result, kept between searches so tapping the field can reopen the
     * popup without a new request.
     */
    private List<PayableInfo> companySuggestions = new ArrayList<>();
    /**
     * Set to true just before code writes into the company field; the next delayed search task
     * sees it, skips its request and resets it to false.
     */
    private boolean skipSearch = false;
    /**
     * Pending delayed search, replaced on each qualifying text change so only the latest text is
     * searched.
     */
    private TaskUtils.ScheduledTask loopTask;
    private ArrayList<AddressCityInfo> cityList;
    @BindView(R.id.add_title_tv_city)
    public TextView mTvCity;
    private CityPickDialog cityDialog;

    /**
     * Copies the intent's PayableInfo into the form only when it carries a company name; initView
     * calls this after the user-info prefill, so these values replace those.
     */
    private void fillFormFromPayable() {
        if (payableInfo != null && !TextUtils.isEmpty(payableInfo.getCompanyName())) {
            // Stops the search that the following setText would otherwise schedule.
            skipSearch = true;
            mEdCompanyName.setText(payableInfo.getCompanyName());
            mLyTaxCode.setText(payableInfo.getTaxCode());
            mLyAddress.setText(payableInfo.getAddress());
            mLyPhone.setText(payableInfo.getPhone());
            mLyMailAddress.setText(payableInfo.getMail());
            if (payableInfo.getListCity() != null && !payableInfo.getListCity().isEmpty()) {
                // Each city name is followed by a space, so cities A and B show as "A B ".
                StringBuffer stringBuffer = new StringBuffer();
                for (AddressCityInfo cityInfo : payableInfo.getListCity()) {
                    stringBuffer.append(cityInfo.getName() + " ");
                }
                mTvCity.setText(stringBuffer);
            }

        }
    }

    /**
     * Requests companies matching the typed text. A non-empty result replaces the cached
     * suggestions and shows the popup above the company field; a null or empty result, or a
     * failure, leaves the earlier suggestions and popup state unchanged.
     */
    private void searchCompanies(String s) {
        payableService.searchCompany(s, new ApiCallback<List<PayableInfo>>() {
            @Override
            public void onFailure(int errorType, String errorCode, String message) {
                if (AddTitleActivity.this.isFinishing()) {
                    return;
                }
            }

            @Override
            public void onSuccess(List<PayableInfo> entry, String code, String message) {
                // The reply can arrive after the screen has started closing, and views are not
                // touched then.
                if (AddTitleActivity.this.isFinishing()) {
                    return;
                }
                if (entry != null && !entry.isEmpty()) {
                    companySuggestions.clear();
                    companySuggestions.addAll(entry);
                    if (!companyPopup.isShowing()) {
                        companyPopup.showAboveAnchor(mEdCompanyName);
                    }
                    companyPopup.setPayables(companySuggestions);
                }
            }
        });
    }

    @Override
    public void initView() {
        setToolbarTitle("开票信息");
        payableService = new InvoiceApi();
        // A missing extra means a new title, so an empty PayableInfo is used and later code never
        // sees a null model.
        payableInfo = (PayableInfo) getIntent().getSerializableExtra(extraInfoKey);
        if (payableInfo == null) {
            payableInfo = new PayableInfo();
        }
        mEdCompanyName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showToast(""+position);
            }
        });

        mEdCompanyName.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                // Text shorter than two characters hides the popup instead of searching.
                if (charSequence != null && charSequence.length() >= 2) {
                    // Debounce the search: drop the pending task and schedule a new one
                    if (loopTask != null) loopTask.cancel();
                    // Example: typing "ab" and then "abc" within the delay cancels the "ab" task,
                    // so only "abc" is searched.
                    loopTask = TaskUtils.schedule(100, new TaskUtils.TaskCallback() {
                        @Override
                        public boolean run() {
                            LogUtils.e("xxxx-:loopHandler" + skipSearch + "------>" + String.valueOf(charSequence));
                            // A flagged change is used up once: the flag returns to false so the
                            // user's next edit searches normally.
                            if (!skipSearch) {
                                searchCompanies(charSequence.toString());
                            } else {
                                skipSearch = false;
                            }
                            return false;
                        }
                    });
                } else {
                    if (companyPopup.isShowing()) {
                        companyPopup.dismiss();
                    }
                }
            }

            public void afterTextChanged(Editable editable) {

            }
        });

        mEdCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = mEdCompanyName.getText().toString();
                // Tapping the field reopens the popup from cached suggestions when at least two
                // characters are present, without a new request.
                if (!TextUtils.isEmpty(name) && name.length() >= 2 && companySuggestions.size() > 0 && !companyPopup.isShowing()) {
                    companyPopup.showAboveAnchor(mEdCompanyName);
                }
            }
        });
        // Must exist before the setText calls below, because the text watcher's short-text branch
        // calls companyPopup.isShowing().
        companyPopup = new AutoEditPopwindow(mContext);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getCompany() != null) {
            // The flag is set only for names of two or more characters, the only case in which
            // setText schedules a search for it to absorb.
            skipSearch = userInfo.getCompany().getName() != null && userInfo.getCompany().getName().length() >= 2;
            mEdCompanyName.setText(userInfo.getCompany().getName());
            mLyTaxCode.setText(userInfo.getCompany().getTaxCode());
            mLyPhone.setText(userInfo.getPhone());
            mLyMailAddress.setText(userInfo.getEmail());
        }
        // Runs after the user-info prefill, so a passed-in title overrides those defaults.
        fillFormFromPayable();
        // Lets onSelectEvent receive selections from the popup.
        registerEventBus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_title);
        bindViews();
    }

    @OnClick({R.id.add_title_ly_city, R.id.add_title_tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_title_tv_save:
                // Checks run in this order: company name, tax code, phone, mail present, mail
                // format. The first failure shows a toast and stops. Address and cities are
                // optional.
                if (TextUtils.isEmpty(mEdCompanyName.getText().toString())) {
                    showToast("请输入公司名称");
                    return;
                }
                if (TextUtils.isEmpty(mLyTaxCode.getTextContent())) {
                    showToast("请输入纳税人识别号");
                    return;
                }
                String telephone = mLyPhone.getTextContent();
                if (TextUtils.isEmpty(telephone)) {
                    showToast("请输入电话号码");
                    return;
                }
                String mail = mLyMailAddress.getTextContent();
                if (TextUtils.isEmpty(mail)) {
                    showToast("请输入邮箱地址");
                    return;
                }
                if (!RegexUtils.isEmail(mail)) {
                    ToastUtils.show("请输入正确的邮箱");
                    return;
                }
                // The form is copied into payableInfo only after every check passes, so a rejected
                // save leaves these fields of the model unchanged.
                payableInfo.setCompanyName(mEdCompanyName.getText().toString());
                payableInfo.setPhone(telephone);
                payableInfo.setTaxCode(mLyTaxCode.getTextContent());
                payableInfo.setMail(mail);
                payableInfo.setAddress(mLyAddress.getTextContent());
                savePayable();
                break;
            case R.id.add_title_ly_city:
                showCityPicker();
                break;
        }
    }

    /**
     * Saves the title among the company's titles. The result goes back via EventBus instead of an
     * activity result (to the title list and the recharge screen), then the screen closes.
     */
    private void savePayable() {
        showLoading();
        payableService.savePayable(payableInfo, "invoice/payable/save", new ApiCallback<PayableInfo>() {
            @Override
            public void onFailure(int code, String raw, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(PayableInfo saved, String raw, String msg) {
                hideLoading();
                // The edit flag must be computed before setId. An existing title that already has
                // an id gives edit true, a new one without an id gives edit false, and both then
                // take the server's id.
                payableInfo.setEdit(!TextUtils.isEmpty(payableInfo.getId()));
                payableInfo.setId(saved.getId());
                EventBus.getDefault().post(new PayableInfoHolder(payableInfo));
                // Tagged with this class's name, so onSelectEvent here, which accepts only the
                // popup's tag, ignores this post.
                EventBus.getDefault().post(new PayableInfoEntry(payableInfo, AddTitleActivity.class.getSimpleName()));
                finish();
            }
        });
    }

    /**
     * Builds a new dialog on each open and preselects the cities already on payableInfo.
     */
    private void showCityPicker() {
        cityList = CityManager.getInstance().getCityList();
        cityDialog = new CityPickDialog(mContext, R.style.DialogStyle, cityList);
        if (payableInfo.getListCity() != null && !payableInfo.getListCity().isEmpty()) {
            cityDialog.setCities(payableInfo.getListCity());
        }
        cityDialog.setCallback(new CityPickDialog.Callback() {
            @Override
            public void onCitiesPicked(List<AddressCityInfo> cityInfos) {
                // Here the names are joined with no separator.
                StringBuffer stringBuffer = new StringBuffer();
                List<AddressCityInfo> cities = new ArrayList<>();
                for (AddressCityInfo cityInfo : cityInfos) {
                    // Copies only id and name into new objects, so payableInfo does not hold the
                    // dialog's own city instances.
                    AddressCityInfo cityInfo1 = new AddressCityInfo();
                    cityInfo1.setId(cityInfo.getId());
                    cityInfo1.setName(cityInfo.getName());
                    cities.add(cityInfo1);
                    stringBuffer.append(cityInfo.getName() + "");
                }
                mTvCity.setText(stringBuffer);
                cityDialog.dismiss();
                // The model's cities change only in this callback.
                payableInfo.setListCity(cities);
            }
        });
        cityDialog.show();
    }

    /**
     * Launch entry point; a null payableInfo opens an empty form because initView substitutes a
     * new PayableInfo.
     */
    public static void start(Context context, PayableInfo payableInfo) {
        Intent intent = new Intent(context, AddTitleActivity.class);
        intent.putExtra(extraInfoKey, payableInfo);
        context.startActivity(intent);
    }

    /**
     * Fills name, tax code and address from the chosen company. Tax code and address are cleared
     * first, so a company that lacks them does not keep the previous company's values. Phone and
     * mail stay as they are.
     */
    private void fillFromInfo(PayableInfo info) {
        if (info == null) return;
        skipSearch = true;
        mEdCompanyName.setText(info.getCompanyName());
        mLyTaxCode.setText("");
        if (!TextUtils.isEmpty(info.getTaxCode())) {
            mLyTaxCode.setText(info.getTaxCode());
        }
        mLyAddress.setText("");
        if (!TextUtils.isEmpty(info.getAddress())) {
            mLyAddress.setText(info.getAddress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(PayableInfoEntry payableInfo) {
        if (payableInfo.info != null && AutoEditPopwindow.class.getSimpleName().equals(payableInfo.className)) {
            selectedInfo = payableInfo.info;
            fillFromInfo(selectedInfo);
        }
    }
}
