package com.ralnorio.master.master.model;

/**
 * Has no fields; used where a response carries no data worth reading.
 */
public class EmptyModel {
}
