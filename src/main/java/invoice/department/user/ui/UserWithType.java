/*
 * Pairs a UserInfo with a type string in two public mutable fields.
 */
package invoice.department.user.ui;

import com.briletec.model.UserInfo;

public class UserWithType {
    public UserInfo user;
    public String type;

    public UserWithType(UserInfo user, String type) {
        this.user = user;
        this.type = type;
    }
}
