/*
 * Serializable, mutable bean holding one invoice record. It carries seller and buyer details,
 * codes, dates and amounts as text, the states of review, entry and verification, and the expense
 * project and category. It also has optional extension objects for flight, train, taxi, bus,
 * machine-printed, road-toll, motor-vehicle and second-hand-car invoices. Every accessor reads or
 * writes its own field directly, with no checks, conversion or copying, so values stay exactly as
 * a caller or deserializer left them. Only items starts as a non-null empty list; the other lists
 * and all extension objects stay null until they are set.
 */
package com.briletec.model.invoice;

import com.briletec.model.FormDataJsonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field therefore makes older serialized instances fail to
 * deserialize. Every referenced type, such as InvoiceItem or the *ExInfo classes, must also be
 * serializable, or writing the whole object fails at runtime.
 */
public class InvoiceInfo implements Serializable {

    private String id;
    private String area;
    private String type;
    private String typeText;
    private String typeColor;
    private String title;
    private String subject;
    /**
     * Tax, like amount and amountTax, is stored as text. No arithmetic or rounding happens here,
     * and a value such as "100.00" keeps its trailing zeros. Any sum or comparison needs the
     * caller to parse the string first.
     */
    private String tax;
    private String salesName;
    private String salesTaxNo;
    private String purchaserName;
    private String purchaserTaxNo;
    private String machineCode;
    private String billingDate;
    /**
     * Nothing in this class keeps amount, tax and amountTax consistent with one another, because
     * each setter writes only its own field. A record can hold amount "100", tax "13" and
     * amountTax "200" without complaint.
     */
    private String amount;//不含税金额
    private String amountTax;//含税金额
    private String taxRate;
    private String auditState;
    private String payee;//收款人
    private String reviewer;//复核人
    private String drawer;//开票人
    private String code;
    private String number;
    private String localImageUrl;
    private String reportAmount;
    private String purchaserAddressPhone;
    private String purchaserBank;
    private String salesAddressPhone;
    private String salesBank;
    private String entryStatus;
    /**
     * Starts as a new empty list, so getItems on a fresh object returns an empty list rather than
     * null. That holds only until setItems(null) is called, which replaces it with null.
     */
    private List<InvoiceItem> items = new ArrayList<>();
    /**
     * Unlike items, this list has no initializer and is null until setAttachments is called.
     * Callers must handle null separately from empty.
     */
    private List<String> attachments;
    private String customizeRemark;//备注
    private String kind;
    private String checkCode;
    /**
     * Primitive int, so it defaults to 0. An explicit 0 cannot be told apart from a value that was
     * never set; the same holds for state and status.
     */
    private int checkStatus;
    private String auditStateStr;
    private String entryMode;
    private String entryModeStr;
    /**
     * State and status are separate int fields with separate accessors. Writing one never changes
     * the other.
     */
    private int state;
    private String stateDesc;//状态默认描述
    private String statusType;// 状态类型
    private String statusTypeStr;//发票状态
    private String colour;// 报销单色号
    private String statusStr;
    private String ownerName;// 报销单人
    private String reason;// 报销单说明
    private String groupType;// 发票分类
    private String entryTime;// 入账时间
    private BusExInfo busEx;
    private String ocr;
    private String remark;
    private String invoiceBillProjectId;// 项目id
    private String invoiceBillProjectName;// 项目名称
    private String invoiceBillCategoryId;// 费用类别id
    private String invoiceBillCategoryName;// 费用类别名称
    private String linkOrderNo;// 订单id。
    private String error;//接口错误信息
    /**
     * The accessor pair is isSelect()/setSelect(), so JavaBeans-style introspection names this
     * property "select", while the field is named isSelect. The explicit false matches the Java
     * default for boolean.
     */
    private boolean isSelect = false;
    private String ownerId;//费用所属人id
    private int status;
    private String entryDepartmentId;//入账部门
    private String entryDepartmentName;
    private String entryId;//入账人
    private String entryName;
    private boolean needCheck;//能否验证真伪
    /**
     * Null until set; getVerifyLogDTOList and getLogs hand back the stored reference itself.
     */
    private List<VerifyLogInfo> verifyLogDTOList;
    private List<LogcatInfo> logs;
    private MachineExInfo machineEx;
    /**
     * The extension objects from airEx through secondHandCarEx are each null unless set. Nothing
     * here ensures that only the one matching the invoice type is filled, so more than one can be
     * non-null at once.
     */
    private AirExInfo airEx;//航信机票，抵扣,保险
    private TrainExInfo trainEx;//	火车票，抵扣，非抵扣
    private TaxiExInfo taxiEx;//出租/网约，抵扣
    private BillTypeInfo invoiceBillDTO;
    /**
     * The explicit false equals the default. The value changes only through setAuditResource.
     */
    private boolean auditResource = false;//当前用户是否可以操作审核发票
    /**
     * Defaults to 0, which falls below the threshold of 1 stated in the comment. The setter stores
     * any int, including negatives, without clamping.
     */
    private int canDeleteFirstAttachment = 0;// 大于等于1，不能删除第一张。
    private List<FormDataJsonBean> formDTOList;
    private RoadTollExInfo roadTollEx;//路桥费
    private MotorVehicleExInfo motorVehicleEx;//机动车
    private SecondHandCarExInfo secondHandCarEx;//二手车
    /**
     * Boxed Integer, unlike the int status fields, so it is null when never set. Unboxing it into
     * an int in that case throws NullPointerException, so compare with Integer.valueOf(1) or check
     * for null first.
     */
    private Integer deductionStatus;//抵扣勾选状态 1表示渠道获取，其它表示不可勾选

