/*
 * Lets the user type an invoice code, number and date, plus either a check code or an amount, and
 * submits them to create an invoice by hand. A text watcher on the code field runs
 * detectInvoiceType on every edit. updateFieldsForType then uses the result to show either the
 * check-code field or the amount field with a matching label. The submit click validates the
 * fields in order and calls queryInvoice, which sends them along with the form data list from the
 * fragment arguments. On success it clears the fields, notifies listeners through EventBus and
 * opens the edit screen for the returned invoice.
 */
package com.briletec.invoice.ui.invoice.input;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.briletec.invoice.R;
import com.briletec.invoice.widget.layout.CustomDateDialogView;
import com.briletec.invoice.widget.layout.CustomLayoutInputView;
import com.briletec.model.FormDataJsonBean;
import com.briletec.model.invoice.InvoiceInfo;

import app.invoice.dialog.InvoiceItem;
import app.net.api.InvoiceApi;
import shared.common.core.base.fragment.BaseFragment;
import app.core.base.common.http.ApiCallback;
import app.invoice.main.stat.ActionType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoiceInputFragment extends BaseFragment {

    @BindView(R.id.invoive_input_ly_invoiceCode)
    public CustomLayoutInputView mLyInvoiceCode;
    @BindView(R.id.invoive_input_ly_invoiceNumber)
    public CustomLayoutInputView mLyInvoiceNumber;
    @BindView(R.id.invoive_input_ly_time)
    public CustomDateDialogView mLyTime;
    @BindView(R.id.invoive_input_ly_cash)
    public CustomLayoutInputView mLyCash;
    @BindView(R.id.invoive_input_ly_checkCode)
    public CustomLayoutInputView mLyCheckCode;
    /**
     * Clicks on this view reach onViewClicked through the OnClick binding on the same id.
     */
    @BindView(R.id.invoive_input_tv_ok)
    public TextView mTvOk;

    /**
     * Argument key under which newInstance stores the form data list and queryInvoice reads it
     * back.
     */
    private static final String KEY_FORM_DATA = "FormData";
    /**
     * Created in setupViews, and queryInvoice calls it, so a submit only works after the views are
     * set up.
     */
    private InvoiceApi presenter;

    /**
     * Whole 12-character codes that both type methods map to "10" by exact match, before any
     * prefix or suffix rule is tried.
     */
    public String[] specialInvoiceCodes = {"144031539110", "131001570151", "133011501118", "111001571071"};

    /**
     * The list is stored as a Serializable argument, so it travels with the fragment's arguments
     * and is cast back to a List when the invoice is submitted.
     */
    public static InvoiceInputFragment newInstance(ArrayList<FormDataJsonBean> form){
        InvoiceInputFragment fragment = new InvoiceInputFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_FORM_DATA, form);
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * Maps a code to a type string by its length and falls back to "99" when no rule matches.
     * Unlike detectInvoiceType, it never returns null, has no rule for suffix "13", and lets a
     * later matching rule overwrite an earlier one. For example, "012345678905" has length 12, is
     * not a special code, starts with '0' and ends in "05", so it gives "04".
     */
    private String resolveInvoiceType(String invoiceCode){


        String ret = "99";
        if (invoiceCode.length() == 12){
            String type = invoiceCode.substring(7, 8);

            for (int i = 0 ; i < specialInvoiceCodes.length; i++){
                if (invoiceCode.equals(specialInvoiceCodes[i])){
                    ret = "10";
                    break;
                }
            }

            // The suffix rules run only when no special code matched. The five suffix values are
            // distinct, so at most one of them fires, and the last rule needs a non-zero first
            // character, so it never overrides them.
            if (ret.equals("99")){
                if (invoiceCode.charAt(0) == '0' && invoiceCode.substring(10, 12).equals("11")){
                    ret = "10";
                }

                if (invoiceCode.charAt(0) == '0' && (invoiceCode.substring(10, 12).equals("04") || invoiceCode.substring(10, 12).equals("05"))){
                    ret = "04";
                }
                if (invoiceCode.charAt(0) == '0' && (invoiceCode.substring(10, 12).equals("06") || invoiceCode.substring(10, 12).equals("07"))){
                    ret = "11";
                }
                if (invoiceCode.charAt(0) == '0' && invoiceCode.substring(10, 12).equals("12")){
                    ret = "14";
                }
                if (invoiceCode.substring(10, 12).equals("17") && invoiceCode.charAt(0) == '0'){
                    ret = "15";
                }
                if (type.equals("2") && invoiceCode.charAt(0) != '0'){
                    ret = "03";
                }
            }

        }else if (invoiceCode.length() == 10){
            // For 10-character codes only the eighth character decides; any character other than
            // 1, 2, 3, 5, 6 or 7 keeps the "99" default.
            String type = invoiceCode.substring(7, 8);
            if ( type.equals("1") || type.equals("5")){
                ret = "01";
            }
            else if ( type.equals("6") || type.equals("3")) {
                ret = "04";
            }
            else if ( type.equals("7") || type.equals("2")) {
                ret = "02";
            }


        }

        return ret;

    }

    /**
     * Shows the loading state, then sends the fields together with the form data from the
     * arguments; the callback hides loading in both outcomes.
     */
    private void queryInvoice(String fpdm,String fphm,String fpsj,String fpje,String fpse){

        showLoading();

        presenter.createHandmadeInvoice(fpdm,  fphm,  fpsj,  fpje,  fpse,  (List<FormDataJsonBean>) getArguments().getSerializable(KEY_FORM_DATA), new ApiCallback<InvoiceInfo>() {
            @Override
            public void onSuccess(InvoiceInfo data, String timestamp, String userMessage) {
                hideLoading();
                // If the activity is already finishing, the views are left alone and no event is
                // posted and no screen opens.
                if (getBaseActivity().isFinishing()) {
                    return;
                }

                //通知更新数据
                EventBus.getDefault().post(new InvoiceItem());

                //更新完成后 清空内容
                mLyCash.setText(null);
                mLyCheckCode.setText(null);
                mLyInvoiceCode.setText(null);
                mLyInvoiceNumber.setText(null);
                mLyTime.setText(null);
                // The date hint is set again after clearing, so the empty date field shows its
                // prompt.
                mLyTime.getTextView().setHint("\u8bf7\u9009\u62e9\u53d1\u7968\u65e5\u671f(\u5fc5\u586b)");


                // The edit screen is opened with the returned invoice only when one came back.
                if (data != null){
                    EditInvoiceActivity.start(getBaseContext(), data, 1);
                }

            }

            @Override
            public void onFailure(int errorCode, String timestamp, String userMessage) {
                showToast(userMessage);
                hideLoading();
            }
        });




    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_invoice_input, parent, false);
    }

    /**
     * Returns a type string for a code, or null for null input, for lengths other than 10 or 12,
     * or when no rule matches. A 10-character code is typed by its eighth character, so
     * "0123456789" has '7' there and gives "02". A 12-character code is first checked against
     * specialInvoiceCodes. If it starts with '0' it is typed by its last two characters, so
     * "012345678913" gives "08"; otherwise it gives "03" only when its eighth character is '2'.
     */
    public String detectInvoiceType(String fpdm) {
        if (fpdm == null) {
            return null;
        }
        if (fpdm.length() == 10) {
            Integer type = Integer.parseInt(fpdm.substring(7, 8));
            if (type == 1 || type == 5) {
                return "01";
            } else if (type == 6 || type == 3) {
                return "04";
            } else if (type == 7 || type == 2) {
                return "02";
            }

        }


        if (fpdm.length() == 12) {


            for (int i = 0 ; i < specialInvoiceCodes.length; i++){
                if (specialInvoiceCodes[i].equals(fpdm)){
                    return "10";
                }
            }

            if (fpdm.charAt(0) == '0') {
                String subcode = fpdm.substring(10, 12);

                switch (subcode) {
                    case "11":
                        return "10";
                    case "12":
                        return "14";
                    case "17":
                        return "15";

                    case "04":
                    case "05":
                        return "04";
                    case "06":
                    case "07":
                        return "11";
                    case "13":
                        return "08";

                }
            }else {
                String type = fpdm.substring(7, 8);
                if ("2".equals(type)) {
                    return "03";
                }
            }

        }
        return null;
    }

    /**
     * Returns the current moment in milliseconds, which setupViews passes to the date view as its
     * end date.
     */
    public long getTodayMillis(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        return calendar.getTimeInMillis();
    }


    @Override
    public void setupViews() {
        // The amount field accepts numbers with a decimal point.
        mLyCash.getContentEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // The API object is created here, before any submit can reach queryInvoice.
        presenter = new InvoiceApi();

        mLyInvoiceCode.getContentEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                //根据发票类型判断下方显示
                String invoiceCode = s.toString();

                // Runs on every change, including the clearing after a successful submit, so the
                // field shown follows the current code.
                updateFieldsForType(invoiceCode);

            }


        });
        //发票时间
        mLyTime.setEndDate(getTodayMillis());

    }

    /**
     * 类型为 04、10、11、14 时显示校验码输入项，其余显示金额输入项：
     * 03 为不含税价，15 为车价合计，其余为开具金额(不含税)。
     */
    private void updateFieldsForType(String s) {

        // An empty or unrecognised code returns early, so both fields keep the visibility they had
        // for the last recognised code.
        String type = detectInvoiceType(s);

        if (TextUtils.isEmpty(type)) {
            return;
        }

        if("04".equals(type) || "10".equals(type) || "11".equals(type) || "14".equals(type)){
            mLyCheckCode.setVisibility(View.VISIBLE);
            mLyCash.setVisibility(View.GONE);
        }else {
            mLyCheckCode.setVisibility(View.GONE);
            mLyCash.setVisibility(View.VISIBLE);

            String cashText = null;
            if (type.equals("03")) {
                cashText = "\u4e0d\u542b\u7a0e\u4ef7";
            } else if (type.equals("15")) {
                cashText = "\u8f66\u4ef7\u5408\u8ba1";
            } else {
                cashText = "\u5f00\u5177\u91d1\u989d(\u4e0d\u542b\u7a0e)";
            }

            // The label and the hint use the same text, with a fixed string in front of the hint.
            mLyCash.getLeftText().setText(cashText);
            mLyCash.getContentEditText().setHint("\u8bf7\u8f93\u5165" + cashText);

        }

    }



    @OnClick(R.id.invoive_input_tv_ok)
    public void onViewClicked() {

        // Checks run in order and stop at the first missing value with a toast: code, number and
        // date first, then the check code and the amount only when their field is visible.
        if (TextUtils.isEmpty(mLyInvoiceCode.getTextContent())){
            showToast("\u8bf7\u8f93\u5165\u53d1\u7968\u4ee3\u7801");
            return;
        }

        if (TextUtils.isEmpty(mLyInvoiceNumber.getTextContent())){
            showToast("\u8bf7\u8f93\u5165\u53d1\u7968\u53f7\u7801");
            return;
        }

        if (TextUtils.isEmpty(mLyTime.getDate())){
            showToast("\u8bf7\u9009\u62e9\u53d1\u7968\u65e5\u671f");
            return;
        }

        String checkCode = mLyCheckCode.getTextContent();
        if (mLyCheckCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(checkCode)){
            showToast("\u8bf7\u8f93\u5165\u6821\u9a8c\u7801\u540e6\u4f4d");
            return;
        }

        String cashCash = mLyCash.getTextContent();

        if (mLyCash.getVisibility() == View.VISIBLE &&TextUtils.isEmpty(cashCash)){
            showToast("\u8bf7\u8f93\u5165\u7a0e\u524d\u91d1\u989d");
            return;
        }

        // The query event is tracked only after every check has passed.
        trackEvent(ActionType.ACTION_QUERY);
        queryInvoice(mLyInvoiceCode.getTextContent(), mLyInvoiceNumber.getTextContent(), mLyTime.getDate(),checkCode,cashCash);

    }


}
