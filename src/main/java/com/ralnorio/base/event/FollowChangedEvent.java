package com.ralnorio.base.event;

/** Posted when the reader's followed masters and themes were changed together, as a whole. */
public class FollowChangedEvent {
}
