/*
 * Binds charge records to list rows by copying the creation time, pay type, amount and status of
 * each record into four text views. Two private helpers map status and pay type code strings to
 * display names.
 */
package com.fendanix.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendanix.R;
import com.fendanix.net.bean.MyCharge;

import java.util.List;

public class MyChargeAdapter extends BaseQuickAdapter<MyCharge,MyChargeAdapter.ViewHolder> {

    public MyChargeAdapter(int layoutResId, List<MyCharge> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, MyCharge item) {
        helper.setText(R.id.charge_time,item.getCreate_time());
        helper.setText(R.id.charge_status,item.getPay_type());
        // Concatenating with an empty string turns the amount into text before it is bound.
        helper.setText(R.id.charge_money,""+item.getMoney());
        helper.setText(R.id.charge_result,item.getStatus());

    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);

        }
    }
    /**
     * Maps "0", "1" and "2" to failed, succeeded and refunding. Any other code gives an empty
     * string, and a null code throws NullPointerException from the string switch.
     */
    private String getStatusName(String status){
        String statusName="";
        switch (status){
            case "0" :
                statusName="支付失败";
                break;
            case "1" :
                statusName="支付成功";
                break;
            case "2" :
                statusName="退款中";
                break;

        }
        return statusName;
    }
    /**
     * Maps codes "1", "2" and "3" to three payment method names. Other codes give an empty string,
     * and null throws as in getStatusName.
     */
    private String getPaytypeName(String paytype){
        String paytypeName="";
        switch (paytype){
            case "1" :
                paytypeName="话费代扣";
                break;
            case "2" :
                paytypeName="支付宝";
                break;
            case "3" :
                paytypeName="微信支付";
                break;

        }
        return paytypeName;
    }
}
