/*
 * Holder for three boolean flags, all false by default. initialized can be set only through the
 * one-argument constructor and has no setter, while phoneBound and passwordSet have setters.
 */
package com.ralnorio.master.user.model2;

public class UserFlags {

    private boolean initialized;
    private boolean phoneBound;
    private boolean passwordSet;

    public UserFlags() {
    }

    public UserFlags(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean getInitialized() {
        return initialized;
    }

    public boolean getPhoneBound() {
        return phoneBound;
    }

    public void setPhoneBound(boolean phoneBound) {
        this.phoneBound = phoneBound;
    }

    public boolean getPasswordSet() {
        return passwordSet;
    }

    public void setPasswordSet(boolean passwordSet) {
        this.passwordSet = passwordSet;
    }
}
