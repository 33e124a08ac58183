package com.cyvevel.sea.ratedialog;

import com.cyvevel.common.android.ui.controls.ratedialog.RateDialogConfig;
import com.cyvevel.sea_free.R;

/**
 * Maps each text, link and email slot of the shared rate dialog to a sea_free string resource; the
 * methods return resource ids, not the texts themselves.
 */
public class RateAppDialogStrings implements RateDialogConfig {

  @Override
  public int getTitleResId() {
    return R.string.rta_dialog_title;
  }
  
  @Override
  public int getAppUrlResId() {
    return R.string.rta_dialog_app_url;
  }

  @Override
  public int getAppNameResId() {
    // Shares the app name resource with the expired dialog, so edits change both.
    return R.string.dialogs_app_name;
  }

  @Override
  public int getSupportEmailResId() {
    return R.string.rta_dialog_support_email;
  }

  @Override
  public int getEmailSubjectResId() {
    return R.string.rta_dialog_email_subject;
  }

  @Override
  public int getOkResId() {
    return R.string.rta_dialog_ok;
  }

  @Override
  public int getWorkNeededResId() {
    return R.string.rta_dialog_work_needed;
  }

  @Override
  public int getNoResId() {
    return R.string.rta_dialog_no;
  }

  @Override
  public int getMessageResId() {
    return R.string.rta_dialog_message;
  }

}
