package com.briletec.model.home;

/**
 * 首页item类型
 */
public class TitleItemInfo{
}