    public AirExInfo getAirEx() {
        return airEx;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountTax() {
        return amountTax;
    }

    public String getArea() {
        return area;
    }

    /**
     * Returns the stored list reference, which may be null. Changes made through it affect this
     * invoice.
     */
    public List<String> getAttachments() {
        return attachments;
    }

    public String getAuditState() {
        return auditState;
    }

    public String getAuditStateStr() {
        return auditStateStr;
    }

    public String getBillingDate() {
        return billingDate;
    }

    public BusExInfo getBusEx() {
        return busEx;
    }

    public int getCanDeleteFirstAttachment() {
        return canDeleteFirstAttachment;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getCode() {
        return code;
    }

    public String getColour() {
        return colour;
    }

    public String getCustomizeRemark() {
        return customizeRemark;
    }

    /**
     * May return null, because the field is a boxed Integer with no default.
     */
    public Integer getDeductionStatus() {
        return deductionStatus;
    }

    public String getDrawer() {
        return drawer;
    }

    public String getEntryDepartmentId() {
        return entryDepartmentId;
    }

    public String getEntryDepartmentName() {
        return entryDepartmentName;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getEntryMode() {
        return entryMode;
    }

    public String getEntryModeStr() {
        return entryModeStr;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getEntryStatus() {
        return entryStatus;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getError() {
        return error;
    }

    public List<FormDataJsonBean> getFormDTOList() {
        return formDTOList;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceBillCategoryId() {
        return invoiceBillCategoryId;
    }

    public String getInvoiceBillCategoryName() {
        return invoiceBillCategoryName;
    }

    public BillTypeInfo getInvoiceBillDTO() {
        return invoiceBillDTO;
    }

    public String getInvoiceBillProjectId() {
        return invoiceBillProjectId;
    }

    public String getInvoiceBillProjectName() {
        return invoiceBillProjectName;
    }

    /**
     * Returns the live list, not a copy. Adding an InvoiceItem to the result changes this
     * invoice's items directly.
     */
    public List<InvoiceItem> getItems() {
        return items;
    }

    public String getKind() {
        return kind;
    }

    public String getLinkOrderNo() {
        return linkOrderNo;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public List<LogcatInfo> getLogs() {
        return logs;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public MachineExInfo getMachineEx() {
        return machineEx;
    }

    public MotorVehicleExInfo getMotorVehicleEx() {
        return motorVehicleEx;
    }

    public String getNumber() {
        return number;
    }

    public String getOcr() {
        return ocr;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPayee() {
        return payee;
    }

    public String getPurchaserAddressPhone() {
        return purchaserAddressPhone;
    }

    public String getPurchaserBank() {
        return purchaserBank;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getReportAmount() {
        return reportAmount;
    }

    public String getReviewer() {
        return reviewer;
    }

    public RoadTollExInfo getRoadTollEx() {
        return roadTollEx;
    }

    public String getSalesAddressPhone() {
        return salesAddressPhone;
    }

    public String getSalesBank() {
        return salesBank;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getSalesTaxNo() {
        return salesTaxNo;
    }

    public SecondHandCarExInfo getSecondHandCarEx() {
        return secondHandCarEx;
    }

    public int getState() {
        return state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getStatusType() {
        return statusType;
    }

    public String getStatusTypeStr() {
        return statusTypeStr;
    }

    public String getSubject() {
        return subject;
    }

    public String getTax() {
        return tax;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public TaxiExInfo getTaxiEx() {
        return taxiEx;
    }

    public String getTitle() {
        return title;
    }

    public TrainExInfo getTrainEx() {
        return trainEx;
    }

    public String getType() {
        return type;
    }

    public String getTypeColor() {
        return typeColor;
    }

    public String getTypeText() {
        return typeText;
    }

    public List<VerifyLogInfo> getVerifyLogDTOList() {
        return verifyLogDTOList;
    }

    public boolean isAuditResource() {
        return auditResource;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    /**
     * The JavaBeans getter for the field isSelect. The "is" prefix is applied to the property name
     * "select", not repeated.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setAirEx(AirExInfo airEx) {
        this.airEx = airEx;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountTax(String amountTax) {
        this.amountTax = amountTax;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Stores the caller's list reference. Later changes the caller makes to that list show up
     * here.
     */
    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public void setAuditResource(boolean auditResource) {
        this.auditResource = auditResource;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public void setAuditStateStr(String auditStateStr) {
        this.auditStateStr = auditStateStr;
    }

    public void setBillingDate(String billingDate) {
        this.billingDate = billingDate;
    }

    public void setBusEx(BusExInfo busEx) {
        this.busEx = busEx;
    }

    /**
     * Any int is accepted. Under the field's rule, 1 or more protects the first attachment and 0
     * or below does not; for example, 1 protects it and 0 leaves it deletable.
     */
    public void setCanDeleteFirstAttachment(int canDeleteFirstAttachment) {
        this.canDeleteFirstAttachment = canDeleteFirstAttachment;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setCustomizeRemark(String customizeRemark) {
        this.customizeRemark = customizeRemark;
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setDeductionStatus(Integer deductionStatus) {
        this.deductionStatus = deductionStatus;
    }

    public void setDrawer(String drawer) {
        this.drawer = drawer;
    }

    public void setEntryDepartmentId(String entryDepartmentId) {
        this.entryDepartmentId = entryDepartmentId;
    }

    public void setEntryDepartmentName(String entryDepartmentName) {
        this.entryDepartmentName = entryDepartmentName;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setEntryMode(String entryMode) {
        this.entryMode = entryMode;
    }

    public void setEntryModeStr(String entryModeStr) {
        this.entryModeStr = entryModeStr;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public void setEntryStatus(String entryStatus) {
        this.entryStatus = entryStatus;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFormDTOList(List<FormDataJsonBean> formDTOList) {
        this.formDTOList = formDTOList;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceBillCategoryId(String invoiceBillCategoryId) {
        this.invoiceBillCategoryId = invoiceBillCategoryId;
    }

    public void setInvoiceBillCategoryName(String invoiceBillCategoryName) {
        this.invoiceBillCategoryName = invoiceBillCategoryName;
    }

    public void setInvoiceBillDTO(BillTypeInfo invoiceBillDTO) {
        this.invoiceBillDTO = invoiceBillDTO;
    }

    public void setInvoiceBillProjectId(String invoiceBillProjectId) {
        this.invoiceBillProjectId = invoiceBillProjectId;
    }

    public void setInvoiceBillProjectName(String invoiceBillProjectName) {
        this.invoiceBillProjectName = invoiceBillProjectName;
    }

    /**
     * Replaces the list wholesale, so passing null removes the non-null guarantee that the
     * initializer gave items.
     */
    public void setItems(List<InvoiceItem> items) {
        this.items = items;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLinkOrderNo(String linkOrderNo) {
        this.linkOrderNo = linkOrderNo;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public void setLogs(List<LogcatInfo> logs) {
        this.logs = logs;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public void setMachineEx(MachineExInfo machineEx) {
        this.machineEx = machineEx;
    }

    public void setMotorVehicleEx(MotorVehicleExInfo motorVehicleEx) {
        this.motorVehicleEx = motorVehicleEx;
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOcr(String ocr) {
        this.ocr = ocr;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setPurchaserAddressPhone(String purchaserAddressPhone) {
        this.purchaserAddressPhone = purchaserAddressPhone;
    }

    public void setPurchaserBank(String purchaserBank) {
        this.purchaserBank = purchaserBank;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReportAmount(String reportAmount) {
        this.reportAmount = reportAmount;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public void setRoadTollEx(RoadTollExInfo roadTollEx) {
        this.roadTollEx = roadTollEx;
    }

    public void setSalesAddressPhone(String salesAddressPhone) {
        this.salesAddressPhone = salesAddressPhone;
    }

    public void setSalesBank(String salesBank) {
        this.salesBank = salesBank;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public void setSalesTaxNo(String salesTaxNo) {
        this.salesTaxNo = salesTaxNo;
    }

    public void setSecondHandCarEx(SecondHandCarExInfo secondHandCarEx) {
        this.secondHandCarEx = secondHandCarEx;
    }

    /**
     * Writes the field without "this." because the parameter is named select, so there is no
     * shadowing.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public void setStatusTypeStr(String statusTypeStr) {
        this.statusTypeStr = statusTypeStr;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public void setTaxiEx(TaxiExInfo taxiEx) {
        this.taxiEx = taxiEx;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrainEx(TrainExInfo trainEx) {
        this.trainEx = trainEx;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeColor(String typeColor) {
        this.typeColor = typeColor;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setVerifyLogDTOList(List<VerifyLogInfo> verifyLogDTOList) {
        this.verifyLogDTOList = verifyLogDTOList;
    }
}
