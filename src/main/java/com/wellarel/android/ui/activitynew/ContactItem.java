/*
 * Plain contact record; being Serializable lets it travel as an Intent extra, as the click
 * listener does.
 */
package com.wellarel.android.ui.activitynew;

import java.io.Serializable;

public class ContactItem implements Serializable {

    private static final long serialVersionUID = -93476315446347956L;

    public String name;
    public String sortKey;
    public String phone;
    public String email;

}
