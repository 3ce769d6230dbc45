/*
 * Invoice endpoints: listing, filtering, detail, OCR, manual and scanned entry, auditing, sending,
 * deleting, payable titles, mail and wallet imports, and user lookup. Each method fills a fresh
 * map, or for confirmInvoice the caller's map, and calls the inherited postRequest or
 * postFormRequest. That step adds common fields, signs them and resolves relative paths against
 * the base URL. Several methods store integers, booleans, lists or objects in raw Maps alongside
 * strings.
 */
package app.net.api;

import android.text.TextUtils;

import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.model.BaseListResponse;
import com.briletec.model.FormDataJsonBean;
import com.briletec.model.ListResponse;
import com.briletec.model.SignInvoiceInfo;
import com.briletec.model.UserInfo;
import com.briletec.model.email.MailVoucherInfo;
import com.briletec.model.invoice.AttributionInfo;
import com.briletec.model.invoice.InvoiceErrorInfo;
import com.briletec.model.invoice.InvoiceIndexInfo;
import com.briletec.model.invoice.InvoiceInfo;
import com.briletec.model.invoice.InvoiceListInfo;
import com.briletec.model.invoice.PayableInfo;
import com.briletec.model.invoice.ValueInfo;
import com.briletec.model.invoice.WechatCardInfo;
import com.briletec.model.invoice.filter.FilterInfos;
import com.briletec.model.invoice.filter.FilterItemInfo;
import com.briletec.model.invoice.filter.FilterStateInfo;
import com.briletec.model.messge.MessageInfo;
import com.briletec.model.order.InvoiceRecordInfo;

import app.core.base.common.config.AppConstants;
import app.core.base.common.http.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票相关API类
 */
public class InvoiceApi extends ApiClient {


    //审核列表
    public void getInvoiceAuditList(int page, int audit, ApiCallback<ListResponse<InvoiceInfo>> apiCallback) {
        // Both page and audit are sent as decimal strings in the query.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("page", page + "");
        mParams.put("audit", audit + "");
        postRequest("personal/invoice/list/audit", mParams, apiCallback);

    }



    /**
     * The endpoint comes from the caller. A full http(s) URL is used as is, and anything else is
     * appended to the base URL.
     */
    public void getValueList( int page  ,String url ,ApiCallback<ListResponse<ValueInfo>> apiCallback){
        Map<String, String> mParams = new HashMap<>();
        mParams.put("page", page+"");
        postRequest(url, mParams, apiCallback);
    }


    //发票详情
    public void getInvoice( String id  ,ApiCallback<InvoiceInfo> apiCallback){
        // A raw Map holds the Integer 1. Because postRequest encodes values with "" + value, it
        // reaches the query string as "1".
        Map mParams = new HashMap<>();
        mParams.put("id", id);
        mParams.put("personal", 1);
        postRequest( "invoice/getInvoice", mParams, apiCallback);
    }

    //获取筛选信息
    public void getFilterParameters(String type,ApiCallback<FilterInfos> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        // The caller's type string is sent as "groupType".
        mParams.put("groupType", type);

        postRequest("invoice/getScreenParameter", mParams, apiCallback);
    }

    //发票首页信息
    public void getInvoiceHome(ApiCallback<InvoiceIndexInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        postRequest("invoice/home", mParams, apiCallback);
    }

    //发票列表搜索
    public void queryInvoiceList(FilterStateInfo filter, int editType, int page, ApiCallback<InvoiceListInfo<InvoiceInfo>> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        if (!TextUtils.isEmpty(filter.getBillingEnd())) {
            mParams.put("billingEnd", filter.getBillingEnd());
        }
        if (!TextUtils.isEmpty(filter.getBillingStart())) {
            mParams.put("billingStart", filter.getBillingStart());
        }
        if (!TextUtils.isEmpty(filter.getEntryEnd())) {
            mParams.put("entryEnd", filter.getEntryEnd());
        }
        if (!TextUtils.isEmpty(filter.getEntryStart())) {
            mParams.put("entryStart", filter.getEntryStart());
        }

        if (!TextUtils.isEmpty(filter.getSearchKey())) {
            mParams.put("keyword", filter.getSearchKey());
        }
        if (!TextUtils.isEmpty(filter.getStatus())) {
            // The same status value is sent twice, here as "obsoleteStatus" and again below as
            // "status".
            mParams.put("obsoleteStatus", filter.getStatus());
        }
        if (filter.getSortInfo() != null) {
            mParams.put("sortType", filter.getSortInfo().getId());
        }
        if (!TextUtils.isEmpty(filter.getSignDate())) {
            // signDate must hold epoch milliseconds as text, or Long.parseLong throws. It is sent
            // as year-month, for example "2023-05".
            mParams.put("signDate", TimeUtils.millis2String(Long.parseLong(filter.getSignDate()), "yyyy-MM"));
        }
        if (filter.getListType() != null && !filter.getListType().isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            // Ids are joined with a trailing comma. Items with ids A and B produce "A,B,".
            for (FilterItemInfo item : filter.getListType()) {
                stringBuffer.append(item.getId());
                stringBuffer.append(",");
            }
            mParams.put("types", stringBuffer.toString());
        }


        if (filter.getListState() != null && !filter.getListState().isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            for (FilterItemInfo item : filter.getListState()) {
                stringBuffer.append(item.getId());
                stringBuffer.append(",");
            }
            mParams.put("auditStates", stringBuffer.toString());
        } else {
            // With no states selected and editType 1, the states default to CREATE and REJECT. Any
            // other editType sends no auditStates at all.
            if (editType == 1) {
                mParams.put("auditStates", "CREATE,REJECT");
            }
        }

        if (!TextUtils.isEmpty(filter.getStatus())) {
            mParams.put("status", filter.getStatus());
        }
        // page is always sent, even when no filter field is set.
        mParams.put("page", String.valueOf(page));
        postRequest("personal/invoice/list", mParams, apiCallback);
    }


