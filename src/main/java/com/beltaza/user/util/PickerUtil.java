/*
 * Declares an empty utility class that has no members.
 */
package com.beltaza.user.util;

public class PickerUtil {
}
