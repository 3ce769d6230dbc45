package shared.common.data.account.user;

import com.briletec.model.UserInfo;

import storage.CacheUtils;

/**
 * The logged-in user, kept in the cache across starts.
 */
public class UserManager {
    private static final String KEY = "user_info";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return (UserInfo) CacheUtils.get(KEY, null);
    }

    /**
     * A null user logs out.
     */
    public void saveUserInfo(UserInfo info) {
        CacheUtils.put(KEY, info);
    }

    public boolean isLogin() {
        UserInfo info = getUserInfo();
        return info != null && info.getToken() != null;
    }
}