    //消费记录
    public void getInvoiceRecords( int page  ,String url ,ApiCallback<ListResponse<InvoiceRecordInfo>> apiCallback){
        Map<String, String> mParams = new HashMap<>();
        mParams.put("page", page+"");
        postRequest(url, mParams, apiCallback);
    }

    public void getSubmitInvoiceList(int page, ApiCallback<ListResponse<InvoiceInfo>> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("page", page + "");
        postRequest( "personal/invoice/list/submit", mParams, apiCallback);
    }

    /**
     * Polls the result of an asynchronous import by the uuid that importWechatInvoices' response
     * supplies.
     */
    public void importInvoiceResult(String uuid, ApiCallback<ArrayList<InvoiceInfo>> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("uuid", uuid);
        postRequest( "wechat/importInvoiceAsynResult", mParams, apiCallback);
    }
    //获取异常日志
    public void getIllegalConsumeLog(int page, ApiCallback<ListResponse<InvoiceRecordInfo>> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("page", page + "");
        postRequest("consume/log/CompanyIllegal", mParams, apiCallback);
    }

    //获取邮箱识别结果
    public void getMailVoucher(String id,ApiCallback<MailVoucherInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("id",id);
        postFormRequest( "mail/ocrResult", mParams,apiCallback);
    }

    //邮箱发票详情
    public void getMailInvoice(String emailInfoId,ApiCallback<InvoiceInfo> apiCallback){
        Map<String, String> mParams = new HashMap<>();
        mParams.put("id", emailInfoId);
        postRequest( "mail/getInvoice", mParams,apiCallback);
    }

    //获取消息记录
    public void getMessageList(int page, ApiCallback<BaseListResponse<MessageInfo>> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("page", page + "");
        postRequest("personal/message/list", mParams, apiCallback);
    }

    //发票OCR
    public void ocrInvoice(String path, List<FormDataJsonBean> mFormDataList, ApiCallback<? extends List<?>> apiCallback) {
        // "isMany" is fixed to "1" and "personal" to the Integer 1. The group type is read from
        // AppConstants at call time.
        Map mParams = new HashMap<>();
        mParams.put("path", path);
        mParams.put("isMany", "1");
        mParams.put("groupType", AppConstants.groupType);
        mParams.put("personal", 1);
        // The form list is attached only when non-empty, as the List object itself under
        // "formDTOList".
        if (mFormDataList != null && !mFormDataList.isEmpty()) {
            mParams.put("formDTOList", mFormDataList);
        }
        postFormRequest( "invoice/ocr", mParams,apiCallback);
    }

    /**
     * 关联邮箱列表
     */
    public void getOcrMailVoucherList(int page, ApiCallback<ListResponse<InvoiceInfo>> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("page", page + "");
        postRequest("mail/ocrMailVoucherPageList", mParams, apiCallback);
    }

    //查询抬头列表
    public void getPayableList(ApiCallback<ListResponse<PayableInfo>> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        postRequest("invoice/payable/list", mParams, apiCallback);
    }

    //模糊查询企业名称
    public void searchCompany(String name ,ApiCallback<List<PayableInfo>> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("name", name);
        // The name is the only parameter, sent in the query string.
        postRequest( "company/tianyanchaSearch", mParams,apiCallback);
    }

