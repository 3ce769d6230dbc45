/*
 * Lets the user re-enter an invoice's code, number, date and either its check code or its amount,
 * prefilled from the invoice passed to start. Each edit of the invoice code runs getInvoiceType,
 * and updateInputMode then shows the amount field or the check-code field to match the result. The
 * OK button checks the visible fields in order and sends them through
 * InvoiceApi.createHandmadeInvoice. A successful result posts an InvoiceItem event and clears the
 * form, and a non-null returned invoice opens EditInvoiceActivity and closes this screen.
 * invoiceInfo is set once in initView, and updateInputMode, fillFields and the prefill rules all
 * read it.
 */
package com.briletec.invoice.ui.invoice.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.invoice.widget.layout.CustomDateDialogView;
import com.briletec.invoice.widget.layout.CustomLayoutInputView;
import com.briletec.model.invoice.InvoiceInfo;

import app.net.api.InvoiceApi;
import app.invoice.dialog.InvoiceItem;
import app.core.base.common.http.ApiCallback;
import app.invoice.main.stat.ActionType;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * 手工查验
 */
public class InvoiceInputErrorActivity extends BaseActivity {


    private static final String KEY_INFO = "INFO";

    @BindView(R.id.invoive_input_ly_cash)
    public CustomLayoutInputView mLyCash;
    @BindView(R.id.invoive_input_ly_invoiceCode)
    public CustomLayoutInputView mLyInvoiceCode;
    @BindView(R.id.invoive_input_ly_invoiceNumber)
    public CustomLayoutInputView mLyInvoiceNumber;
    @BindView(R.id.invoive_input_ly_time)
    public CustomDateDialogView mLyTime;
    @BindView(R.id.invoive_input_ly_checkCode)
    public CustomLayoutInputView mLyCheckCode;
    @BindView(R.id.invoive_input_tv_ok)
    public TextView mTvOk;

    /**
     * Created in initView and used by submitInvoice, so a submit can only follow initView.
     */
    private InvoiceApi presenter;

    /**
     * May be null when start gets a null info; each use below checks for null first.
     */
    private InvoiceInfo invoiceInfo;


