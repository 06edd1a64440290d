package vip.qqf.luck.review.bill;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import grass.deer.luckypiggybank.R;

import mdmcuor1.dbjsdymcb7.odflwxrak9.nbyso2.ApiRequest;

/**
 * Sets up at start what the host app would: utilcodex, and the backend's base address from the
 * api_base_url setting.
 */
public class BillApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ApiRequest.setBaseUrl(getString(R.string.api_base_url));
    }
}
