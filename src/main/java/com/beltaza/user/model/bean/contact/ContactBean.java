/*
 * Serializable contact record with public string fields for photo, sales name, username and uuid.
 */
package com.beltaza.user.model.bean.contact;

import java.io.Serializable;

public class ContactBean implements Serializable {

    public String photo;
    public String sales_name;
    public String username;
    public String uuid;
}
