package com.beltaza.user.ui;

/**
 * Holds no members.
 */
public class empty {
}