    //发票审批
    public void auditInvoiceBatch(List<String > id,boolean b,String content,ApiCallback<InvoiceErrorInfo> apiCallback){
        // "audit" is stored as a Boolean. "content" is added only when non-empty.
        Map mParams = new HashMap<>();
        mParams.put("ids", id);
        mParams.put("audit", b);
        if (!TextUtils.isEmpty(content)) {
            mParams.put("content", content);
        }
        postFormRequest("personal/invoice/auditBatch", mParams,apiCallback);
    }

    public void verifyBlockChain(String bill, ApiCallback<InvoiceInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        // The bill text is sent under the key "bill_record".
        mParams.put("bill_record", bill);
        postFormRequest("invoice/blockChain", mParams, apiCallback);
    }

    //手工录入
    public void createHandmadeInvoice(String invoiceCode, String invoiceNumber, String billDate,String checkCode, String totalAmount, List<FormDataJsonBean> listform,ApiCallback<InvoiceInfo> apiCallback){
        // Code, number and date are always added even if null. checkCode and totalAmount are added
        // only when non-empty, and form data only when the list is non-empty.
        Map mParams = new HashMap<>();
        mParams.put("invoiceCode", invoiceCode);
        mParams.put("invoiceNumber", invoiceNumber);
        mParams.put("billingDate", billDate);
        mParams.put("personal", 1);
        if (!TextUtils.isEmpty(checkCode)) {
            mParams.put("checkCode", checkCode);
        }
        if (!TextUtils.isEmpty(totalAmount)) {
            mParams.put("totalAmount", totalAmount);
        }
        if (listform != null && !listform.isEmpty()) {
            mParams.put("formDTOList", listform);
        }
        postFormRequest( "invoice/handmade", mParams,apiCallback);
    }

    //扫码录入
    public void scanCodeInvoice(String content,ApiCallback<InvoiceInfo> apiCallback){
        // Sends the scanned text under "code" with the current group type and personal flag 1.
        Map mParams = new HashMap<>();
        mParams.put("code", content);
        mParams.put("groupType", AppConstants.groupType);
        mParams.put("personal", 1);
        postFormRequest( "invoice/scancode", mParams,apiCallback);
    }

    public void getInvoicePage(String url, ApiCallback<String>apiCallback){
        // Passes a null map. addCommonParams then adds nothing, no common fields and no signature,
        // and the URL ends with "?" and no parameters.
        postRequest(url,null,apiCallback);
    }

    //识别邮箱发票
    public void ocrMailInvoice(String emailInfoId,ApiCallback<String> apiCallback){
        Map<String, String> mParams = new HashMap<>();
        mParams.put("id", emailInfoId);
        postFormRequest( "mail/ocrMailInvoice", mParams,apiCallback);
    }

    /**
     * Writes "personal" into the caller's own map before posting, so the caller sees that key
     * afterwards. mParams must not be null.
     */
    public void confirmInvoice(Map mParams,ApiCallback<InvoiceInfo> apiCallback){
        mParams.put("personal", 1);
        postFormRequest( "invoice/confirm", mParams,apiCallback);
    }
    //发票复查完成
    public void reCheckInvoice(String id,ApiCallback<InvoiceInfo> apiCallback){
        Map<String, String> mParams = new HashMap<>();
        mParams.put("id", id);
        // Here "personal" is the string "1", not the Integer used by other methods.
        mParams.put("personal","1");
        postRequest( "invoice/extend/reCheck", mParams,apiCallback);
    }


    //发票批量提交审批
    public void sendInvoices(List<String> ids,ApiCallback<InvoiceErrorInfo> apiCallback){
        Map mParams = new HashMap<>();
        mParams.put("ids", ids);
        postFormRequest("personal/invoice/send", mParams,apiCallback);
    }

    //发送到邮箱
    public void sendInvoiceByEmail(String email,List ids,ApiCallback<String> apiCallback){
        Map mParams = new HashMap<>();
        mParams.put("email", email);
        if (ids != null && !ids.isEmpty()) {
            mParams.put("ids", ids);
        }
        postFormRequest( "invoice/send", mParams,apiCallback);
    }

    //导入微信发票
    public void importWechatInvoices(List<WechatCardInfo> cards,ApiCallback<String> apiCallback){
        // Starts an asynchronous import. Its outcome is fetched later through importInvoiceResult.
        Map mParams = new HashMap<>();
        mParams.put("items", cards);
        postFormRequest( "wechat/importInvoiceAsyn", mParams,apiCallback);
    }

    //识别邮箱发票
    public void checkMailInvoices(List<String> ids, ApiCallback<List<InvoiceInfo>>apiCallback){
        Map mParams = new HashMap<>();
        mParams.put("ids",ids);
        postFormRequest( "mail/checkMailInvoice", mParams,apiCallback);
    }

