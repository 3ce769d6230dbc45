/*
 * Business endpoints for mailboxes, the home page, orders, recharge packages and departments. Each
 * method builds a fresh parameter map and passes a relative path to the inherited postRequest or
 * postFormRequest. Those add the common and signed fields and prefix the base URL. Results arrive
 * through the typed ApiCallback the caller supplies.
 */
package app.net.api;

import android.text.TextUtils;

import com.briletec.model.HomePageInfo;
import com.briletec.model.ListResponse;
import com.briletec.model.PayInfo;
import com.briletec.model.RechargeInfo;
import com.briletec.model.email.MailGroupInfo;
import com.briletec.model.email.MailQueryInfo;
import com.briletec.model.email.MailboxDataInfo;
import com.briletec.model.entity.BaseContactEntity;
import com.briletec.model.home.HomeFragmentInfo;
import com.briletec.model.invoice.PayableInfo;
import com.briletec.model.order.OrderInfo;
import com.briletec.model.wechat.AliSginInfo;

import app.core.base.common.http.ApiCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务API
 */
public class BusinessApi extends ApiClient {

    //获取邮箱凭证分组列表
    public void getMailVoucherPage(String email ,int page, int queryAll, ApiCallback<ListResponse<MailGroupInfo>> apiCallback ) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("email", email);
        // Integers are sent as decimal strings, so page 2 becomes "2".
        mParams.put("page", page+"");
        mParams.put("queryAll", queryAll+"");
        // postRequest encodes these values into the query string.
        postRequest("mail/voucherPageList", mParams, apiCallback);
    }

    //获取我的邮箱列表
    public void getMyMailList(ApiCallback<MailboxDataInfo> apiCallback ) {
        // An empty map, not null, is passed so that addCommonParams still adds the device fields,
        // token and signature.
        Map<String, String> mParams = new HashMap<>();
        postRequest("mail/queryMyMailList", mParams, apiCallback);
    }

    /**
     * Marks every mail of the given address as read. It is sent as a form post.
     */
    public void markAllMailRead(String email ,ApiCallback<String> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("email",email);
        postFormRequest( "mail/allRead", mParams,apiCallback);
    }

    public void updateMailReadStatus(List<String> id ,ApiCallback<String> apiCallback) {
        // A raw Map is used so a List can be stored under "ids" although postFormRequest is
        // declared for String values.
        Map mParams = new HashMap<>();
        mParams.put("ids",id);
        postFormRequest("mail/updateReadStatus", mParams, apiCallback);
    }

    /**
     * The password value is forwarded exactly as the caller passed it. No transformation happens
     * here.
     */
    public void bindMail(String emailAccount,String encryptPwd,ApiCallback<String> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("emailAccount",emailAccount);
        mParams.put("encryptPwd",encryptPwd);
        postFormRequest( "mail/bindMail", mParams,apiCallback);
    }

    /**
     * Deletes the mailbox entry with the given id through a form post.
     */
    public void deleteMail(String id ,ApiCallback<String> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("id",id);
        postFormRequest( "mail/delete", mParams,apiCallback);
    }

    /**
     * Takes no parameters of its own and sends only the common signed fields.
     */
    public void selectAlipayInvoice(ApiCallback<AliSginInfo> apiCallback){
        Map<String, String> mParams = new HashMap<>();
        postRequest("alipay/invoice/select", mParams, apiCallback);
    }
    //获取部门树
    public void getDepartmentTree(ApiCallback<List<BaseContactEntity>> apiCallback ) {
        Map<String, String> mParams = new HashMap<>();
        postRequest( "department/findTree", mParams,apiCallback);
    }

    //首页

    public void getHomeIndex(int page, String marked,ApiCallback<HomePageInfo> apiCallback ) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("pageNumber", String.valueOf(page));
        // "issue" is sent only when marked is non-empty. Otherwise the request carries just the
        // page number.
        if (!TextUtils.isEmpty(marked))
        mParams.put("issue", marked);
        postRequest("home/index", mParams, apiCallback);

    }

    public void getHomeInvoiceList(ApiCallback<HomeFragmentInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        postRequest( "personal/invoice/list/home", mParams,apiCallback);
    }


    //消费记录
    public void getOrderList(int page, ApiCallback<ListResponse<OrderInfo>> apiCallback ) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("page", page + "");
        postRequest( "order/getOrderList", mParams, apiCallback);
    }

    public void saveOrder(String rechargePackageId, PayableInfo tile, ApiCallback<PayInfo>apiCallback){
        // A raw Map lets the PayableInfo object sit among the strings. invoiceTile is omitted
        // entirely when tile is null.
        Map mParams = new HashMap<>();
        if (tile != null) {
            mParams.put("invoiceTile", tile);
        }
        mParams.put("rechargePackageId", rechargePackageId);
        // The source is always the constant "APP" for orders placed from here.
        mParams.put("source", "APP");
        postFormRequest( "order/saveOrder", mParams,apiCallback);
    }

    //查询充值信息
    public void getRechargePackageList(ApiCallback<List<RechargeInfo>>apiCallback){
        Map<String, String> mParams = new HashMap<>();
        postRequest( "recharge/package/list", mParams,apiCallback);
    }

    /**
     * The email list goes into a raw Map as one value under "emails" for the form post.
     */
    public void queryMails(List<String> emails, ApiCallback<List<MailQueryInfo>>apiCallback){
        Map mParams = new HashMap<>();
        mParams.put("emails", emails);
        postFormRequest( "mail/query", mParams,apiCallback);
    }

    /**
     * Starts processing for one mail entry identified by mailInfoId, sent under the key "id".
     */
    public void startMail(String mailInfoId ,ApiCallback<MailQueryInfo> apiCallback ) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("id",mailInfoId);
        postFormRequest( "mail/start", mParams,apiCallback);
    }

}
