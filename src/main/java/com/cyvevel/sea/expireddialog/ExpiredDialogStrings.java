/*
 * Gives the expired-app prompt its texts by implementing RateConfig. Each getter returns a fixed
 * R.string resource ID, so changing the wording means editing the string resources, not this
 * class.
 */
package com.cyvevel.sea.expireddialog;

import com.cyvevel.common.android.ui.controls.rateprompt.RateConfig;
import com.cyvevel.sea_free.R;

public class ExpiredDialogStrings implements RateConfig {

  @Override
  public int getTitleRes() {
    return R.string.exd_dialog_title;
  }
  
  @Override
  public int getMessageRes() {
    return R.string.exd_dialog_message;
  }

  @Override
  public int getPositiveRes() {
    return R.string.exd_dialog_ok;
  }

  @Override
  public int getNegativeRes() {
    return R.string.exd_dialog_no;
  }

  /**
   * The store link is also a string resource, so the target URL is set in resources rather than in
   * code.
   */
  @Override
  public int getStoreUrlRes() {
    return R.string.exd_dialog_pro_app_url;
  }

  @Override
  public int getAppNameRes() {
    return R.string.dialogs_app_name;
  }

}
