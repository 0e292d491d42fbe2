/*
 * Backs CreditPreferences with the SharedPreferences file "creditpreferences" or a suffixed
 * variant, one key per property, with each write applied asynchronously. The defaults match the
 * interface: first and canceloperatortask read true, showbanklogintasksuccess reads false, and the
 * task id reads null.
 */
package com.ralnorio.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter.Factory;

public class CreditPreferencesImpl implements CreditPreferences {

    private SharedPreferences backupPrefs;
    private SharedPreferences prefs;
    private Factory converterFactory;

    public CreditPreferencesImpl(Context context, Factory converterFactory) {
        // Two instances built with the same suffix, or both built without one, read and write the
        // same file.
        this.prefs = context.getSharedPreferences("creditpreferences", Context.MODE_PRIVATE);
        this.converterFactory = converterFactory;
    }

    public CreditPreferencesImpl(Context context, Factory converterFactory, String prefsSuffix) {
        this.converterFactory = converterFactory;
        this.prefs = context.getSharedPreferences("creditpreferences_" + prefsSuffix, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isFirst() {
        return prefs.getBoolean("first", true);
    }

    @Override
    public void setFirst(boolean z) {
        prefs.edit().putBoolean("first", z).apply();
    }

    @Override
    public String getCancelBankLoginTaskId() {
        // null means no task id has been stored, or clear has run since.
        return prefs.getString("cancelbanklogintaskid", null);
    }

    @Override
    public void setCancelBankLoginTaskId(String taskId) {
        prefs.edit().putString("cancelbanklogintaskid", taskId).apply();
    }

    @Override
    public boolean isCancelOperatorTask() {
        return prefs.getBoolean("canceloperatortask", true);
    }

    @Override
    public void setCancelOperatorTask(boolean cancel) {
        prefs.edit().putBoolean("canceloperatortask", cancel).apply();
    }

    @Override
    public boolean isShowBankLoginTaskSuccess() {
        return prefs.getBoolean("showbanklogintasksuccess", false);
    }

    @Override
    public void setShowBankLoginTaskSuccess(boolean showBankLoginTaskSuccess) {
        prefs.edit().putBoolean("showbanklogintasksuccess", showBankLoginTaskSuccess).apply();
    }

    @Override
    public void clear() {
        // Removes every key in this instance's file, so isFirst and isCancelOperatorTask return to
        // their true defaults.
        prefs.edit().clear().apply();
    }
}
