/*
 * Serializable list of ContactBean entries, with the count held as a string.
 */
package com.beltaza.user.model.bean.contact;

import java.io.Serializable;
import java.util.List;

public class ContactListBean implements Serializable {

    public List<ContactBean> list;

    public String count;
}
