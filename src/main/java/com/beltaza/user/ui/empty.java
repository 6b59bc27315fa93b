/*
 * Declares an empty public class with no members or behaviour.
 */
package com.beltaza.user.ui;

public class empty {
}
