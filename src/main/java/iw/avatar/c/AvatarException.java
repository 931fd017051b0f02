/*
 * Checked exception that carries an integer error code along with its message; the message-only
 * constructor sets the code to -1, and the code-only constructor uses an empty message.
 */
package iw.avatar.c;

/**
 * General application exception carrying an error code.
 */
public class AvatarException extends Exception {

    private int code;

    public AvatarException(final int code) {
        super("");
        this.code = code;
    }

    public AvatarException(final int code, final String message) {
        super(message);
        this.code = code;
    }

    public AvatarException(final String message) {
        super(message);
        this.code = -1;
    }

    public final int getCode() {
        return code;
    }
}
