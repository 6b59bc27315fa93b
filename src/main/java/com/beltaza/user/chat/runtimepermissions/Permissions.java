/*
 * Three outcomes for a runtime permission: granted, denied or not found.
 */
package com.beltaza.user.chat.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND;
}
