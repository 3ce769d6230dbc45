package modules.common.base.core.model;

/**
 * Parameters every request shares; the application fills in the token.
 */
public class CommonParams {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
