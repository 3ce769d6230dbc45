/*
 * Builds the list of form fields for one invoice type, fills it from a nested values map, and
 * writes edited field values back into such a map. buildFields picks a fixed template of InputItem
 * objects from the app flag, then expandArrays binds each item through bindValue and resolveValue.
 * Binding replaces each array's template children with one bound child per data element, and
 * expandArrays then flattens plain arrays into the top-level list. Keys are dot-separated paths
 * into nested maps. fillValues walks the same items back, with fillValue and elementAt recreating
 * nested maps and list elements as needed.
 */
package invoice.form.parse;

import android.text.TextUtils;

import com.blankj.utilcode.utils.LogUtils;

import lib.common.business.app.config.AppFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生成表单 填充表单数据
 */
public class InvoiceFormBuilder {

    public static Map<String, String> labels;
    /**
     * Appends the items in order to the caller's list, which must be resizable. A null list is
     * ignored rather than created, so the items passed with it are dropped.
     */
    public static void appendItems(List<InputItem> list, InputItem... itemInfo) {
        if (list == null) {
            return;
        }
        list.addAll(new ArrayList<>(Arrays.asList(itemInfo)));
    }

    /**
     * Arrays.asList alone gives a fixed-size list. expandArrays later removes and inserts entries
     * in place, and appendItems adds to it, so the items are copied into an ArrayList.
     */
    private static List<InputItem> asArrayList(InputItem... itemInfo) {
        return new ArrayList<>(Arrays.asList(itemInfo));
    }

    /**
     * Works on the given list in place and returns that same list, so a null list comes back as
     * null. A null values map leaves every item unbound, but arrays are still expanded and empty
     * array-objects still dropped.
     */
    private static List<InputItem> expandArrays(List<InputItem> list, Map values) {
        if (list == null) {
            return list;
        }
        // Binding must come first. bindValue is what replaces an array's template children with
        // one bound child per data element, and the expansion below works on those bound children.
        for (InputItem itemInfo : list) {
            bindValue(itemInfo, values);
        }

        // 数组项被替换为其子项, 子项继承数组的 tag、key 和类型
        for (int i = 0; i < list.size(); ) {
            // The index is advanced by hand because entries are removed and inserted while
            // iterating.
            InputItem itemInfo = list.get(i);
            if (itemInfo.getItemType() == InputItem.ItemType.TYPE_ARRAY) {
                // The array item is taken out, and its children are inserted from position i
                // onward. i moves with each insert so they keep their order; an array at position
                // 5 with three bound children ends up as entries 5, 6 and 7.
                itemInfo = list.remove(i);
                List<InputItem> items = itemInfo.getItems();
                if (items != null) {
                    for (int item = 0; item < items.size(); i++, item++) {
                        InputItem clone = items.get(item);
                        clone.setTag(itemInfo.getTag());
                        clone.setKey(itemInfo.getKey());
                        // The index is the child's position within the array. fillValue passes it
                        // to elementAt, so the child writes back into the matching element of the
                        // data list.
                        clone.setIndex(item);
                        // Each child takes the array's type, so fillValue later treats it as one
                        // indexed list element rather than as a plain object.
                        clone.setItemType(itemInfo.getItemType());
                        list.add(i, clone);
                    }
                }
            }

            // An array-object stays as one item. It is dropped only when it has no children, which
            // after binding means the list under its key was empty. A missing list leaves the
            // template children in place, so the item is kept. Example: items = [] gives zero
            // children and removal; no items key keeps the header and row template.
            if (itemInfo.getItemType() == InputItem.ItemType.TYPE_ARRAY_OBJECT
                    && (itemInfo.getItems() == null || itemInfo.getItems().isEmpty())) {
                list.remove(i);
                // i is not advanced, because the removal has shifted the next item into position
                // i.
                continue;
            }
            i++;
        }
        return list;
    }


    /**
     * Returns a newly built field list for the flag, bound against values. It differs from
     * buildOutputFields only in the boolean it passes on.
     */
    public static List<InputItem> buildInputFields(String appFlags, final Map<String, Object> values) {
        return buildFields(appFlags, values, true);
    }

    /**
     * Same template and binding as buildInputFields, with false passed as the third argument.
     */
    public static List<InputItem> buildOutputFields(String appFlags, final Map<String, Object> values) {
        return buildFields(appFlags, values, false);
    }

