/*
 * Holds either a result object or an ErrorReply, built through the two factories, and derives
 * isSuccessful from whether an error reply is present.
 */
package co.renmenex.taco.errors;

import co.renmenex.taco.model.ErrorReply;

public class ResponseWrapper<T> {
    public final boolean isSuccessful;
    public final T object;
    public final ErrorReply errorReply;

    private ResponseWrapper(T object, ErrorReply errorReply) {
        this.object = object;
        this.errorReply = errorReply;
        // Success depends only on errorReply being null, so forSuccess(null) still reports success
        // with a null object.
        this.isSuccessful = this.errorReply == null;
    }

    public static final ResponseWrapper forSuccess(Object success) {
        return new ResponseWrapper(success, null);
    }

    public static final ResponseWrapper forError(ErrorReply errorReply) {
        return new ResponseWrapper(null, errorReply);
    }
}
