/*
 * Gson fills the nested Message; when the answer has no message key, getMessage returns null, so
 * check it before calling getRequrl.
 */
package com.fendanix.net.bean;

/**
 * Answer of pay/iread: message.requrl is the phone-bill payment page.
 */
public class AdvancePay {

    private Message message;

    public Message getMessage() {
        return message;
    }

    public static class Message {

        private String requrl;

        public String getRequrl() {
            return requrl;
        }
    }
}
