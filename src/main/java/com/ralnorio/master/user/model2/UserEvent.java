package com.ralnorio.master.user.model2;

/**
 * Bus event without data; the account settings screen reloads the user when it arrives.
 */
public class UserEvent {
}
