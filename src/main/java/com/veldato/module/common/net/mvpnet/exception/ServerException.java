package com.veldato.module.common.net.mvpnet.exception;

/**
 * Raised by CommonTransformer when the server answers with status false; the message is the
 * reply's errormsg, code its code.
 */
public class ServerException extends RuntimeException {
    public final String code;

    public ServerException(String code, String message) {
        super(message);
        this.code = code;
    }
}
