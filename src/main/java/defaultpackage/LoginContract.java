package defaultpackage;

/**
 * Logging in: silently by device or stored uuid, through WeChat, and out.
 */
public interface LoginContract {

    void checkLogin();

    void loginWx(String code);

    void loginDevice();

    void loginUser(String userUuid);

    void logout();
}