    /**
     * Chooses one fixed template by comparing appFlags with the AppFlags constants in turn; the
     * first match wins. A null flag returns an empty list without binding. A flag that matches no
     * branch gives an empty list that still passes through expandArrays.
     */
    public static List<InputItem> buildFields(String appFlags, final Map<String, Object> values, boolean isSub) {
        List<InputItem> list = new ArrayList<>();
        if (appFlags == null) {
            return list;
        }
        if (AppFlags.TRAIN_TICKET.equals(appFlags)) {//火车票
            // Dotted keys such as trainEx.rider are resolved as paths: rider is read inside the
            // map stored under trainEx.
            list =  asArrayList(
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "价税合计", "amountTax").setMaxLength(13).setRequired(true).setShowMoney(true).setHighlight(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "金额(不含税)", "amount").setHideView(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "税率", "taxRate").setHideView(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "税额", "tax").setHideView(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票号码", "number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "开票日期", "billingDate").setHint("请选择开票日期").setLine(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_HM, "乘车时间", "trainEx.certainTime"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "乘车人姓名", "trainEx.rider"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "身份证", "trainEx.userIdCard"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "车次", "trainEx.number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "座位席别", "trainEx.seatLevel"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "始发站", "trainEx.startStation"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "终点站", "trainEx.destination")
            );
        } else if (AppFlags.GENERAL_VAT.equals(appFlags)
                || AppFlags.ELECTRONIC_VAT.equals(appFlags)
                || AppFlags.ROLL_VAT.equals(appFlags)
                || AppFlags.PAPER_VAT.equals(appFlags)
                || AppFlags.VAT_UNIT_PRICE.equals(appFlags)
                || AppFlags.VAT_OTHER.equals(appFlags)
                ) {//增值税发票
            // All six VAT flags share these header fields. Only the columns of the detail list
            // appended below depend on whether the flag is VAT_UNIT_PRICE.
            list = asArrayList(
                    new InputItem("金额(不含税)", "amount").setShowMoney(true),
                    new InputItem("税额", "tax").setShowMoney(true),
                    new InputItem("价税合计", "amountTax").setLine(true).setShowMoney(true).setHighlight(true),
                    new InputItem("发票代码", "code"),
                    new InputItem("发票号码", "number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "开票日期", "billingDate").setHint("请选择开票日期").setEnable(false),
                    new InputItem("校验码", "checkCode").setLine(true),
                    new InputItem("购买方", "purchaserName"),
                    new InputItem("纳税人识别号", "purchaserTaxNo"),
                    new InputItem("地址、电话", "purchaserAddressPhone"),
                    new InputItem("开户行及账号", "purchaserBank").setLine(true),
                    new InputItem("销售方", "salesName"),
                    new InputItem("纳税人识别号", "salesTaxNo"),
                    new InputItem("地址、电话", "salesAddressPhone"),
                    new InputItem("开户行及账号", "salesBank"),
                    new InputItem("备注", "remark").setLine(true)
            );
            if (AppFlags.VAT_UNIT_PRICE.equals(appFlags)) {
                // Each row shows item, unit price, quantity and amount. The header object is
                // marked single, so bindValue keeps it only once: with three elements under items,
                // the array-object ends up with four children, the header and three rows.
                appendItems(list,
                        InputItem.createArrayObject("查看明细", "items"
                                , InputItem.createObject(null, null,
                                        new InputItem().setValue("项目"),
                                        new InputItem().setValue("单价"),
                                        new InputItem().setValue("数量"),
                                        new InputItem().setValue("金额")
                                ).setSingle(true),
                                InputItem.createObject("", null,
                                        new InputItem("", "commodityName"),
                                        new InputItem("", "unitPrice"),
                                        new InputItem("", "quantity"),
                                        new InputItem("", "amount")
                                )).setTag("VATinvoice")
                );
            } else {
                // Other VAT types read commodityName, amount, taxRate and tax from each element of
                // the same items list, under the same VATinvoice tag.
                appendItems(list,
                        InputItem.createArrayObject("查看明细", "items"
                                , InputItem.createObject(null, null,
                                        new InputItem().setValue("项目名称"),
                                        new InputItem().setValue("金额"),
                                        new InputItem().setValue("税率(%)"),
                                        new InputItem().setValue("税额")
                                ).setSingle(true),
                                InputItem.createObject("", null,
                                        new InputItem("", "commodityName"),
                                        new InputItem("", "amount"),
                                        new InputItem("", "taxRate"),
                                        new InputItem("", "tax")
                                )).setTag("VATinvoice")
                );
            }
        } else if (AppFlags.VAT_DETAIL.equals(appFlags)) {
            // Same fields as the shared VAT branch, but each is given an explicit input type:
            // double for money, English for codes and numbers, and text for names and addresses.
            list = asArrayList(
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "金额(不含税)", "amount").setShowMoney(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "税额", "tax").setShowMoney(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "价税合计", "amountTax").setLine(true).setShowMoney(true).setHighlight(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票代码", "code"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票号码", "number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "开票日期", "billingDate").setHint("请选择开票日期"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "校验码", "checkCode").setLine(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "购买方", "purchaserName"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "纳税人识别号", "purchaserTaxNo"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "地址、电话", "purchaserAddressPhone"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "开户行及账号", "purchaserBank").setLine(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "销售方", "salesName"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "纳税人识别号", "salesTaxNo"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "地址、电话", "salesAddressPhone"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "开户行及账号", "salesBank"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "备注", "remark").setLine(true)
            );
            if (AppFlags.VAT_UNIT_PRICE.equals(appFlags)) {
                appendItems(list,
                        InputItem.createArrayObject("查看明细", "items"
                                , InputItem.createObject(null, null,
                                        new InputItem().setValue("项目"),
                                        new InputItem().setValue("单价"),
                                        new InputItem().setValue("数量"),
                                        new InputItem().setValue("金额")
                                ).setSingle(true),
                                InputItem.createObject("", null,
                                        new InputItem("", "commodityName"),
                                        new InputItem("", "unitPrice"),
                                        new InputItem("", "quantity"),
                                        new InputItem("", "amount")
                                )).setTag("VATinvoice")
                );
            } else {
                // Rows read commodityName, amount, taxRate and tax from each element of the items
                // list, headed by a single header object.
                appendItems(list,
                        InputItem.createArrayObject("查看明细", "items"
                                , InputItem.createObject(null, null,
                                        new InputItem().setValue("项目名称"),
                                        new InputItem().setValue("金额"),
                                        new InputItem().setValue("税率(%)"),
                                        new InputItem().setValue("税额")
                                ).setSingle(true),
                                InputItem.createObject("", null,
                                        new InputItem("", "commodityName"),
                                        new InputItem("", "amount"),
                                        new InputItem("", "taxRate"),
                                        new InputItem("", "tax")
                                )).setTag("VATinvoice")
                );
            }
        } else if (AppFlags.BUS_TICKET.equals(appFlags)) {//汽车票
            // Bus-specific fields live in the nested busEx map, while the total, code, number and
            // date are top-level keys.
            list = asArrayList(
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "价税合计", "amountTax").setMaxLength(13).setRequired(true).setShowMoney(true).setHighlight(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "金额(不含税)", "amount").setHideView(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "税率", "taxRate").setHideView(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "税额", "tax").setHideView(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票代码", "code"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票号码", "number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "开票日期", "billingDate").setHint("请选择开票日期").setLine(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_HM, "时间", "busEx.certainTime"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "出发车站", "busEx.startStation"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "到达车站", "busEx.destination"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "姓名", "busEx.rider"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "身份证", "busEx.userIdCard")
            );
        } else if (AppFlags.TAXI_TICKET.equals(appFlags)) {//出租车票
            // Unlike the train and bus templates, no hidden amount, tax rate or tax fields are
            // built here. area is read from the top level, and the rest from taxiEx.
            list = asArrayList(
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "价税合计", "amountTax").setMaxLength(13).setRequired(true).setShowMoney(true).setHighlight(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票代码", "code"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票号码", "number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "开票日期", "billingDate").setHint("请选择开票日期").setLine(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "车牌号", "taxiEx.carNumber"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "里程", "taxiEx.mileage"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_HM, "上车时间", "taxiEx.upTime"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_HM, "下车时间", "taxiEx.downTime"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "发票所在地", "area")
            );
        } else if (AppFlags.AIR_TICKET.equals(appFlags)) {//航空运输电子行程单
            // The itinerary object's children use keys relative to one itinerary, because
            // bindValue binds each clone against a single element of the airEx.itineraries list.
            // The fee object's children carry full airEx paths instead, since an object without a
            // key binds its children against the map it was given.
            list = asArrayList(
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "价税合计", "amountTax").setMaxLength(13).setRequired(true).setShowMoney(true).setHighlight(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "金额(不含税)", "amount").setHideView(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "税率", "taxRate").setHideView(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "税额", "tax").setHideView(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "电子客票号码", "number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "验证码", "airEx.verificationCode"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "开票日期", "billingDate").setHint("请选择开票日期").setLine(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "乘客姓名", "airEx.name"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "身份证号", "airEx.idCard"),

                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "销售单位代号", "airEx.salesCode"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "填开单位", "airEx.unit"),

                    InputItem.createArray("", "airEx.itineraries"
                            , InputItem.createObject("", null,
                                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "出发站", "startStation"),
                                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "到达站", "destination"),
                                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "航班号", "number"),
                                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "乘机日期", "certainDate"),
                                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_HM, "乘机时间", "certainTime"),
                                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "座位等级", "seatLevel")
                            )).setTag("AirInvoice"),
                    InputItem.createObject("费用明细", null,
                            new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "票价", "airEx.fare"),
                            new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "燃油附加费", "airEx.fuelSurcharges"),
                            new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "民航发展基金", "airEx.airportImprovementFee"),
                            new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "保险费", "airEx.premium"),
                            new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "总额", "airEx.total")
                    ).setTag("AirTaxInvoice")
            );
        } else if (AppFlags.ROAD_TOLL.equals(appFlags)) {//过路费
            // highwayFlag is the only field in any template built with INPUT_TYPE_TEXT_DIALOG; the
            // other toll details come from roadTollEx.
            list = asArrayList(
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "价税合计", "amountTax").setMaxLength(13).setRequired(true).setShowMoney(true).setHighlight(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票代码", "code"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票号码", "number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "开票日期", "billingDate").setHint("请选择开票日期").setLine(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_HM, "时间", "roadTollEx.time"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "车型", "roadTollEx.carType"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "入口站", "roadTollEx.entrance").setLine(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "出口站", "roadTollEx.exit"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "车牌号", "roadTollEx.carNumber"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT_DIALOG, "是否高速", "roadTollEx.highwayFlag")
            );
        } else if (AppFlags.AREA_ONLY.equals(appFlags)) {
            // The minimal paper-ticket set: total, code, number, billing date and the top-level
            // area.
            list = asArrayList(
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "价税合计", "amountTax").setMaxLength(13).setRequired(true).setShowMoney(true).setHighlight(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票代码", "code"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票号码", "number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "开票日期", "billingDate").setHint("请选择开票日期").setLine(true),

                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "发票所在地", "area")
            );
        } else if (AppFlags.VAT_CHECK.equals(appFlags)) {
            // Includes checkCode and both parties' names and tax numbers, but no detail list and
            // no hidden amount fields.
            list = asArrayList(
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "价税合计", "amountTax").setMaxLength(13).setRequired(true).setShowMoney(true).setHighlight(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票代码", "code"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票号码", "number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "校验码", "checkCode"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "开票日期", "billingDate").setHint("请选择开票日期").setLine(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "购买方", "purchaserName"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "纳税人识别号", "purchaserTaxNo"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_TEXT, "销售方", "salesName"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "纳税人识别号", "salesTaxNo")
            );
        } else if (AppFlags.MOTOR_VEHICLE.equals(appFlags)) {//机动车销售统一发票
            // Tax rate and tax are read from motorVehicleEx, while the price without tax is the
            // top-level amount key.
            list = asArrayList(
                    new InputItem("价税合计", "amountTax").setMaxLength(13).setRequired(true).setShowMoney(true).setHighlight(true),
                    new InputItem("发票代码", "code"),
                    new InputItem("发票号码", "number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "开票日期", "billingDate").setLine(true).setHint("请选择开票日期").setEnable(false),
                    new InputItem("购买方", "purchaserName"),
                    new InputItem("纳税人识别号", "purchaserTaxNo"),
                    new InputItem("销售方", "salesName"),
                    new InputItem("纳税人识别号", "salesTaxNo"),
                    new InputItem("地址、电话", "salesAddressPhone"),
                    new InputItem("开户行及账号", "salesBank").setLine(true),
                    new InputItem("税率(%)", "motorVehicleEx.taxRate"),
                    new InputItem("税额", "motorVehicleEx.tax"),
                    new InputItem("不含税价", "amount")
            );
        } else if (AppFlags.SECOND_HAND_CAR.equals(appFlags)) {//二手车销售统一发票
            // The total is labelled as a car price but is still bound to amountTax. Buyer and
            // seller addresses and phones come from secondHandCarEx.
            list = asArrayList(
                    new InputItem("车价合计", "amountTax").setMaxLength(13).setRequired(true).setShowMoney(true).setHighlight(true),
                    new InputItem("发票代码", "code"),
                    new InputItem("发票号码", "number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "开票日期", "billingDate").setHint("请选择开票日期").setLine(true).setEnable(false),
                    new InputItem("买方单位/个人", "purchaserName"),
                    new InputItem("单位代码/身份证号码", "purchaserTaxNo"),
                    new InputItem("买方单位/个人住址", "secondHandCarEx.purchaserAddress"),
                    new InputItem("买方电话", "secondHandCarEx.purchaserPhone"),
                    new InputItem("卖方单位/个人", "salesName"),
                    new InputItem("单位代码/身份证号码", "salesTaxNo"),
                    new InputItem("卖方单位/个人住址", "secondHandCarEx.salesAddress"),
                    new InputItem("卖方电话", "secondHandCarEx.salesPhone")
            );
        } else if (AppFlags.VAT_SIMPLE.equals(appFlags)) {
            // Only total, code, number and billing date; the date is the only one with no setLine
            // call.
            list = asArrayList(
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DOUBLE, "价税合计", "amountTax").setMaxLength(13).setRequired(true).setShowMoney(true).setHighlight(true),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票代码", "code"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_ENGLISH, "发票号码", "number"),
                    new InputItem(InputItem.ItemType.INPUT_TYPE_DATE_YMD, "开票日期", "billingDate").setHint("请选择开票日期")
            );
        }
        // Every branch's list, including the empty list for an unmatched flag, goes through
        // binding and expansion before it is returned.
        return expandArrays(list, values);
    }

    /**
     * Walks the item's dotted key through nested maps. For key trainEx.rider and values
     * {trainEx={rider=X}}, the first step gives the trainEx map and the second gives X. A null key
     * returns null.
     */
    private static Object resolveValue(InputItem itemInfo, Map settings) {
        Object value = settings;
        String key = itemInfo.getKey();
        if (key == null) {
            return null;
        }
        // split takes a regular expression, so the dot has to be escaped.
        String[] keys = key.split("\\.");
        for (String k : keys) {
            // A missing segment gives null, which stays null through the remaining steps. A value
            // that is not a Map is not descended into: it is carried past the remaining segments
            // and returned as it is.
            if (value instanceof Map) {
                value = ((Map) value).get(k);
            }
        }
        return value;
    }


    /**
     * Writes every item's value into map and returns that same map, changed in place. Items are
     * handled in list order, so a later item with the same key overwrites an earlier one.
     */
    public static Map fillValues(List<InputItem> list, Map map) {
        for (InputItem itemInfo : list) {
            fillValue(itemInfo, map);
        }
        return map;
    }

    public static void fillValue(InputItem itemInfo, Map map) {
        // An object's own key is not used here. Its children write into the same map, each using
        // its own key.
        if (itemInfo.getItemType() == InputItem.ItemType.TYPE_OBJECT) {
            for (InputItem info : itemInfo.getItems()) {
                fillValue(info, map);
            }
            return;
        }
        String key = itemInfo.getKey();
        // Items with a null or empty key, such as header cells that only carry preset text, write
        // nothing.
        if(TextUtils.isEmpty(key)){
            return;
        }
        String[] keys = key.split("\\.");
        Map mapTarget = map;
        // Every segment but the last gets or creates a nested HashMap, and the last segment takes
        // the value. For key trainEx.rider, the trainEx map is fetched or created under map, and
        // the value is put under rider inside it.
        for (int i=0;i<keys.length;i++) {
            String k = keys[i];
            if(i == keys.length - 1){
                if (itemInfo.getItemType() == InputItem.ItemType.TYPE_ARRAY
                        || itemInfo.getItemType() == InputItem.ItemType.TYPE_ARRAY_OBJECT) {
                    if (itemInfo.getItems() == null || itemInfo.getItems().isEmpty()) {
                        // On the last segment, continue simply ends the loop.
                        continue;
                    }
                    // Without a list under this key the rows were never bound: they are empty
                    // templates, so nothing is written back.
                    List mapList_ = (List) mapTarget.get(k);
                    if (mapList_ == null) {
                        continue;
                    }
                    if (itemInfo.getItemType() == InputItem.ItemType.TYPE_ARRAY_OBJECT) {
                        // Each row object fills its own element; single header items take no row.
                        int row = 0;
                        // With children [header (single), row, row, row], the three rows write
                        // into list elements 0, 1 and 2. elementAt creates any element that is
                        // missing.
                        for (InputItem itemInfo_ : itemInfo.getItems()) {
                            if (!itemInfo_.isSingle()) {
                                fillValue(itemInfo_, elementAt(mapList_, row++));
                            }
                        }
                    } else {
                        // An expanded array child carries its position from expandArrays, so all
                        // of its children write into that one element of the list.
                        Map mapSub = elementAt(mapList_, itemInfo.getIndex());
                        for (InputItem itemInfo_ : itemInfo.getItems()) {
                            fillValue(itemInfo_, mapSub);
                        }
                    }
                } else {
                    // The value is stored even when it is null, which replaces whatever was under
                    // the key.
                    mapTarget.put(k, itemInfo.getValue());
                }
            }else{
                // If the existing value under this segment is not a Map, the cast throws
                // ClassCastException.
                mapTarget = (Map) map.get(k);
                if(mapTarget == null){
                    mapTarget = new HashMap();
                    map.put(k, mapTarget);
                }
            }
        }
    }

    /**
     * Pads the list with empty HashMaps until the index exists, then returns the element there.
     * For a list of size 1 and index 2, two maps are added and the third element is returned.
     */
    private static Map elementAt(List list, int index) {
        while (list.size() <= index) {
            list.add(new HashMap());
        }
        return (Map) list.get(index);
    }

    /**
     * Fills the item, and its children, from map in place. With a null map the item is left as it
     * was.
     */
    private static void bindValue(InputItem itemInfo, Map<String, Object> map) {
        if (map == null) {
            return;
        }
        if (itemInfo.getItemType() == InputItem.ItemType.TYPE_OBJECT) {
            // An object with a key descends to the map at that path before binding its children.
            // Without a key, its children are bound against the same map. A missing path leaves
            // the children unbound; a value that is not a map is logged as an error and also
            // leaves them unbound.
            if (itemInfo.getKey() != null) {
                Object o = resolveValue(itemInfo, map);
                if (o == null) {
                    return;
                } else if (!(o instanceof Map)) {
                    LogUtils.e("配置了一个非对象类型");
                    return;
                }
                map = (Map) o;
            }
            for (InputItem itemInfo_ : itemInfo.getItems()) {
                bindValue(itemInfo_, map);
            }
            return;
        }

        if (itemInfo.getItemType() == InputItem.ItemType.TYPE_ARRAY
                || itemInfo.getItemType() == InputItem.ItemType.TYPE_ARRAY_OBJECT) {
            // The value at the key is cast to List. If nothing is there, the template children
            // stay, and expandArrays then keeps the item.
            List mapList = (List) resolveValue(itemInfo, map);
            if (mapList == null) {
                return;
            }

            List<InputItem> items = itemInfo.getItems();

            List<InputItem> arr = new ArrayList();
            // 标记为 single 的子项只在第一条数据中出现一次
            boolean isSingle = false;
            // One flag serves all template items and all elements, so only the first single item
            // met is kept, bound to the first element. With one header and three elements the
            // result is header, row, row, row. An empty list gives no children at all.
            for (Object map_ : mapList) {
                for (InputItem item : items) {
                    if (item.isSingle()) {
                        if (!isSingle) {
                            isSingle = true;
                        } else {
                            continue;
                        }
                    }
                    // Each element gets its own clone of every template item. The element is cast
                    // to Map, so an element that is not a map throws.
                    InputItem cloneInfo = item.clone();
                    bindValue(cloneInfo, (Map) map_);
                    arr.add(cloneInfo);
                }
            }

            // The template is replaced by the bound children. expandArrays and fillValue both read
            // these bound children.
            itemInfo.setItems(arr);
        } else {
            // An item without a key keeps whatever value it was given, such as header text set
            // with setValue.
            if (TextUtils.isEmpty(itemInfo.getKey())) {
                return;
            }
            // A path that is missing from the map sets the value to null, replacing any value the
            // item had.
            itemInfo.setValue(resolveValue(itemInfo, map));
        }
    }
}
