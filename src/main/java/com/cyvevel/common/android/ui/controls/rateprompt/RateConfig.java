package com.cyvevel.common.android.ui.controls.rateprompt;

/**
 * String resource ids for the rate reminder: texts, button labels and the store page.
 */
public interface RateConfig {
	int getAppNameRes();

	int getTitleRes();

	int getMessageRes();

	int getPositiveRes();

	int getNegativeRes();

	int getStoreUrlRes();
}
