/*
 * Describes one field of a configurable form as a node in a tree. The private properties hold the
 * field's definition, such as type, formate, max, required, placeholder, option list and unit,
 * along with its current value, while conf holds the child field beans nested under it. The public
 * fields annotated @Expose(deserialize = false) hold per-row working state, such as positions,
 * group counters, refresh codes and untyped Object handles, that other code assigns directly. Gson
 * honours those annotations only when built with excludeFieldsWithoutExposeAnnotation, and then
 * writes these fields out but skips them when reading. value() and value2() turn the untyped value
 * into display text.
 */
package com.briletec.model;

import com.google.gson.annotations.Expose;
import com.briletec.model.invoice.ValueInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cloneable lets Object.clone make a shallow field-by-field copy instead of throwing
 * CloneNotSupportedException. Such a copy shares the hint and mark arrays, the conf and items
 * lists and the value object with its source, so a change made through one shows in both.
 */
public class FormDataJsonBean implements Serializable,Cloneable {

    /**
     * 子集需要日期和标签公用的footer
     */
    @Expose(deserialize = false)
    public int footerType;//0:数字+标签 1：标签+日期
    /**
     * Typed as Object, like quickAdapter and data, so this bean compiles without any view or
     * adapter class; whoever reads it back must cast it to the type that was stored.
     */
    @Expose(deserialize = false)
    public Object footerView;//弹窗对象
    /**
     * 第几个元素
     */
    @Expose(deserialize = false)
    public int frist;
    /**
     * 点击的开始和结束时间
     */
    @Expose(deserialize = false)
    public long startDa;
    @Expose(deserialize = false)
    public long endDa;
    @Expose(deserialize = false)
    public Object quickAdapter;//适配器对象
    @Expose(deserialize = false)
    public boolean check5 = false;
    @Expose(deserialize = false)
    public boolean fristFill = true;//默认字段不置灰
    @Expose(deserialize = false)
    public String[] hint = new String[]{"", "", "", ""};//输入框提示信息
    @Expose(deserialize = false)
    public int inputStatus = 0;//0：正常  1：自定义字段其余隐藏 2 ：自定义字段其余显示
    @Expose(deserialize = false)
    public boolean listModel = false;
    @Expose(deserialize = false)
    public double maxInput = -1;
    @Expose(deserialize = false)
    public boolean lastLine = true;
    @Expose(deserialize = false)
    public boolean isAdd = false;
    @Expose(deserialize = false)
    public int refreshItem = 0;//0：无刷新变化 1：整体刷新 2：当前行元素改变
    @Expose(deserialize = false)
    public int select;//是否有当前行元素改变
    @Expose(deserialize = false)
    public boolean custom = false;//是否可自定义
    @Expose(deserialize = false)
    public String[] mark = new String[]{"", "", "", ""};//用于记录fname名称下的type和tpmvalue
    @Expose(deserialize = false)
    public int realLocation;//第几位
    @Expose(deserialize = false)
    public int calcLocation;//公式第几位
    /**
     * Starts at -1, as does dataLocation, whereas realLocation and calcLocation start at Java's
     * default 0.
     */
    @Expose(deserialize = false)
    public int countLocation = -1;//计数器第几位
    @Expose(deserialize = false)
    public int dataLocation = -1;//数据需要复制的第几位
    @Expose(deserialize = false)
    public boolean parentHide = false;
    /**
     * groupIndex内组第几个元素
     * gorupSize 整组元素多少个
     * isDelete 是否可删除
     */
    @Expose(deserialize = false)
    public int groupIndex = 0;
    @Expose(deserialize = false)
    public int groupSize = 0;
    @Expose(deserialize = false)
    public boolean isDelete = true;
    @Expose(deserialize = false)
    public boolean isEnableChange = false;

