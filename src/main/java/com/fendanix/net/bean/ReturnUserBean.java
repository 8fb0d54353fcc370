/*
 * Gson fills every field by name, and all of them are strings, numbers and dates such as
 * surplus_day and due_date included. Only nickname, email, password, age, sex and invite_code have
 * setters, so those are the values a profile edit can change on the object. The setters touch only
 * this object.
 */
package com.fendanix.net.bean;

/**
 * The signed-in member as the server returns it and SaveUserUtils keeps it. userID is the
 * member's own invite code, invite_code the one entered.
 */
public class ReturnUserBean {

    private String id;
    private String token;
    private String username;
    private String nickname;
    private String mobile;
    private String email;
    /**
     * Held as the server returned it; UserInfoActivity passes it on as the current value when the
     * password row is tapped.
     */
    private String password;
    private String age;
    private String sex;
    private String userID;
    private String invite_code;
    /**
     * These are strings, so callers parse them before any arithmetic or date comparison.
     */
    private String surplus_day;
    private String due_date;
    private String try_quality;
    private String user_type;
    private String vpn_username;
    private String vpn_password;
    private String config_text;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserID() {
        return userID;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getSurplus_day() {
        return surplus_day;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getTry_quality() {
        return try_quality;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getVpn_username() {
        return vpn_username;
    }

    public String getVpn_password() {
        return vpn_password;
    }

    public String getConfig_text() {
        return config_text;
    }
}
