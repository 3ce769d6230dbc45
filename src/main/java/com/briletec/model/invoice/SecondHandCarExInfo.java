package com.briletec.model.invoice;

import java.io.Serializable;

/**
 * 二手车发票
 */
public class SecondHandCarExInfo implements Serializable {
    /**
     * Held by InvoiceInfo.secondHandCarEx, so this class must stay Serializable. All fields are
     * Strings, kept with no format checks.
     */
    private String auctionAddress;// 拍卖单位地址
    private String auctionBank;// 拍卖单位银行账号
    private String auctionPhone;// 拍卖单位电话
    private String auctionTaxNo;// 拍卖单位纳税人识别号
        private String carNumber;// 车牌号码或车牌号牌
    private String carType;// 车牌类型
    private String dmv;// 二手车注册登记证书
    private String frameNumber;// 车架号
    private String makeType;// 厂牌型号
    private String marketAddress;// 二手车市场地址
    private String marketBank;// 二手车市场银行账号
    private String marketPhone;// 二手车市场电话
    private String marketTaxNo;// 二手车市场纳税人识别号
    private String purchaserPhone;// 购买方电话
    private String registrationNumber;// 登记证号码
    private String salesPhone;// 销售方电话
}