    private String subtype;
    private boolean showWeek;//是否显示星期
    private String id;
    private int max;//限制输入长度
    private int second_button;//添加按钮
    private String keyName;
    private Object data;
    private int first_button;
    private boolean hide;
    private String placeholder;
    private String tpmvalue;//取最底层的可以显示文字大小
    private boolean isInput = true;
    private String btn;//添加的值
    private boolean hideBtn;
    private int index;
    private int intCount;//所需计数      这在fname
    private int editMode;
    private boolean required;
    private String formate;//dateTime用：{"yearMonth","date","datetime","time"}
    private String type;//组件
    private String text;
    /**
     * Untyped so that one bean can carry any kind of answer. What a JSON parser places here
     * depends on the JSON value, and value() and value2() use only its String.valueOf form.
     */
    private Object value;
    private String unit;
    private Object list;//选项内容
    /**
     * Null until setConf is called. The getter returns this same list, so adding or removing
     * through it changes this bean's children directly.
     */
    private List<FormDataJsonBean> conf;//每个布局里面包含的字段对象
    private String countMode;//计算规则
    private String countText;//多选的提示语句
    private String startText;
    private String endText;
    private long endAt;//最高点
    private long startAt;
    private boolean isPrint;//是否打印
    private boolean isApproval;//审批详情是否可填
    private boolean noViewDetail;//title可以展示
    private boolean hasTravelDiff;//是否有差旅和原审批单差异
    private boolean hasApprovalEditLogs;//是否有审批中编辑发票
    private boolean approvalEdit;//是否对审核修改
    /**
     * Starts as an empty ArrayList, so getItems returns a non-null list until setItems is given
     * null. The getter hands out the live list, not a copy.
     */
    private List<ValueInfo> items = new ArrayList<>();
    private boolean autorekontime;//行程自动计算时间
    private boolean disable;//多选组件是否置灰
    private boolean needHandle;//自定义字段，数字156
    private boolean withAmPm;

    @Override
    public String toString() {
        // Builds the text by concatenation. conf is printed by List.toString, which calls this
        // method on every child bean, and dataEvent is printed by SelectDataEvent.toString, so the
        // output grows with the depth of the field tree.
        return "FormDataJsonBean{" +
                ", check5=" + check5 +
                ", fristFill=" + fristFill +
                ", hint=" + Arrays.toString(hint) +
                ", inputStatus=" + inputStatus +
                ", listModel=" + listModel +
                ", maxInput=" + maxInput +
                ", lastLine=" + lastLine +
                ", isAdd=" + isAdd +
                ", frist=" + frist +
                ", startDa=" + startDa +
                ", endDa=" + endDa +
                ", quickAdapter=" + quickAdapter +
                ", footerView=" + footerView +
                ", footerType=" + footerType +
                ", dataEvent=" + dataEvent +
                ", refreshItem=" + refreshItem +
                ", select=" + select +
                ", custom=" + custom +
                ", mark=" + Arrays.toString(mark) +
                ", realLocation=" + realLocation +
                ", calcLocation=" + calcLocation +
                ", countLocation=" + countLocation +
                ", dataLocation=" + dataLocation +
                ", parentHide=" + parentHide +
                ", groupIndex=" + groupIndex +
                ", groupSize=" + groupSize +
                ", isDelete=" + isDelete +
                ", isEnableChange=" + isEnableChange +
                ", first_button=" + first_button +
                ", hide=" + hide +
                ", index=" + index +
                ", subtype='" + subtype + '\'' +
                ", keyName='" + keyName + '\'' +
                ", id='" + id + '\'' +
                ", placeholder='" + placeholder + '\'' +
                ", text='" + text + '\'' +
                ", isPrint=" + isPrint +
                ", type='" + type + '\'' +
                ", required=" + required +
                ", value=" + value +
                ", list=" + list +
                ", max=" + max +
                ", intCount=" + intCount +
                ", conf=" + conf +
                ", btn='" + btn + '\'' +
                ", hideBtn=" + hideBtn +
                ", isApproval=" + isApproval +
                ", startAt=" + startAt +
                ", endAt=" + endAt +
                ", startText='" + startText + '\'' +
                ", endText='" + endText + '\'' +
                ", countText='" + countText + '\'' +
                ", autorekontime=" + autorekontime +
                ", showWeek=" + showWeek +
                ", formate='" + formate + '\'' +
                ", isInput=" + isInput +
                ", data=" + data +
                ", needHandle=" + needHandle +
                ", withAmPm=" + withAmPm +
                ", tpmvalue='" + tpmvalue + '\'' +
                ", unit='" + unit + '\'' +
                ", disable=" + disable +
                ", second_button=" + second_button +
                ", noViewDetail=" + noViewDetail +
                ", hasTravelDiff=" + hasTravelDiff +
                ", hasApprovalEditLogs=" + hasApprovalEditLogs +
                ", approvalEdit=" + approvalEdit +
                ", countMode='" + countMode + '\'' +
                '}';
    }

    /**
     * Returns 0 whatever this bean holds, so every instance reports the same item type.
     */
    public int getItemType() {
        return 0;
    }


    /**
     * Null becomes an empty string and anything else its String.valueOf text. For example, with
     * Gson's default number handling a JSON 3 is stored as Double 3.0, so this returns "3.0".
     */
    public String value2() {
        if (value == null)
            return "";
        return String.valueOf(value);
    }

