/*
 * Declares an empty class with no fields or methods.
 */
package com.ralnorio.master.home.event;

public class Placeholder {
}
