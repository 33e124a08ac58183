package com.cyvevel.common.android.ui.controls.ratestatus;

/**
 * String resource ids for the rate status dialog: texts, button labels, support email and store page.
 */
public interface RateStatusConfig {
	int getAppNameRes();

	int getTitleRes();

	int getMessageRes();

	int getPositiveRes();

	int getNeutralRes();

	int getNegativeRes();

	int getEmailAddressRes();

	int getEmailSubjectRes();

	int getStoreUrlRes();
}
