/*
 * A marker event with no data; ErrorHandler posts one on RxBus after clearing the account.
 */
package com.ralnorio.base.event;

public class LogoutEvent {
}
