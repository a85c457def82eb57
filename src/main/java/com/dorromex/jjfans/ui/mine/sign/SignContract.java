/*
 * Defines the check-in screen's contract. The presenter takes coordinates and either fetches sign
 * positions or signs in at them. The view receives the position list, the sign-in result, or a
 * request to refresh. Both interfaces are package-private, so only classes in this package can
 * implement them.
 */
package com.dorromex.jjfans.ui.mine.sign;

import com.dorromex.jjfans.base.BasePresenter;
import com.dorromex.jjfans.base.BaseView;
import com.dorromex.jjfans.ui.mine.sign.signsuccess.SignSuccessBean;

import java.util.List;

public class SignContract {
    interface View extends BaseView{
        void getSignData(List<SignBean> signBeen);
        void signIntegral(SignSuccessBean signSuccessBean);
        /**
         * SignActivity handles this by fetching positions again with its last known coordinates.
         */
        void refreshData();
    }
    interface Presenter extends BasePresenter<View>{
        /**
         * 获取签到位置
         */
        void getSignData(double longitude,double latitude);
        /**
         * 在此位置签到
         */
        void signIntegral(double longitude,double latitude);
    }
}
