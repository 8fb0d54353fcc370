package com.fendanix.net.bean;

/**
 * Answer of the old WechatPay call; it carries no field that is read.
 */
public class WxPayResult {

}
