package com.cyvevel.common.android.ui.controls.feedback;

import com.cyvevel.common.android.ui.controls.ratestatus.RateStatusConfig;

public interface FeedbackConfig extends RateStatusConfig {
}