    /**
     * Gives display text in which both null and a value that prints as empty become the
     * placeholder 无, so a caller cannot tell those two cases apart. Whitespace is not trimmed, so
     * " " comes back unchanged, and 0 comes back as "0".
     */
    public String value() {
        if (value == null)
            return "无";
        // Compares the printed form rather than the object, so any value whose toString is empty
        // counts as blank, not only an empty String.
        if (String.valueOf(value).equals(""))
            return "无";
        return String.valueOf(value);
    }

    /**
     * Declared among the methods but handled like the public state fields at the top: it is
     * excluded from deserialization and, having no setter, is assigned directly.
     */
    @Expose(deserialize = false)
    public SelectDataEvent dataEvent;


    public int getSecond_button() {
        return second_button;
    }

    public void setSecond_button(int second_button) {
        this.second_button = second_button;
    }

    public boolean isNeedHandle() {
        return needHandle;
    }

    public void setNeedHandle(boolean needHandle) {
        this.needHandle = needHandle;
    }

    public boolean isWithAmPm() {
        return withAmPm;
    }

    public void setWithAmPm(boolean withAmPm) {
        this.withAmPm = withAmPm;
    }

    public boolean isAutorekontime() {
        return autorekontime;
    }

    public void setAutorekontime(boolean autorekontime) {
        this.autorekontime = autorekontime;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public List<ValueInfo> getItems() {
        return items;
    }

    public void setItems(List<ValueInfo> items) {
        // Replaces the list reference; passing null undoes the empty-list default set at
        // construction.
        this.items = items;
    }

    public int getRealLocation() {
        return realLocation;
    }

    public void setRealLocation(int realLocation) {
        this.realLocation = realLocation;
    }


    public int getCountLocation() {
        return countLocation;
    }

    public void setCountLocation(int countLocation) {
        this.countLocation = countLocation;
    }

    public boolean isParentHide() {
        return parentHide;
    }

    public void setParentHide(boolean parentHide) {
        this.parentHide = parentHide;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isIsPrint() {
        return isPrint;
    }

    public void setIsPrint(boolean print) {
        this.isPrint = print;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Stores the reference as given; a null here makes value() return 无 and value2() return an
     * empty string.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getIntCount() {
        return intCount;
    }

    public void setIntCount(int intCount) {
        this.intCount = intCount;
    }

    public List<FormDataJsonBean> getConf() {
        return conf;
    }

    public void setConf(List<FormDataJsonBean> conf) {
        this.conf = conf;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public boolean isHideBtn() {
        return hideBtn;
    }

    public void setHideBtn(boolean hideBtn) {
        this.hideBtn = hideBtn;
    }

    public boolean isIsApproval() {
        return isApproval;
    }

    public void setIsApproval(boolean approval) {
        isApproval = approval;
    }

    public long getStartAt() {
        return startAt;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public long getEndAt() {
        return endAt;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public String getFormate() {
        return formate;
    }

    public void setFormate(String formate) {
        this.formate = formate;
    }

    public String getCountMode() {
        return countMode;
    }

    public void setCountMode(String countMode) {
        this.countMode = countMode;
    }

    public boolean isShowWeek() {
        return showWeek;
    }

    public void setShowWeek(boolean showWeek) {
        this.showWeek = showWeek;
    }

    public String getStartText() {
        return startText;
    }

    public void setStartText(String startText) {
        this.startText = startText;
    }

    public String getEndText() {
        return endText;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public String getCountText() {
        return countText;
    }

    public void setCountText(String countText) {
        this.countText = countText;
    }

    public boolean isIsInput() {
        return isInput;
    }

    public void setIsInput(boolean input) {
        isInput = input;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getFirst_button() {
        return first_button;
    }

    public void setFirst_button(int first_button) {
        this.first_button = first_button;
    }


    public int getEditMode() {
        return editMode;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public String getTpmvalue() {
        return tpmvalue;
    }

    public void setTpmvalue(String tpmvalue) {
        this.tpmvalue = tpmvalue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public int getCalcLocation() {
        return calcLocation;
    }

    public void setCalcLocation(int calcLocation) {
        this.calcLocation = calcLocation;
    }

    public boolean isHasTravelDiff() {
        return hasTravelDiff;
    }

    public void setHasTravelDiff(boolean hasTravelDiff) {
        this.hasTravelDiff = hasTravelDiff;
    }

    public boolean isHasApprovalEditLogs() {
        return hasApprovalEditLogs;
    }

    public void setHasApprovalEditLogs(boolean hasApprovalEditLogs) {
        this.hasApprovalEditLogs = hasApprovalEditLogs;
    }

    public boolean isApprovalEdit() {
        return approvalEdit;
    }

    public void setApprovalEdit(boolean approvalEdit) {
        this.approvalEdit = approvalEdit;
    }

}
