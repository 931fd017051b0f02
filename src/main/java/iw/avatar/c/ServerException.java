/*
 * Subclass of AvatarException for server errors that always carries an explicit code.
 */
package iw.avatar.c;

/**
 * Server exception.
 */
public final class ServerException extends AvatarException {

    public ServerException(final int code) {
        super(code);
    }

    public ServerException(final int code, final String message) {
        super(code, message);
    }
}