    public static void start(Context context, InvoiceInfo info) {
        Intent intent = new Intent(context, InvoiceInputErrorActivity.class);
        intent.putExtra(KEY_INFO, info);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_invoice_input_error);
    }

    @Override
    public void initView() {
        setTitleText("查验结果");
        invoiceInfo = (InvoiceInfo) getIntent().getSerializableExtra(KEY_INFO);
        // Allows digits with a decimal point, since the amount may have a fractional part.
        mLyCash.getContentEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        presenter = new InvoiceApi();
        // Runs updateInputMode after every edit, so the field shown follows the code even while it
        // is only partly typed.
        mLyInvoiceCode.getContentEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateInputMode(s.toString());
            }
        });
        mLyTime.setEndDate(getTodayMillis());
        // Runs last, after the watcher and the end date are set up, so the prefilled code lands in
        // a fully configured form.
        fillFields();
    }


    @OnClick(R.id.invoive_input_tv_ok)
    public void onViewClicked() {
        // Checks run in a fixed order: code, number, date, then the check code and the amount. The
        // first failure shows a toast and stops the submit.
        String invoiceCode = mLyInvoiceCode.getTextContent();
        if (TextUtils.isEmpty(invoiceCode)) {
            showToast("请输入发票代码");
            return;
        }

        String invoiceNumber = mLyInvoiceNumber.getTextContent();
        if (TextUtils.isEmpty(invoiceNumber)) {
            showToast("请输入发票号码");
            return;
        }
        String time = mLyTime.getDate();
        if (TextUtils.isEmpty(time)) {
            showToast("请选择发票日期");
            return;
        }

        String checkCode = mLyCheckCode.getTextContent();
        // A hidden field is not required; which field is hidden depends on the type that
        // updateInputMode last chose.
        if (mLyCheckCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(checkCode)) {
            showToast("请输入校验码后6位");
            return;
        }

        String cash = mLyCash.getTextContent();
        if (mLyCash.getVisibility() == View.VISIBLE && TextUtils.isEmpty(cash)) {
            showToast("请输入税前金额");
            return;
        }

        trackEvent(ActionType.INPUT_CHECK);
        // checkCode and cash are read whatever their visibility, so any text left in a hidden
        // field is still sent.
        submitInvoice(mLyInvoiceCode.getTextContent(), mLyInvoiceNumber.getTextContent(), mLyTime.getDate(), checkCode, cash);
    }

    private void submitInvoice(String invoiceCode, String invoiceNumber, String time, String checkCode, String taxAmount) {
        showLoading();
        presenter.createHandmadeInvoice(invoiceCode, invoiceNumber, time, checkCode, taxAmount, null, new ApiCallback<InvoiceInfo>() {
            @Override
            public void onFailure(int i, String s, String msg) {
                showToast(msg);
                hideLoading();
            }

            @Override
            public void onSuccess(InvoiceInfo authInfo, String s, String msg) {
                hideLoading();
                // hideLoading runs before this check, so the loading state is cleared even when
                // the screen is already closing.
                if (isFinishing()) {
                    return;
                }
                EventBus.getDefault().post(new InvoiceItem());
                // Clears every field and puts back the date hint, since clearing the date text
                // also removes its placeholder.
                mLyCash.setText(null);
                mLyCheckCode.setText(null);
                mLyInvoiceCode.setText(null);
                mLyInvoiceNumber.setText(null);
                mLyTime.setText(null);
                mLyTime.getTextView().setHint("请选择发票日期(必填)");
                // Only a non-null result opens EditInvoiceActivity, with enType 0 and so no
                // right-hand action there, and closes this screen. A null result leaves the
                // cleared form open.
                if (null != authInfo) {
                    EditInvoiceActivity.start(mContext, authInfo,0);
                    finish();
                }
            }
        });
    }

    /**
     * A 12-character code equal to one of these entries maps to "10" before any digit rule is
     * tried.
     */
    public String[] knownInvoiceCodes = {"144031539110", "131001570151", "133011501118","111001571071"};

    /**
     * 根据发票代码判断发票类型
     */
    private String getInvoiceType(String thisCode) {

        // Any length other than 12 or 10 returns "99"; a partly typed code of 7 characters, for
        // example, gives "99".
        int charNumber = thisCode.length();
        //待定值=99
        String thisCodeType = "99";
        if (charNumber == 12) {
            // The eighth character (index 7) is used only by the "03" rule below.
            String isRecord = thisCode.substring(7, 8);
            for (int i = 0; i < knownInvoiceCodes.length; i++) {
                if (thisCode.equals(knownInvoiceCodes[i])) {
                    thisCodeType = "10";
                    break;
                }
            }

            // The digit rules run only when no exact match was found. Rules that need a leading
            // '0' look at the last two characters, and at most one of them can match. The "03"
            // rule needs a first character other than '0', so it cannot clash with them. Examples:
            // "033001700112" gives "14", "123456720000" gives "03", and "144031539111" matches
            // nothing and stays "99".
            if (thisCodeType.equals("99")) {
                if ((thisCode.charAt(0) == '0') && (thisCode.substring(10, 12).equals("11"))) {
                    thisCodeType = "10";
                }
                if ((thisCode.charAt(0) == '0') && (thisCode.substring(10, 12).equals("04") || thisCode.substring(10, 12).equals("05"))) {
                    thisCodeType = "04";
                }
                if ((thisCode.charAt(0) == '0') && (thisCode.substring(10, 12).equals("06") || thisCode.substring(10, 12).equals("07"))) {
                    thisCodeType = "11";
                }
                if ((thisCode.charAt(0) == '0') && (thisCode.substring(10, 12).equals("12"))) {
                    thisCodeType = "14";
                }
                if ((thisCode.substring(10, 12).equals("17")) && (thisCode.charAt(0) == '0')) {
                    thisCodeType = "15";
                }
                if (isRecord.equals("2") && (thisCode.charAt(0) != '0')) {
                    thisCodeType = "03";
                }


            }
        } else if (thisCode.length() == 10) {
            //10位
            //针对10位代码的扩展处理,通过第8位区分
            String thisCodeMiddle8 = thisCode.substring(7, 8);
            // The eighth character picks the type: 1 or 5 gives "01", 6 or 3 gives "04", and 7 or
            // 2 gives "02". Any other character leaves "99". For example, "1234567590" has '5'
            // there and gives "01".
            if (thisCodeMiddle8.equals("1") || thisCodeMiddle8.equals("5")) {
                thisCodeType = "01";
            } else if (thisCodeMiddle8.equals("6") || thisCodeMiddle8.equals("3")) {
                thisCodeType = "04";
            } else if (thisCodeMiddle8.equals("7") || thisCodeMiddle8.equals("2")) {
                thisCodeType = "02";
            }
        }
        return thisCodeType;
    }

    private void updateInputMode(String thisCode) {
        String thisCodeType = getInvoiceType(thisCode); //获取发票类型

        // Types 01, 02, 03 and 15 show the amount field and hide the check code. Every other
        // result, including "99" for a partial code, shows the check code instead.
        if ((thisCodeType.equals("01")) || (thisCodeType.equals("02")) || (thisCodeType.equals("03") || (thisCodeType.equals("15")))) {
            mLyCash.setVisibility(View.VISIBLE);
            mLyCheckCode.setVisibility(View.GONE);
            // The stored amount is filled in only while the field is empty, so text the user has
            // already typed is never overwritten.
            if(null != invoiceInfo && TextUtils.isEmpty(mLyCash.getTextContent())) {
                mLyCash.setText(invoiceInfo.getAmountTax());
            }
            String cashTitle = "开具金额(不含税)";
            if (thisCodeType.equals("03")) {
                cashTitle = "不含税价";
            }
            if (thisCodeType.equals("15")) {
                cashTitle = "车价合计";
            }

            mLyCash.getLeftText().setText(cashTitle);
            mLyCash.getContentEditText().setHint("请输入" + cashTitle);
        } else {
            mLyCash.setVisibility(View.GONE);
            mLyCheckCode.setVisibility(View.VISIBLE);
            // The check code is filled only when the stored code is longer than 10 characters and
            // the field is empty. Its last 6 characters are used; a 20-character code gives
            // characters 14 to 19.
            if(null != invoiceInfo && !TextUtils.isEmpty(invoiceInfo.getCheckCode())) {
                if(invoiceInfo.getCheckCode().length() > 10 && TextUtils.isEmpty(mLyCheckCode.getTextContent())) {
                    mLyCheckCode.setText(invoiceInfo.getCheckCode().substring(invoiceInfo.getCheckCode().length() - 6,invoiceInfo.getCheckCode().length()));
                }
            }
        }
    }


    /**
     * Adding 0 days leaves the calendar unchanged, so the result is the current moment, not the
     * start of the day.
     */
    public long getTodayMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * A null invoiceInfo leaves the form empty. Otherwise updateInputMode runs with the stored
     * code, so the right field shows before the user edits anything.
     */
    private void fillFields() {
        if(null != invoiceInfo) {
            mLyInvoiceCode.setText(invoiceInfo.getCode());
            mLyInvoiceNumber.setText(invoiceInfo.getNumber());
            updateInputMode(invoiceInfo.getCode());
            mLyTime.setText(invoiceInfo.getBillingDate());
        }
    }

}