    //保存抬头
    public void savePayable(PayableInfo info,String url,ApiCallback<PayableInfo>  apiCallback){

        // info must not be null. taxCode and companyName are always put, even when null. The other
        // fields are added only when non-empty, and the endpoint comes from the caller.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("taxCode", info.getTaxCode());
        mParams.put("companyName",info.getCompanyName());
        if (!TextUtils.isEmpty(info.getBank())) {
            mParams.put("bank",info.getBank());
        }
        if (!TextUtils.isEmpty(info.getBankAccount())) {
            mParams.put("bankAccount",info.getBankAccount());
        }
        if (!TextUtils.isEmpty(info.getPhone())) {
            mParams.put("phone",info.getPhone());
        }
        if (!TextUtils.isEmpty(info.getAddress())) {
            mParams.put("address",info.getAddress());
        }
        if (!TextUtils.isEmpty(info.getId())) {
            mParams.put("id",info.getId());
        }
        postFormRequest( url, mParams,apiCallback);
    }

    //发票审批
    public void auditInvoice(String id,boolean b,String reason,ApiCallback<InvoiceInfo> apiCallback) {
        // Single-invoice version of auditInvoiceBatch: one id, a Boolean decision and an optional
        // reason under "content".
        Map mParams = new HashMap<>();
        mParams.put("id", id);
        mParams.put("audit", b);
        if (!TextUtils.isEmpty(reason)) {
            mParams.put("content", reason);
        }
        postFormRequest( "personal/invoice/audit", mParams,apiCallback);
    }
    //删除发票记录
    public void deleteInvoices(ArrayList<String> ids, ApiCallback<String> apiCallback) {
        // Sends the whole ArrayList under "ids" in a raw Map for the form post.
        Map mParams = new HashMap<>();
        mParams.put("ids", ids);
        postFormRequest( "personal/invoice/del", mParams,apiCallback);
    }

    public void deleteVerifyLog(String id,ApiCallback<InvoiceInfo> apiCallback){
        Map mParams = new HashMap<>();
        // The id goes under "invoiceId", and personal is the Integer 1, encoded as "1" in the
        // query string.
        mParams.put("invoiceId", id);
        mParams.put("personal", 1);
        postRequest("invoiceVerifyLog/delete", mParams,apiCallback);
    }

    public void deletePayable(String id,ApiCallback<String> apiCallback){

        Map<String, String> mParams = new HashMap<>();
        mParams.put("id", id);
        postRequest( "invoice/payable/delete", mParams,apiCallback);
    }

    //同步发票
    public void syncAlipayInvoice(String id,ApiCallback<SignInvoiceInfo>apiCallback){
        Map<String, String> mParams = new HashMap<>();
        // The given id is sent as "invoiceToken". The matching result query below uses "uuid".
        mParams.put("invoiceToken",id);
        postFormRequest( "alipay/invoice/sync", mParams,apiCallback);
    }

    //查询同步结果
    public void getAlipayInvoiceResult(String id, ApiCallback<ArrayList<InvoiceInfo>> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("uuid", id);
        postRequest("alipay/invoice/result", mParams, apiCallback);
    }
    //获取申请表单信息
    public void getAttributionForm(ApiCallback<AttributionInfo> apiCallback) {
        // Same endpoint as getAttributionFormList. Only the callback type differs, so the response
        // is parsed as a single AttributionInfo here.
        Map<String, String> mParams = new HashMap<>();
        postRequest("attribution/getAttributionForm", mParams, apiCallback);
    }
    //获取申请表单信息
    public void getAttributionFormList(ApiCallback<ArrayList<FormDataJsonBean>> apiCallback) {
        // Same request as getAttributionForm, but the response is parsed as a list of form
        // entries.
        Map<String, String> mParams = new HashMap<>();
        postRequest("attribution/getAttributionForm", mParams, apiCallback);
    }

    //获取抬头详情
    public void getCompanyDetail(String id, ApiCallback<PayableInfo> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("id", id);
        postRequest("accounting/queryCompanyDetail", mParams, apiCallback);
    }

    //加载员工
    public void getUserList(String page, String searchkey, boolean isAdmin, ApiCallback<ListResponse<UserInfo>> apiCallback) {
        Map<String, String> mParams = new HashMap<>();
        // Only users with status "1" are requested. searchKey is added only when non-empty, and
        // isAdmin only when true, as "true".
        mParams.put("status", "1");
        if (!TextUtils.isEmpty(searchkey)) {
            mParams.put("searchKey", searchkey);
        }
        mParams.put("page", page);
        if (isAdmin) {
            mParams.put("isAdmin", isAdmin + "");
        }
        postRequest("company/user/pageList", mParams, apiCallback);
    }
}
