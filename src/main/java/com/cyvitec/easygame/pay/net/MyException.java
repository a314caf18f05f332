/*
 * Checked exception that carries a numeric error code, such as 800 or 900 below, together with a
 * message that is also passed to Exception.
 */
package com.cyvitec.easygame.pay.net;

public class MyException extends Exception {

    private static final long serialVersionUID = 1L;

    //当用户不完整的时候
    public static final int ERRORCODE_ERROR_USERNAME = 800;
    //未知错误
    public static final int ERRORCODE_UNKNOW_CODE = 900;
    
    public int errorCode;
    public String errorMsg;
    
    public MyException(int errorCode,String errorMsg){
        super(errorMsg);
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }
}
