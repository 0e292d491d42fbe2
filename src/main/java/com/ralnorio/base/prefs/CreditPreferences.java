package com.ralnorio.base.prefs;

import com.a.a.e;
import com.a.a.h;

/**
 * Flags default to true for first and the operator task, and to false for the success flag.
 */
@h
public interface CreditPreferences {

    void setFirst(boolean z);
    @e(a = "true")
    boolean isFirst();

    /**
     * 需要取消的银行登录任务id
     */
    String getCancelBankLoginTaskId();
    void setCancelBankLoginTaskId(String taskId);

    void setCancelOperatorTask(boolean cancel);
    @e(a = "true")
    boolean isCancelOperatorTask();

    boolean isShowBankLoginTaskSuccess();
    void setShowBankLoginTaskSuccess(boolean showBankLoginTaskSuccess);

    /**
     * Wipes every key in this preferences file.
     */
    @com.a.a.b_2
    void clear2();
}
