package com.fendanix.net.bean;

/**
 * Answer of the old sendSms call; it carries no field that is read.
 */
public class SmsBean {

}
