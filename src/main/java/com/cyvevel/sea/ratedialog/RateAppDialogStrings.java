/*
 * Maps each text of a rating prompt to a fixed string resource ID through RateStatusConfig. This
 * covers the title, the message, three button labels, the store link, the app name, and the
 * support email address and subject.
 */
package com.cyvevel.sea.ratedialog;

import com.cyvevel.common.android.ui.controls.ratestatus.RateStatusConfig;
import com.cyvevel.sea_free.R;

public class RateAppDialogStrings implements RateStatusConfig {

  @Override
  public int getTitleRes() {
    return R.string.rta_dialog_title;
  }
  
  @Override
  public int getStoreUrlRes() {
    return R.string.rta_dialog_app_url;
  }

  @Override
  public int getAppNameRes() {
    // Uses the same dialogs_app_name resource as ExpiredDialogStrings, so both prompts show one
    // app name.
    return R.string.dialogs_app_name;
  }

  /**
   * The support address is read from resources like every other text, so no address is written in
   * code.
   */
  @Override
  public int getEmailAddressRes() {
    return R.string.rta_dialog_support_email;
  }

  @Override
  public int getEmailSubjectRes() {
    return R.string.rta_dialog_email_subject;
  }

  @Override
  public int getPositiveRes() {
    return R.string.rta_dialog_ok;
  }

  @Override
  public int getNeutralRes() {
    return R.string.rta_dialog_work_needed;
  }

  @Override
  public int getNegativeRes() {
    return R.string.rta_dialog_no;
  }

  @Override
  public int getMessageRes() {
    return R.string.rta_dialog_message;
  }

}
