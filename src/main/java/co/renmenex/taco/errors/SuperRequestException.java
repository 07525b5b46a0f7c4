/*
 * Checked throwable that carries an ErrorReply, so a caller can catch a failed request and read
 * its error message and details.
 */
package co.renmenex.taco.errors;

import co.renmenex.taco.model.ErrorReply;

public class SuperRequestException extends Throwable {

    public ErrorReply errorReply;

    public SuperRequestException(ErrorReply errorReply) {
        this.errorReply = errorReply;
    }

    public ErrorReply getErrorReply() {
        return errorReply;
    }
}
