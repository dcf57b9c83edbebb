/*
 * Runtime exception that carries an ErrorType, so callers can branch on the kind of
 * face-recognition failure instead of on message text. The type defaults to Unknown and is put in
 * brackets in front of the message.
 */
package me.obteno.io.util.face;

public class IOFaceException extends RuntimeException {

    private static final long serialVersionUID = 973820102622113933L;

    private ErrorType errorType = ErrorType.Unknown;
    public IOFaceException() {
        super();
    }
    public IOFaceException(ErrorType errorType) {
        super();
        this.errorType = errorType;
    }

    public IOFaceException(String message, ErrorType errorType) {
        super(message);
        this.errorType = errorType;
    }
    public IOFaceException(String message, Throwable cause, ErrorType errorType) {
        super(message, cause);
        this.errorType = errorType;
    }
    public IOFaceException(Throwable cause, ErrorType errorType) {
        super(cause);
        this.errorType = errorType;
    }

    public ErrorType getErrorCode() {
        return errorType;
    }

    /**
     * For example, NoFace with message "facesResult " gives "[NoFace]facesResult ". With no
     * message the superclass returns null, so the result reads "[Cancelled]null".
     */
    @Override
    public String getMessage() {

        String msg = "";

        msg += "[" + this.errorType.name() + "]";

        msg += super.getMessage();

        return msg;
    }

    public enum ErrorType {
        Unknown, NoImageFile, TooMuchFace, NoFace,
        NeedLogin, Cancelled, ServerSide, NoMatch, TooSmall
    }
}
