/*
 * Shows payment packages as a selectable list in which the single row at checkedpos is drawn as
 * checked. The adapter keeps the selected position and the pay type: doAddChecked changes them and
 * can redraw every row, and convert works out each row's colors, checkbox background and enabled
 * state from those two values.
 */
package com.fendanix.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendanix.R;
import com.fendanix.net.bean.SetmealBean;

import java.util.List;

/**
 * 支付首页的套餐适配器
 * */
public class SetMealAdapter extends BaseQuickAdapter<SetmealBean,SetMealAdapter.MyViewHolde> {
    /**
     * Starts at 0, so the first row is selected before any call to doAddChecked.
     */
    private int checkedpos=0;
    /**
     * Pay type 0 grays out the rows after the third; the starting value 1 leaves every row in
     * normal colors.
     */
    private int paytype=1;
    public SetMealAdapter(int layoutResId, List<SetmealBean> data) {
        super(layoutResId, data);
    }

    public int getCheckedpos() {
        return checkedpos;
    }

    @Override
    protected void convert(MyViewHolde helper, SetmealBean item) {
        CheckBox check_ck=helper.getView(R.id.check_ck);
        TextView pay_money=helper.getView(R.id.pay_money);
        TextView paytype_name=helper.getView(R.id.paytype_name);
        TextView rmb_icon=helper.getView(R.id.rmb_icon);
        // Example: with paytype 0, rows 3, 4 and 5 get plain gray text, while rows 0 to 2 keep the
        // selector colors, which follow their enabled state.
        if (paytype==0&&helper.getAdapterPosition()>2){  //代替 只有前3个布局能被点击到
            pay_money.setTextColor(mContext.getResources().getColor(R.color.gray));
            paytype_name.setTextColor(mContext.getResources().getColor(R.color.gray));
            rmb_icon.setTextColor(mContext.getResources().getColor(R.color.gray));
        }else {
            pay_money.setTextColor(mContext.getResources().getColorStateList(R.color.pay_name_selector));
            paytype_name.setTextColor(mContext.getResources().getColorStateList(R.color.pay_name_selector));
            rmb_icon.setTextColor(mContext.getResources().getColorStateList(R.color.pay_name_selector));
        }
        // Rows 0 to 2 share one background, rows 3, 4 and 5 each get their own, and rows past 5
        // are given no background here.
        if (helper.getAdapterPosition()<3){
            check_ck.setBackground(mContext.getResources().getDrawable(R.drawable.pay_selecter_day));
        }else if (helper.getAdapterPosition()==3){
            check_ck.setBackground(mContext.getResources().getDrawable(R.drawable.pay_selecter_month));
        }else if (helper.getAdapterPosition()==4){
            check_ck.setBackground(mContext.getResources().getDrawable(R.drawable.pay_selecter_season));
        }else if(helper.getAdapterPosition()==5){
            check_ck.setBackground(mContext.getResources().getDrawable(R.drawable.pay_selecter_halfyear));
        }
        // The selected row has its texts enabled and its box checked, and every other row is set
        // explicitly to the opposite, so a recycled row never keeps an old selection.
        if (checkedpos==helper.getAdapterPosition()){
            pay_money.setEnabled(true);
            paytype_name.setEnabled(true);
            rmb_icon.setEnabled(true);
            check_ck.setChecked(true);

        }else {
            rmb_icon.setEnabled(false);
            paytype_name.setEnabled(false);
            pay_money.setEnabled(false);
            check_ck.setChecked(false);

        }
        helper.setText(R.id.pay_money,item.getMoney());
        helper.setText(R.id.paytype_name,item.getToday());


    }

    /**
     * Does nothing when both the position and the pay type are unchanged. Otherwise it stores both
     * and redraws only when isupdateUi is true, so a caller passing false must refresh the list
     * itself before the change shows.
     */
    public void doAddChecked(int pos,int paytype,boolean isupdateUi){
        if (checkedpos!=pos||this.paytype!=paytype){
            this.checkedpos=pos;
            this.paytype=paytype;
            if (isupdateUi){
                notifyDataSetChanged();
            }
        }
    }

    public class MyViewHolde extends BaseViewHolder {

        public MyViewHolde(View view) {
            super(view);
        }
    }
}
