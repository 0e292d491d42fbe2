/*
 * Declares credit-flow flags and a pending bank login task id for Treasure. @Default sets what is
 * read before anything is stored, and @Clear marks clear as wiping the store.
 */
package com.ralnorio.base.prefs;

import com.baoyz.treasure.Default;
import com.baoyz.treasure.Preferences;

@Preferences
public interface CreditPreferences {

    void setFirst(boolean z);
    @Default("true")
    boolean isFirst();

    /**
     * 需要取消的银行登录任务id
     */
    String getCancelBankLoginTaskId();
    void setCancelBankLoginTaskId(String taskId);

    void setCancelOperatorTask(boolean cancel);
    @Default("true")
    boolean isCancelOperatorTask();

    boolean isShowBankLoginTaskSuccess();
    void setShowBankLoginTaskSuccess(boolean showBankLoginTaskSuccess);

    @com.baoyz.treasure.Clear
    void clear();
}
