/*
 * Gson target for one package; fields are read only through getters.
 */
package com.fendanix.net.bean;

/**
 * A package of card/getCardList: money and today are the grid texts, new_money the price paid,
 * months and days the time it adds.
 */
public class SetmealBean {

    private String id;
    private String money;
    private String today;
    /**
     * The only numeric field, so price arithmetic can use it directly; as a primitive it reads 0.0
     * when the answer lacks it.
     */
    private double new_money;
    private String months;
    private String days;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getToday() {
        return today;
    }

    public double getNew_money() {
        return new_money;
    }

    public String getMonths() {
        return months;
    }

    public String getDays() {
        return days;
    }
}
