/*
 * Contract for list items that expose a string id through getItemId.
 */
package com.ralnorio.base.paging;

/**
 * 提供列表项的唯一ID
 */
public interface ItemIdentifiable {
    String getItemId();
}
