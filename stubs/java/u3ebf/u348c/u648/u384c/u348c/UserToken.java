package u3ebf.u348c.u648.u384c.u348c;

/**
 * Stand-in for the host app's sign-in, which is not rebuilt here: the one local user is always
 * signed in, and this is that user's token.
 */
public class UserToken {

    public static String getToken() {
        return "local-user";
    }
}
