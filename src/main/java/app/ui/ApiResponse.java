/*
 * Generic server reply holding a code, an error message, a status flag and a payload.
 */
package app.ui;

public class ApiResponse<T> {

    public String code;
    public T data;
    public T result;
    public String errormsg;
    public boolean status;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Prefers result: a non-null result is returned, otherwise data is returned, which may itself
     * be null.
     */
    public T getResult() {
        if (null != result) {
            return result;
        }
        return data;
    }
}
